/*
 * A drag runs through three states. A long press caught by the GestureDetector moves IDLE to
 * DRAGGING; touch events then bypass the ListView and move the float view, and release starts the
 * collapse animator, after which events are swallowed until onCollapseFinished reorders or removes
 * and returns to IDLE. Gaps are opened by changing row layout heights, using natural heights
 * cached for one drag.
 */
package com.evrotia.browser.addon.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * A list whose rows are sorted by dragging. A long press lifts a snapshot of the row, which follows
 * the finger while the row under it opens a gap. On release the gap closes and the item moves to
 * that row in the ArrayAdapter; a fast sideways fling slides the snapshot off and hands the item to
 * the RemoveListener instead.
 */
public class DragSortListView extends ListView {

	static final int IDLE = 0;
	static final int DROPPING = 1;
	static final int DRAGGING = 2;

	/**
	 * Adapter positions of the lifted item and of the row holding the gap; equal until the float
	 * moves over another row.
	 */
	int srcPosition;
	int dstPosition;
	int dragState = IDLE;
	final Point floatLocation = new Point();
	/**
	 * Set at release: whether the drop removes instead of moving, and the sideways px/s that
	 * decided it.
	 */
	boolean useRemoveVelocity;
	float removeVelocityX;

	private final FloatViewProvider floatViewProvider = new FloatViewManager(this);
	private final CollapseAnimator collapseAnimator = new CollapseAnimator(this, 0.5f, 150);
	private final GestureDetector gestureDetector;
	private final SparseIntArray childHeights = new SparseIntArray();
	private final Point touchPoint = new Point();
	/**
	 * Grab point within the row, so a press 20 px below a row's top keeps the float's top 20 px
	 * above the finger.
	 */
	private final Point touchOffset = new Point();
	private final int minFlingVelocity;
	private View floatView;
	private VelocityTracker velocityTracker;
	private DragCallback dragCallback;
	private RemoveListener removeListener;

	public DragSortListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Four times the system minimum fling speed, in px/s.
		minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity() * 4;
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public void onLongPress(MotionEvent e) {
				startDrag(e);
			}
		});
	}

	public void setDragCallback(DragCallback dragCallback) {
		this.dragCallback = dragCallback;
	}

	public void setRemoveListener(RemoveListener removeListener) {
		this.removeListener = removeListener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// While dragging, the ListView never sees the events, so it neither scrolls nor clicks;
		// while dropping, they are consumed.
		if (dragState == DRAGGING) {
			onDragTouch(ev);
			return true;
		}
		if (dragState == DROPPING) {
			return true;
		}
		gestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	private void startDrag(MotionEvent e) {
		int x = (int) e.getX();
		int y = (int) e.getY();
		int position = pointToPosition(x, y);
		// A press below the last row hits no position, and no drag starts.
		if (position == INVALID_POSITION) {
			return;
		}
		floatView = floatViewProvider.createFloatView(position);
		if (floatView == null) {
			return;
		}
		View row = getChildAt(position - getFirstVisiblePosition());
		// Sized exactly to the row, since the float view has no parent to lay it out.
		floatView.measure(MeasureSpec.makeMeasureSpec(row.getWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(row.getHeight(), MeasureSpec.EXACTLY));
		floatView.layout(0, 0, row.getWidth(), row.getHeight());
		getChildHeight(position, row, true);
		// Invisible keeps the row's slot, which serves as the gap while the float is over its own
		// position.
		row.setVisibility(View.INVISIBLE);
		srcPosition = position;
		dstPosition = position;
		floatLocation.set(row.getLeft(), row.getTop());
		touchOffset.set(x - row.getLeft(), y - row.getTop());
		velocityTracker = VelocityTracker.obtain();
		dragState = DRAGGING;
		// The list stops its own handling of this gesture; the drag takes the rest of it.
		MotionEvent cancel = MotionEvent.obtain(e);
		cancel.setAction(MotionEvent.ACTION_CANCEL);
		super.dispatchTouchEvent(cancel);
		cancel.recycle();
		invalidate();
	}

	private void onDragTouch(MotionEvent ev) {
		velocityTracker.addMovement(ev);
		touchPoint.set((int) ev.getX(), (int) ev.getY());
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			floatLocation.set(touchPoint.x - touchOffset.x, touchPoint.y - touchOffset.y);
			floatViewProvider.dragFloatView(floatView, floatLocation, touchPoint);
			updateFloatView(false);
			break;
		case MotionEvent.ACTION_UP:
			velocityTracker.computeCurrentVelocity(1000);
			float velocityX = velocityTracker.getXVelocity();
			// Removal needs a listener and a release faster than the threshold and more sideways
			// than vertical; any mostly vertical release moves.
			useRemoveVelocity = removeListener != null && Math.abs(velocityX) > minFlingVelocity
					&& Math.abs(velocityX) > Math.abs(velocityTracker.getYVelocity());
			removeVelocityX = useRemoveVelocity ? velocityX : 0;
			drop();
			break;
		case MotionEvent.ACTION_CANCEL:
			drop();
			break;
		default:
			break;
		}
	}

	private void drop() {
		velocityTracker.recycle();
		velocityTracker = null;
		collapseAnimator.start();
	}

	/**
	 * Redraws the float view. Unless the caller has placed it itself, the row under its middle
	 * becomes the destination and opens a gap of the float view's height.
	 */
	void updateFloatView(boolean placed) {
		if (!placed) {
			// Probes the list's horizontal centre at the float's middle: top 100 and height 48
			// probe y 124.
			int position = pointToPosition(getWidth() / 2, floatLocation.y + floatView.getHeight() / 2);
			if (position != INVALID_POSITION && position != dstPosition) {
				// The old gap closes before the new one opens; the source row gets no extra height
				// since its hidden slot is already the gap.
				setRowHeight(dstPosition, 0);
				dstPosition = position;
				if (dstPosition != srcPosition) {
					setRowHeight(dstPosition, floatView.getHeight());
				}
			}
		}
		invalidate();
	}

	private void setRowHeight(int position, int extra) {
		View row = getChildAt(position - getFirstVisiblePosition());
		if (row == null) {
			return;
		}
		ViewGroup.LayoutParams lp = row.getLayoutParams();
		// Zero restores wrap_content; otherwise a 48 px row under a 48 px float becomes 96 px.
		lp.height = extra == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT
				: getChildHeight(position, row, false) + extra;
		row.setLayoutParams(lp);
	}

	/**
	 * The row's own height, whatever height the drag has given it. It is measured once a drag,
	 * or again when invalidChildHeight is set.
	 */
	int getChildHeight(int position, View child, boolean invalidChildHeight) {
		int height = childHeights.get(position, -1);
		if (invalidChildHeight || height == -1) {
			// Measuring directly ignores the row's layout params, so a row enlarged for a gap
			// still reports its content height.
			child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			height = child.getMeasuredHeight();
			childHeights.put(position, height);
		}
		return height;
	}

	/**
	 * The float view settles over the destination row while the gap closes.
	 */
	void prepareCollapse() {
		View row = getChildAt(dstPosition - getFirstVisiblePosition());
		// x returns to 0 to line up with the rows; an off-screen destination keeps the current y.
		floatLocation.set(0, row == null ? floatLocation.y : row.getTop());
		updateFloatView(true);
	}

	void onCollapseFinished() {
		setRowHeight(dstPosition, 0);
		setRowHeight(srcPosition, 0);
		View row = getChildAt(srcPosition - getFirstVisiblePosition());
		if (row != null) {
			row.setVisibility(View.VISIBLE);
		}
		floatViewProvider.destroyFloatView(floatView);
		floatView = null;
		childHeights.clear();
		// Set to idle before the listeners run, so normal touch handling is back during their
		// calls.
		dragState = IDLE;
		if (useRemoveVelocity) {
			useRemoveVelocity = false;
			removeVelocityX = 0;
			// Removal leaves the adapter untouched and skips dragCallback.
			removeListener.remove(srcPosition);
		} else {
			if (srcPosition != dstPosition) {
				// Needs an ArrayAdapter. Moving a from 0 to 2 in a,b,c,d: remove gives b,c,d, then
				// insert at 2 gives b,c,a,d.
				ArrayAdapter adapter = (ArrayAdapter) getAdapter();
				Object item = adapter.getItem(srcPosition);
				adapter.remove(item);
				adapter.insert(item, dstPosition);
			}
			// Runs after every drop that does not remove, including one back onto its own row.
			if (dragCallback != null) {
				dragCallback.onDragDone();
			}
		}
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Drawn after the children so the float sits on top of them.
		if (floatView != null) {
			canvas.save();
			canvas.translate(floatLocation.x, floatLocation.y);
			floatView.draw(canvas);
			canvas.restore();
		}
	}
}
