/*
 * Shares a finish counter with the KillProcessActivity behind the RockerLaunchView; the view's
 * context must be that activity or the cast fails.
 */
package com.evrotia.browser.extension.accelerateplugin.view;

import android.view.animation.Animation;

import com.evrotia.browser.extension.accelerateplugin.KillProcessActivity;

/**
 * Counts the end of the rank animation as a finish, as CleanMemoryTask counts its own; the second
 * of the two starts the star rating.
 */
class RankAnimationListener implements Animation.AnimationListener {
    final RockerLaunchView rockerView;

    RankAnimationListener(RockerLaunchView rockerView) {
        this.rockerView = rockerView;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        KillProcessActivity activity = (KillProcessActivity) rockerView.context;
        activity.increFinishNum();
        // Equality means only the call that brings the count to exactly 2 starts the rating, with
        // the rank and score the view holds at that moment.
        if (activity.getFinishNum() == 2) {
            rockerView.startRankAnimation(rockerView.rank, rockerView.score);
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
