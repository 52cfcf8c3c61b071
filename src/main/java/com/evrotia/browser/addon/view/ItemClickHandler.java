/*
 * Forwards a row click, with the holder's position and the view, to the owning list's item click
 * listener when one is set. Any exception that listener throws is printed, not rethrown.
 */
package com.evrotia.browser.addon.view;

import android.view.View;

import com.evrotia.browser.addon.item.ListItemHolder;

class ItemClickHandler implements View.OnClickListener {

	private final ListItemHolder holder;
	final LinearDataObserver observer;

	ItemClickHandler(LinearDataObserver observer, ListItemHolder holder) {
		this.observer = observer;
		this.holder = holder;
	}

	public void onClick(View view) {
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
