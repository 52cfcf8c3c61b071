/*
 * Stand-in for the browser's API, which the browser hands in to its plug-ins and which is not
 * to be had here. IAddonBarExtention: the calls the browser makes on an add-on bar extension.
 */
package com.evrotia.browser.extension;

import android.content.Context;
import android.view.View;

import com.evrotia.browser.core.ITab;

public interface IAddonBarExtention {
    String TYPE_NAME = "addon_bar";

    boolean wantToShowInAddonBar();

    int getBadgeNumber();

    int onClick(Context context, ITab tab);

    View getFloatView();

    void onShowFloatView();

    void onHideFloatView();
}
