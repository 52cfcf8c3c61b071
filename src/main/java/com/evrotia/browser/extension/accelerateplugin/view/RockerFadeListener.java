/*
 * Writes each animated integer as the flash image's alpha. RockerLaunchView attaches it to the
 * 0-to-200 animator that runs first, so the flash fades in before the launch.
 */
package com.evrotia.browser.extension.accelerateplugin.view;

import com.nineoldandroids.animation.ValueAnimator;

class RockerFadeListener implements ValueAnimator.AnimatorUpdateListener {
    final RockerLaunchView rockerView;

    RockerFadeListener(RockerLaunchView rockerView) {
        this.rockerView = rockerView;
    }

    public void onAnimationUpdate(ValueAnimator animator) {
        int value = (Integer)animator.getAnimatedValue();
        this.rockerView.flashImage.setAlpha(value);
    }
}
