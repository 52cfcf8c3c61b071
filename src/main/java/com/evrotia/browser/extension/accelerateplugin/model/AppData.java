/*
 * Holds one app's display name, package name, icon, type code and protected flag, and orders apps
 * so that protected ones come first and the rest follow by name.
 */
package com.evrotia.browser.extension.accelerateplugin.model;

import android.graphics.drawable.Drawable;

public class AppData implements Comparable {
    /**
     * Type codes stored in appType; AppListAdapter labels any value other than TYPE_SYS as
     * installed.
     */
    public static final int TYPE_SYS = 1;
    public static final int TYPE_INSTALL = 2;
    
    private String appName;
    /**
     * New entries count as installed until setAppType says otherwise.
     */
    private int appType = TYPE_INSTALL;
    private String packageName;
    private Drawable icon;
    private boolean isProtected = false;

    public boolean getIsProtected() {
        return isProtected;
    }
    public void setIsProtected(boolean isProtected) {
        this.isProtected = isProtected;
    }
    public String getAppName() {
        return appName;
    }
    public void setAppName(String appName) {
        this.appName = appName;
    }
    public int getAppType() {
        return appType;
    }
    public void setAppType(int appType) {
        this.appType = appType;
    }
    public Drawable getIcon() {
        return icon;
    }
    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
    public String getPackageName() {
        return packageName;
    }
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Protected apps sort before unprotected ones, and when both flags match, case-sensitive
     * String order of appName decides, so a protected "Zed" comes before an unprotected "Alpha". A
     * null appName on either side throws NullPointerException.
     */
    public int compareTo(AppData another) {
        int res = 0;
        if(this.isProtected && !another.isProtected){
            res = -1;
        } else if(!this.isProtected && another.isProtected){
            res = 1;
        } else if((this.isProtected && another.isProtected)||(!this.isProtected && !another.isProtected)){
            res = this.appName.compareTo(another.appName);
        }
        
        return res;
    }

    /**
     * Raw Comparable bridge for untyped sorts; a non-AppData argument throws ClassCastException.
     */
    @Override
    public int compareTo(Object o) {
        return compareTo((AppData)o);
    }
}
