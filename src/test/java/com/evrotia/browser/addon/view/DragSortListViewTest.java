/*
 * Robolectric tests drive DragSortListView with synthetic touch events on a four-row list backed
 * by items, and step the main looper by hand so the long-press timer and the drop animation run
 * deterministically. done counts drag callbacks, removed collects removal positions, and maxX
 * records how far the float slid during a drop.
 */
package com.evrotia.browser.addon.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ArrayAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DragSortListViewTest {
	private static final List<String> ABCD = Arrays.asList("a", "b", "c", "d");
	private final List<String> items = new ArrayList<String>(ABCD);
	private final List<Integer> removed = new ArrayList<Integer>();
	private DragSortListView list;
	private int done;
	private int maxX;
	private long downTime;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		list = new DragSortListView(activity, null);
		// ArrayAdapter works on the given list, so the adapter's remove and insert show up
		// directly in items.
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items));
		list.setDragCallback(() -> done++);
		list.setRemoveListener(removed::add);
		activity.setContentView(list);
		// Idling the looper runs layout so rows have positions before any test.
		shadowOf(getMainLooper()).idle();
	}

	private View row(int position) {
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	private int rowY(int position) {
		return (row(position).getTop() + row(position).getBottom()) / 2;
	}

	private void touch(int action, int x, int y) {
		// Each event is 10 ms after the last, so the velocity tracker sees real time between
		// moves.
		ShadowSystemClock.advanceBy(Duration.ofMillis(10));
		MotionEvent ev = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
		list.dispatchTouchEvent(ev);
		ev.recycle();
	}

	private void longPress(int y) {
		downTime = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, 50, y);
		// Waits past the long-press timeout so the detector's delayed long press fires and starts
		// the drag.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
	}

	/** Lets go and runs the drop animation frame by frame until the list is idle. */
	private void release(int x, int y) {
		touch(MotionEvent.ACTION_UP, x, y);
		// Until the collapse ends, the data and the callback stay untouched.
		assertEquals(DragSortListView.DROPPING, list.dragState);
		assertEquals(ABCD, items);
		assertEquals(0, done);
		// At most 300 frames of 16 ms, about 4.8 s, one looper task per frame.
		for (int i = 0; i < 300 && list.dragState != DragSortListView.IDLE; i++) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(16));
			shadowOf(getMainLooper()).runOneTask();
			maxX = Math.max(maxX, list.floatLocation.x);
		}
		assertEquals(DragSortListView.IDLE, list.dragState);
		assertNull(ReflectionHelpers.getField(list, "floatView"));
	}

	@Test
	public void longPressLiftsRowThatFollowsFinger() {
		int top = row(0).getTop();
		longPress(rowY(0));
		assertEquals(DragSortListView.DRAGGING, list.dragState);
		assertNotNull(ReflectionHelpers.getField(list, "floatView"));
		touch(MotionEvent.ACTION_MOVE, 60, rowY(2));
		// Down at x 50 on a row whose left is 0 gives an offset of 50, so x 60 puts the float at
		// 10; y moves by the distance between the row middles.
		assertEquals(new Point(10, top + rowY(2) - rowY(0)), list.floatLocation);
		assertEquals(2, list.dstPosition);
	}

	@Test
	public void slowReleaseMovesItem() {
		longPress(rowY(0));
		touch(MotionEvent.ACTION_MOVE, 50, rowY(2));
		// Resting 100 ms before release keeps the release velocity low, so the drop moves instead
		// of removing.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
		release(50, rowY(2));
		assertEquals(Arrays.asList("b", "c", "a", "d"), items);
		assertEquals(1, done);
		assertTrue(removed.isEmpty());
	}

	@Test
	public void sidewaysFlingRemoves() {
		longPress(rowY(1));
		// Moves of 10 px per 10 ms give about 1000 px/s sideways with no vertical motion, which
		// the test counts as a fling.
		touch(MotionEvent.ACTION_MOVE, 60, rowY(1));
		touch(MotionEvent.ACTION_MOVE, 70, rowY(1));
		release(80, rowY(1));
		assertTrue(maxX >= list.getWidth());
		assertEquals(Arrays.asList(1), removed);
		assertEquals(ABCD, items);
		assertEquals(0, done);
	}

	@Test
	public void interpolateJoins() {
		SmoothAnimator a = new SmoothAnimator(null, 0.25f, 100);
		float[] at = { 0f, 0.25f, 0.75f, 1f };
		float[] expected = { 0f, 1 / 6f, 5 / 6f, 1f };
		for (int i = 0; i < at.length; i++) {
			// The second check takes a point just below each input and expects a close value, so
			// the curve has no jump there.
			assertEquals(expected[i], a.interpolate(at[i]), 1e-5f);
			assertEquals(expected[i], a.interpolate(Math.max(0, at[i] - 1e-4f)), 1e-3f);
		}
	}

	@Test
	public void dropOnOwnRowKeepsOrder() {
		longPress(rowY(1));
		// Sideways but too slow to remove.
		touch(MotionEvent.ACTION_MOVE, 51, rowY(1));
		// Each step is 1 px in 10 ms, about 100 px/s.
		touch(MotionEvent.ACTION_MOVE, 52, rowY(1));
		release(52, rowY(1));
		assertEquals(ABCD, items);
		// The destination equals the source, so nothing moves, yet dragCallback still runs once.
		assertEquals(1, done);
		assertTrue(removed.isEmpty());
	}

	@Test
	public void longPressBelowRowsDoesNothing() {
		int y = row(3).getBottom() + 20;
		// The point must be inside the list but below the last row, where pointToPosition finds no
		// row.
		assertTrue(y < list.getHeight());
		longPress(y);
		assertEquals(DragSortListView.IDLE, list.dragState);
		assertNull(ReflectionHelpers.getField(list, "floatView"));
	}
}
