/*
 * Listens to ScoreView's 0-to-50 star animator. Its start callback does nothing, and the other
 * callbacks keep AnimatorListenerAdapter's empty defaults.
 */
package com.evrotia.browser.extension.accelerateplugin.view;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class StarAnimationAdapter extends AnimatorListenerAdapter {
    final ScoreView scoreView;
    
    StarAnimationAdapter(ScoreView scoreView) {
        this.scoreView = scoreView;
    }

    
    @Override
    public void onAnimationStart(Animator animator) {

    }

}
