/*
 * Builds the settings page as a LinearListView whose adapter reads an items list fetched once per
 * view creation. getClickHandler serves twice: on every bind, where making a handler lets it show
 * the row's state, and on every click, where a fresh handler for that row's item and holder runs
 * its action.
 */
package com.evrotia.browser.addon.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evrotia.browser.addon.R;
import com.evrotia.browser.addon.handler.ClickHandler;
import com.evrotia.browser.addon.item.ListItem;
import com.evrotia.browser.addon.item.ListItemHolder;
import com.evrotia.browser.addon.view.ItemClickListener;
import com.evrotia.browser.addon.view.LinearListView;

import java.util.List;

/**
 * Settings page: one row per item of getSettingAttrs(). A click on a clickable row runs its
 * handler.
 */
public abstract class ExtensionSettingBase extends Fragment implements ItemClickListener {

	/**
	 * Raw list of ListItem, replaced each time the view is created; the adapter and click handling
	 * both index into it by row position.
	 */
	private List items;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearListView listView = (LinearListView) inflater.inflate(R.layout.extension_setting,
				container, false);
		// Fetched before the adapter is set, because setAdapter triggers a rebuild right away and
		// that rebuild reads this list.
		items = getSettingAttrs();
		listView.setAdapter(new SettingAdapter());
		listView.setOnItemClickListener(this);
		return listView;
	}

	@Override
	public void onItemClicked(int position, View view) {
		// The view's tag is the holder made in getView, so the handler gets the same views the row
		// shows; a null handler means the click does nothing.
		ClickHandler handler = getClickHandler((ListItem) items.get(position),
				(ListItemHolder) view.getTag());
		if (handler != null) {
			handler.handelClick();
		}
	}

	public abstract List getSettingAttrs();

	/**
	 * May return null; it is called on every bind as well as on every click, so it must cope with
	 * being called many times for the same item.
	 */
	public abstract ClickHandler getClickHandler(ListItem attrInfo, ListItemHolder holder);

	private class SettingAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.extension_setting_item,
						parent, false);
				ListItemHolder holder = new ListItemHolder();
				holder.title = (TextView) view.findViewById(R.id.item_title);
				holder.summary = (TextView) view.findViewById(R.id.item_summary);
				holder.toggle = (CheckBox) view.findViewById(R.id.item_toggle);
				view.setTag(holder);
			}
			// Rows are reused, so every field below is reset on each bind; hiding the toggle first
			// keeps a recycled toggle row from showing a checkbox for an item that has none.
			ListItemHolder holder = (ListItemHolder) view.getTag();
			ListItem item = (ListItem) items.get(position);
			holder.position = position;
			holder.title.setText(item.title);
			holder.summary.setText(item.summary);
			holder.summary.setVisibility(item.summary == null ? View.GONE : View.VISIBLE);
			holder.toggle.setVisibility(View.GONE);
			// A handler shows its row's state when it is made, as a toggle does.
			getClickHandler(item, holder);
			return view;
		}
	}
}
