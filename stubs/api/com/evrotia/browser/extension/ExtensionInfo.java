/*
 * Stand-in for the browser's API, which the browser hands in to its plug-ins and which is not
 * to be had here. ExtensionInfo: how a plug-in declares an extension to the browser.
 */
package com.evrotia.browser.extension;

public class ExtensionInfo {
    public final String name;
    public final String className;
    public final String[] types;
    public final int version;

    public ExtensionInfo(String name, String className, String[] types, int version) {
        this.name = name;
        this.className = className;
        this.types = types;
        this.version = version;
    }
}
