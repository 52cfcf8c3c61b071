/*
 * Fades the rocker view's flash image by applying each integer from an int animator as its alpha;
 * RockerLaunchView attaches it to the 255-to-0 animator that runs during the move.
 */
package com.evrotia.browser.extension.accelerateplugin.view;

import com.nineoldandroids.animation.ValueAnimator;

class RockerAlphaListener implements ValueAnimator.AnimatorUpdateListener {

    final RockerLaunchView rockerView;

    RockerAlphaListener(RockerLaunchView rockerView) {
        this.rockerView = rockerView;
    }

    public void onAnimationUpdate(ValueAnimator animator) {
        int value = (Integer)animator.getAnimatedValue();
        this.rockerView.flashImage.setAlpha(value);
    }
}
