/*
 * Lets DragSortListView hand off the float view's creation, per-move adjustment and disposal, so
 * what the dragged row looks like is decided outside the list.
 */
package com.evrotia.browser.addon.view;

import android.graphics.Point;
import android.view.View;

/**
 * Makes, moves and disposes of the view that stands for the dragged row.
 */
public interface FloatViewProvider {
	/**
	 * The view for the row at this position, or null when it can't be made.
	 */
	View createFloatView(int position);

	/**
	 * Called on every move, with the float view's location and the finger's.
	 */
	void dragFloatView(View floating, Point floatPoint, Point touchPoint);

	void destroyFloatView(View floatView);
}
