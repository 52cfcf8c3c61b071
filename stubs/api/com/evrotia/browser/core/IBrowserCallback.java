/*
 * Stand-in for the browser's API, which the browser hands in to its plug-ins and which is not
 * to be had here. IBrowserCallback: what an extension may ask of the browser.
 */
package com.evrotia.browser.core;

import com.evrotia.browser.extension.IBaseExtension;

public interface IBrowserCallback {
    /** The tab in front, or null when there is none. */
    ITab getCurrentTab();

    /** Shows a toast for the extension, lasting the given milliseconds. */
    void showToast(IBaseExtension extension, String text, int duration);
}
