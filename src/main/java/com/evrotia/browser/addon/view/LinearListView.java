/*
 * Holds one adapter at a time and rebuilds through its LinearDataObserver, which setAdapter fires
 * once immediately so rows appear without waiting for a data change.
 */
package com.evrotia.browser.addon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A vertical LinearLayout that shows every row of its adapter, for short lists inside a scrolling
 * page. The rows are rebuilt whenever the adapter changes.
 */
public class LinearListView extends LinearLayout {

	ListAdapter adapter;
	ItemClickListener onItemClickListener;
	private final LinearDataObserver observer = new LinearDataObserver(this, this);

	public LinearListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			// Unregistered first so changes to a replaced adapter no longer rebuild this layout;
			// the new adapter must not be null.
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		adapter.registerDataSetObserver(observer);
		observer.onChanged();
	}

	public void setOnItemClickListener(ItemClickListener listener) {
		onItemClickListener = listener;
	}
}
