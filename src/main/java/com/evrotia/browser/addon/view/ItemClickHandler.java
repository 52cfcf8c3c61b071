package com.evrotia.browser.addon.view;

import android.view.View;

import com.evrotia.browser.addon.item.ListItemHolder;

/**
 * Forwards a row click to the owner's listener. Exceptions from the listener are printed, not
 * rethrown.
 */
class ItemClickHandler implements View.OnClickListener {

	private final ListItemHolder holder;
	final LinearDataObserver observer;

	ItemClickHandler(LinearDataObserver this$1, ListItemHolder paramListItemHolder) {
		observer = this$1;
		holder = paramListItemHolder;
	}

	public void onClick(View view) {
		// With no listener set, the click is ignored.
		if (observer.owner.onItemClickListener == null) {
			return;
		}
		try {
			observer.owner.onItemClickListener.onItemClicked(holder.position, view);
			return;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
