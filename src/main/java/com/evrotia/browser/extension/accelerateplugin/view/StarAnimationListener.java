/*
 * Posts the ScoreView's hideRunnable after HIDE_DELAY milliseconds once a star animation ends with
 * rateFinished set; ends before that do nothing.
 */
package com.evrotia.browser.extension.accelerateplugin.view;

import android.view.animation.Animation;

/**
 * When the last star's animation ends, the screen is set to close a few seconds later.
 */
class StarAnimationListener implements Animation.AnimationListener {
    static final long HIDE_DELAY = 3000;

    final ScoreView scoreView;

    StarAnimationListener(ScoreView scoreView) {
        this.scoreView = scoreView;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        if (scoreView.rateFinished) {
            // Posted on the view itself, so it runs on the UI thread.
            scoreView.postDelayed(scoreView.hideRunnable, HIDE_DELAY);
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
