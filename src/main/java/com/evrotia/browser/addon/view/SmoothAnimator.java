package com.evrotia.browser.addon.view;

import android.os.SystemClock;

/**
 * Posts itself to the list each frame until duration elapses, and passes onUpdate a raw and an
 * eased fraction in 0..1.
 */
class SmoothAnimator implements Runnable {

	private float linearCoef;

	private float accelCoef;

	private float decelCoef;

	private float linearOffset;

	private float alpha;

	protected long startTime;

	private float duration;

	final DragSortListView listView;

	private boolean stopped;

	/**
	 * @param duration Time in millis.
	 */
	public SmoothAnimator(DragSortListView lv, float alpha, int duration) {
		listView = lv;
		this.alpha = alpha;
		this.duration = duration;
		// These coefficients make the three curve pieces meet. With alpha 0.25: accel 2.667, slope
		// 1.333, offset -0.1667, so both sides give 0.1667 at 0.25. alpha of 0 or 1 divides by
		// zero.
		decelCoef = 1.0f / (2.0f * alpha * (1.0f - alpha));
		accelCoef = decelCoef;
		linearOffset = alpha / (2.0f * (alpha - 1.0f));
		linearCoef = 1.0f / (1.0f - alpha);
	}

	/**
	 * Quadratic ease-in, linear middle part, quadratic ease-out.
	 */
	public float interpolate(float fraction) {
		return fraction < alpha ? (accelCoef * fraction * fraction)
				: (fraction < 1.0f - alpha ? (linearOffset + linearCoef * fraction)
						: (1.0f - decelCoef * (fraction - 1) * (fraction - 1)));
	}

	/**
	 * Starts the animation.
	 */
	public void start() {
		startTime = SystemClock.uptimeMillis();
		stopped = false;
		onStart();
		listView.post(this);
	}

	/**
	 * Stops the animation before its next frame.
	 */
	public void stop() {
		// Only checked when the next posted frame runs.
		stopped = true;
	}

	public void onStart() {
	}

	/**
	 * Called on each frame with the raw and the interpolated fraction.
	 */
	public void onUpdate(float fraction, float smoothFraction) {
	}

	public void onStop() {
	}

	public void run() {
		if (stopped) {
			return;
		}
		// duration is a float, so this is not integer division.
		float fr = (SystemClock.uptimeMillis() - startTime) / duration;
		if (fr >= 1.0f) {
			// The last frame always reports exactly 1 before onStop.
			onUpdate(1.0f, 1.0f);
			onStop();
		} else {
			onUpdate(fr, interpolate(fr));
			listView.post(this);
		}
	}
}
