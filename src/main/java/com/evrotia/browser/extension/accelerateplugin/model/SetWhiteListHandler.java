/*
 * Handles a settings item click by opening WhiteListActivity and flagging the launch as coming
 * from settings.
 */
package com.evrotia.browser.extension.accelerateplugin.model;

import android.app.Activity;
import android.content.Intent;

import com.evrotia.browser.addon.handler.ClickHandler;
import com.evrotia.browser.addon.item.ListItem;
import com.evrotia.browser.addon.item.ListItemHolder;
import com.evrotia.browser.extension.accelerateplugin.Constant;
import com.evrotia.browser.extension.accelerateplugin.WhiteListActivity;

public class SetWhiteListHandler extends ClickHandler {

    public SetWhiteListHandler(Activity activity, ListItemHolder dataHolder, ListItem listItem) {
        super(activity, dataHolder, listItem);
    }

    /**
     * Uses the Activity held by ClickHandler both as the intent context and to start the new
     * screen.
     */
    @Override
    public void handelClick() {
        Intent intent = new Intent(this.getActivity(), WhiteListActivity.class);
        // The boolean travels with the intent under Constant.IS_ENTER_FROM_SETTING for
        // WhiteListActivity to read.
        intent.putExtra(Constant.IS_ENTER_FROM_SETTING, true);
        this.getActivity().startActivity(intent);
    }

}
