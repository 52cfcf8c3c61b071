/*
 * As the fade-in animator starts, restores the launch view's starting state: default sizes and
 * margin, transparent flash, hidden score view, and visible flash and rocker images.
 */
package com.evrotia.browser.extension.accelerateplugin.view;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class RockerStartListener extends AnimatorListenerAdapter {
    final RockerLaunchView rockerView;
    
    RockerStartListener(RockerLaunchView rockerView) {
        this.rockerView = rockerView;
    }

    public void onAnimationStart(Animator animator) {
        // Resetting here lets the sequence replay after an earlier run left the views resized or
        // hidden.
        this.rockerView.resetLayout();
        this.rockerView.flashImage.setAlpha(0);
        this.rockerView.scoreView.setVisibility(View.INVISIBLE);
        this.rockerView.flashImage.setVisibility(View.VISIBLE);
        this.rockerView.rockerImage.setVisibility(View.VISIBLE);
    }
}
