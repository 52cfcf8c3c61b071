/*
 * Rebuilds a LinearListView's children whenever its adapter reports a change. onChanged removes
 * all current children, then gets each item's view from the adapter, adds it, and sets or clears
 * its click handler by the item's clickable flag. onInvalidated just empties the list.
 */
package com.evrotia.browser.addon.view;

import android.database.DataSetObserver;
import android.view.View;

import com.evrotia.browser.addon.item.ListItem;
import com.evrotia.browser.addon.item.ListItemHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class LinearDataObserver extends DataSetObserver {

	LinearListView listView;
	final LinearListView owner;

	public LinearDataObserver(LinearListView owner, LinearListView listView) {
		super();
		this.owner = owner;
		this.listView = listView;
	}

	public void onChanged() {
		List<View> oldViews = new ArrayList<View>(listView.getChildCount());
		for (int i = 0; i < listView.getChildCount(); i++) {
			oldViews.add(listView.getChildAt(i));
		}

		Iterator<View> it = oldViews.iterator();
		listView.removeAllViews();

		for (int i = 0; i < listView.adapter.getCount(); i++) {
			// Old views are offered to the adapter in their previous order, so item i gets former
			// child i, or null once the old views run out.
			View oldView = it.hasNext() ? it.next() : null;
			View newView = listView.adapter.getView(i, oldView, listView);
			ListItemHolder holder = (ListItemHolder) newView.getTag();
			ListItem itemInfo = (ListItem) listView.adapter.getItem(i);

			listView.addView(newView);
			// Only clickable items get a click handler; a reused row drops its old one.
			if (itemInfo.clickable) {
				newView.setOnClickListener(new ItemClickHandler(this, holder));
			} else {
				newView.setOnClickListener(null);
			}
		}
		super.onChanged();
	}

	public void onInvalidated() {
		listView.removeAllViews();
		super.onInvalidated();
	}
}
