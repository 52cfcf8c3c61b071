/*
 * Wraps one endless RotateAnimation; startRotate shows and spins the image, stopRotate clears the
 * animation and removes the view from layout.
 */
package com.evrotia.browser.extension.accelerateplugin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * Loading spinner: its image turns around its centre until it is stopped, then it hides.
 */
public class RotateView extends ImageView {
	private final Animation rotation;

	public RotateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Pivots at half the view's own width and height, one turn per second, repeating forever
		// at a constant speed so each loop joins smoothly.
		rotation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotation.setDuration(1000);
		rotation.setRepeatCount(Animation.INFINITE);
		rotation.setInterpolator(new LinearInterpolator());
	}

	public void startRotate() {
		setVisibility(View.VISIBLE);
		startAnimation(rotation);
	}

	public void stopRotate() {
		clearAnimation();
		setVisibility(View.GONE);
	}
}
