/*
 * Settings list of the plugin. getSettingAttrs builds a clickable white-list item with id 0,
 * followed by one clickable item per string in the attr_text array, numbered from 1.
 * getClickHandler picks each item's handler by that id.
 */
package com.evrotia.browser.extension.accelerateplugin;

import com.evrotia.browser.addon.fragment.ExtensionSettingBase;
import com.evrotia.browser.addon.handler.ActionClickHandler;
import com.evrotia.browser.addon.handler.ClickHandler;
import com.evrotia.browser.addon.handler.ToggleClickHandler;
import com.evrotia.browser.addon.item.ListItem;
import com.evrotia.browser.addon.item.ListItemHolder;
import com.evrotia.browser.extension.accelerateplugin.model.SetWhiteListHandler;

import java.util.ArrayList;
import java.util.List;

public class PluginSettingFragment extends ExtensionSettingBase {

	@Override
	public List getSettingAttrs() {
		List<ListItem> attrsList = new ArrayList<ListItem>();
		String[] attrsTexts = null;

		ListItem whiteList = new ListItem();
		whiteList.id = 0;
		whiteList.title = getString(R.string.whitelist);
		whiteList.summary = null;
		whiteList.clickable = true;
		attrsList.add(whiteList);
		
		//选项
		attrsTexts = getResources().getStringArray(R.array.attr_text);
		for (int i = 0; i < attrsTexts.length; i++) {
			ListItem itemData = new ListItem();
			itemData.id = i + 1;
			itemData.title = attrsTexts[i];
			itemData.summary = null;
			itemData.clickable = true;
			attrsList.add(itemData);
		}

		return attrsList;
	}

	@Override
	public ClickHandler getClickHandler(ListItem attrInfo,
			ListItemHolder holder) {
		// Id 1 gets a toggle handler, id 2 an action handler and id 0 the white-list handler. Any
		// other id, such as a third array entry at id 3, gets null.
		return (attrInfo.id == 1) ? (new ToggleClickHandler(getActivity(), holder, attrInfo))
				: (attrInfo.id == 2) ? (new ActionClickHandler(getActivity(), holder, attrInfo))
				: (attrInfo.id == 0) ? (new SetWhiteListHandler(getActivity(), holder, attrInfo)) : null;
	}

}
