/*
 * When the rocker's move animation ends, hides the flash and rocker images, shows the score view
 * with every star reset to grey, and starts the rank animation on it.
 */
package com.evrotia.browser.extension.accelerateplugin.view;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class RockerEndListener extends AnimatorListenerAdapter {
    final RockerLaunchView rockerView;

    RockerEndListener(RockerLaunchView rockerView) {
        this.rockerView = rockerView;
    }

    public void onAnimationStart(Animator animator) {
    }

    /**
     * This also runs after cancel, because a cancelled ValueAnimator still calls onAnimationEnd;
     * cancelAnimation therefore leads straight to the score screen.
     */
    public void onAnimationEnd(Animator animator) {
        this.rockerView.flashImage.setVisibility(View.INVISIBLE);
        this.rockerView.rockerImage.setVisibility(View.INVISIBLE);
        this.rockerView.scoreView.setVisibility(View.VISIBLE);
        this.rockerView.scoreView.initStarRank();
        this.rockerView.scoreView.startAnimation(this.rockerView.rankAnimation);
    }
}
