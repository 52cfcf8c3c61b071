/*
 * Drives the launch move. For each animated value it grows the flash image's height by that value
 * and its width by the same fraction of widthDelta, and lifts the rocker image by lowering its top
 * margin by that value. RockerLaunchView fixes all geometry at construction.
 */
package com.evrotia.browser.extension.accelerateplugin.view;

import android.widget.RelativeLayout;

import com.nineoldandroids.animation.ValueAnimator;

class RockerResizeListener implements ValueAnimator.AnimatorUpdateListener {
    private final int baseHeight;
    private final int baseWidth;
    private final int moveDistance;
    private final int widthDelta;
    final RockerLaunchView rockerView;

    RockerResizeListener(RockerLaunchView rockerView,
            int baseHeight, int baseWidth, int moveDistance, int widthDelta) {
        this.rockerView = rockerView;
        this.baseHeight = baseHeight;
        this.baseWidth = baseWidth;
        this.moveDistance = moveDistance;
        this.widthDelta = widthDelta;
    }

    public void onAnimationUpdate(ValueAnimator animator) {
        int value = (Integer)animator.getAnimatedValue();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.rockerView.flashImage
                .getLayoutParams();
        layoutParams.height = (baseHeight + value);
        // Width tracks progress: baseWidth 300, widthDelta 780, moveDistance 1520 and value 760
        // give 300 + 0.5 * 780 = 690.
        layoutParams.width = (int) (baseWidth + 1.0F * value / (1.0F * this.moveDistance)
                * this.widthDelta);
        this.rockerView.flashImage.setLayoutParams(layoutParams);
        
        layoutParams = (RelativeLayout.LayoutParams) this.rockerView.rockerImage
                .getLayoutParams();
        // The margin goes negative once value exceeds baseTopMargin, moving the rocker above the
        // parent's top edge.
        layoutParams.topMargin = (this.rockerView.baseTopMargin - value);
        this.rockerView.rockerImage.setLayoutParams(layoutParams);
    }
}
