/*
 * Stand-in for the browser's API, which the browser hands in to its plug-ins and which is not
 * to be had here. IBaseExtension: the calls the browser makes on every extension.
 */
package com.evrotia.browser.extension;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;

import com.evrotia.browser.core.IBrowserCallback;

public interface IBaseExtension {
    String TYPE_NAME = "base";

    void setBrowserCallback(IBrowserCallback browserCallback);

    int getApiVersion();

    Drawable getIcon();

    CharSequence getTitle();

    CharSequence getSummary();

    CharSequence getDescription();

    CharSequence getDeveloper();

    CharSequence getVersion();

    String getDownloadUrl();

    CharSequence getUpdateLog();

    void onAdd();

    void onRemove();

    void onEnable();

    void onDisable();

    void onDestroy();

    void onConfigurationChanged(Configuration newConfig);
}
