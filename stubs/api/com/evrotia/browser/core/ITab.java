/*
 * Stand-in for the browser's API, which the browser hands in to its plug-ins and which is not
 * to be had here. ITab: a browser tab; the plug-in only asks whether there is one.
 */
package com.evrotia.browser.core;

public interface ITab {
}
