/*
 * Plugs the memory speed-up feature into the browser's addon bar. A click while the browser
 * reports a current tab opens WhiteListActivity. onAdd registers a receiver for the freed-memory
 * broadcast that KillProcessActivity sends on destroy, and the handler toasts the amount through
 * the browser callback; onRemove unregisters it. The other overrides report fixed metadata, plus
 * the icon and strings from resources.
 */
package com.evrotia.browser.extension.accelerateplugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;

import com.evrotia.browser.addon.BaseExtension;
import com.evrotia.browser.core.IBrowserCallback;
import com.evrotia.browser.core.ITab;

public class Extension extends BaseExtension implements View.OnClickListener{

	private BroadcastReceiver receiver = null;
	
	private Context context;
	/**
	 * Package-visible so ExtensionMessageHandler can show toasts. It is set through
	 * setBrowserCallback, and onClick does nothing while it is null.
	 */
	IBrowserCallback browserCallback;
	private Handler handler;
	
	public Extension(Context context, String pkgName) {
		super(context, pkgName);
		this.context = context;
		handler = new Handler(new ExtensionMessageHandler(this));
	}

	@Override
	public boolean wantToShowInAddonBar() {
		return true;
	}

	@Override
	public int getBadgeNumber() {
		return 0;
	}
	
	@Override
	public void setBrowserCallback(IBrowserCallback browserCallback) {
		this.browserCallback = browserCallback;
	}
	
	@Override
	public int getApiVersion() {
		return 6;
	}
	
	/**
	 * The Context parameter is ignored, and the stored context starts the activity. The method
	 * returns 0 in every case.
	 */
	public int onClick(Context context, ITab tab) {
		if(browserCallback!=null){
			if(browserCallback.getCurrentTab()!=null){
				Intent intent = new Intent(this.context, WhiteListActivity.class);
				// NEW_TASK lets startActivity run from a context that is not an Activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				this.context.startActivity(intent);
			}
		}
		return 0;
	}
	
	public View getFloatView() {
		return null;
	}
	
	@Override
	public void onShowFloatView() {
	}

	@Override
	public void onHideFloatView() {
	}
	
	public void onAdd() {
		registerReceiver();
	}
	
	public void onRemove() {
		unregisterReceiver();
	}
	
	private void registerReceiver() {
		receiver = new CleanResultReceiver(handler);
		context.registerReceiver(receiver, new IntentFilter(Constant.BORADCAST_CATEGORY));
	}

	private void unregisterReceiver() {
		// The null check makes a second onRemove, or one without onAdd, do nothing. Clearing the
		// field lets a later onAdd register afresh.
		if (receiver != null) {
			context.unregisterReceiver(receiver);
			receiver = null;
		}
	}
	
	public Drawable getIcon() {
		return context.getResources().getDrawable(R.drawable.icon);
	}
	
	public CharSequence getTitle() {
		return context.getString(R.string.extension_title);
	}
	
	public CharSequence getSummary() {
		return context.getString(R.string.extension_summmary);
	}
	
	public CharSequence getDescription() {
		return context.getString(R.string.extension_description);
	}
	
	@Override
	public CharSequence getDeveloper() {
		return context.getString(R.string.extension_developer);
	}
	
	@Override
	public CharSequence getVersion() {
		String version = "1.0";
		try {
			// Falls back to "1.0" when the package manager cannot find this package.
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return version;
	}
	
	@Override
	public String getDownloadUrl() {
		return null;
	}
	
	@Override
	public CharSequence getUpdateLog() {
		return "last update: 4/12";
	}
	
	public void onEnable(){};
	
	public void onDisable(){};
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	}

	@Override
	public void onClick(View v) {
	}

}
