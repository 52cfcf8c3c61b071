/*
 * Shrinks the rows at the drag's source and destination positions, frame by frame, from their
 * current height to the height the list reports for them. In remove-velocity mode the floating
 * view first slides sideways with growing speed, and the shrink waits until it is a full list
 * width off. onStart snapshots the positions and sets the drop state, and onStop hands control
 * back to the list.
 */
package com.evrotia.browser.addon.view;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

class CollapseAnimator extends SmoothAnimator {

	private float currentX;

	private int srcHeight;

	/**
	 * Extra height above srcHeight when the collapse began. A srcHeight of -1 means the row is not
	 * measured yet, and onStart resets it so each run measures again.
	 */
	private float heightRemainder;

	private int dstHeight;

	private float dstHeightRemainder;

	private int srcPosition;

	private int dstPosition;

	public CollapseAnimator(DragSortListView lv, float animationTimeFraction, int duration) {
		super(lv, animationTimeFraction, duration);
		srcHeight = -1;
		dstHeight = -1;
	}

	@Override
	public void onUpdate(float frac, float smoothFrac) {
		float f = 1.0f - smoothFrac;
		int first = listView.getFirstVisiblePosition();
		View v = listView.getChildAt(srcPosition - first);
		if (listView.useRemoveVelocity) {
			// Seconds since the last frame. While sliding, startTime is reset every frame, which
			// also keeps the base class fraction near zero so the collapse cannot finish early.
			float dt = (SystemClock.uptimeMillis() - startTime) / 1e3f;
			if (dt == 0.0f) {
				return;
			}
			float dx = listView.removeVelocityX * dt;
			int w = listView.getWidth();
			// Speed grows by one list width per second, each second, in its own direction. For
			// example, w=1000, v=4000 and dt=0.016 move the view 64 px and leave v=4016.
			listView.removeVelocityX += dt
					* ((listView.removeVelocityX > 0) ? 1 : -1) * w;
			currentX += dx;
			listView.floatLocation.x = (int) currentX;
			if (currentX < w && currentX > -w) {
				startTime = SystemClock.uptimeMillis();
				listView.updateFloatView(true);
				return;
			}
		}
		if (v != null) {
			if (srcHeight == -1) {
				srcHeight = listView.getChildHeight(srcPosition, v, false);
				heightRemainder = v.getHeight() - srcHeight;
			}
			// f is the share of the extra height still left, and it never drops below one pixel.
			// For example, a remainder of 120 at smoothFrac 0.25 gives f=0.75 and a height of
			// srcHeight+90.
			int lpHeight = Math.max((int) (f * heightRemainder), 1);
			ViewGroup.LayoutParams lp = v.getLayoutParams();
			lp.height = lpHeight + srcHeight;
			v.setLayoutParams(lp);
		}
		if (dstPosition != srcPosition) {
			v = listView.getChildAt(dstPosition - first);
			if (v != null) {
				if (dstHeight == -1) {
					dstHeight = listView.getChildHeight(dstPosition, v, false);
					dstHeightRemainder = v.getHeight() - dstHeight;
				}
				int lpHeight = Math.max((int) (f * dstHeightRemainder), 1);
				ViewGroup.LayoutParams lp = v.getLayoutParams();
				lp.height = lpHeight + dstHeight;
				v.setLayoutParams(lp);
			}
		}
	}

	@Override
	public void onStop() {
		listView.onCollapseFinished();
	}

	@Override
	public void onStart() {
		srcHeight = -1;
		dstHeight = -1;
		srcPosition = listView.srcPosition;
		dstPosition = listView.dstPosition;
		listView.dragState = DragSortListView.DROPPING;
		currentX = listView.floatLocation.x;
		if (listView.useRemoveVelocity) {
			// find acceleration
			float w = listView.getWidth();
			// Start speed is ±2w, by the side currentX is on, if no speed was set. Otherwise it is
			// raised to at least 4w in size while keeping its sign; with w=500, a speed of 1200
			// becomes 2000.
			float a = w * 2;
			if (listView.removeVelocityX == 0.0f) {
				listView.removeVelocityX = a * ((currentX < 0) ? -1 : 1);
			} else {
				a = 2 * a;
				if (listView.removeVelocityX < 0.0f && listView.removeVelocityX > -a) {
					listView.removeVelocityX = -a;
				} else if (listView.removeVelocityX > 0.0f && listView.removeVelocityX < a) {
					listView.removeVelocityX = a;
				}
			}
		} else {
			listView.prepareCollapse();
		}
	}
}
