/*
 * Lets the user pick installed apps before a memory clean, then hands off to KillProcessActivity.
 * onCreate first picks the mode: unless the screen was opened from settings or the show-again flag
 * is set, it starts the clean and finishes at once. The flag is then saved as false, so later
 * launches skip this screen. Otherwise a LoadAppsTask fills the list, and confirm or back saves
 * the selection when needed and, outside settings, starts the clean.
 */
package com.evrotia.browser.extension.accelerateplugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.evrotia.browser.extension.accelerateplugin.control.HistoryHelper;
import com.evrotia.browser.extension.accelerateplugin.model.AppData;
import com.evrotia.browser.extension.accelerateplugin.model.AppListAdapter;
import com.evrotia.browser.extension.accelerateplugin.view.RotateView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WhiteListActivity extends Activity implements android.view.View.OnClickListener {

	private ListView listView;
	private View confirmButton;
	List appList;
	List whiteList;
	AppListAdapter adapter;
	RotateView rotateView;
	HistoryHelper history;
	/**
	 * saveKilledPackages writes the adapter's white list only when both of these flags are true.
	 */
	boolean hasKilled = false;
	boolean hasChanged = false;


	private LoadAppsTask loadTask;
	private boolean fromSetting = false;
	private boolean showAgain = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// Runs before super.onCreate. Even when it calls finish, the rest of onCreate still runs,
		// since finish only schedules the close.
		setShowMode();
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.whitelist);
		history = new HistoryHelper();
		initViews();
		loadTask = new LoadAppsTask(this);
		loadTask.execute();
	}

	private void setShowMode() {
		fromSetting = getIntent().getBooleanExtra(Constant.IS_ENTER_FROM_SETTING, false);
		showAgain = Util.getShowAgain(this);
		if (fromSetting || showAgain) {
			
		} else {
			startKillProcess();
			finish();
		}
		
		Util.saveShowAgain(this, false);
	}
	
	private void initViews() {
		confirmButton = findViewById(R.id.confirm);
		confirmButton.setOnClickListener(this);
		listView = ((ListView) findViewById(R.id.whitelist));
		listView.setOnItemClickListener(new AppItemClickListener(this));
		rotateView = ((RotateView) findViewById(R.id.rotate_view));
	}

	final void setupAdapter() {
		adapter = new AppListAdapter(this, appList, whiteList);
		listView.setAdapter(adapter);
	}

	/**
	 * Returns one AppData per qualifying installed app, marked TYPE_INSTALL, with its label,
	 * package name and icon. The list is empty when no app qualifies.
	 */
	final List loadApps(Context context) {
		List apps = new ArrayList();
		PackageManager packagemanager = context.getPackageManager();
		Iterator iterator = packagemanager.getInstalledApplications(PackageManager.GET_META_DATA).iterator();
		// The do/while(true) with a break works as a plain while loop over the iterator.
		do {
			if (!iterator.hasNext()) {
				break;
			}
			ApplicationInfo applicationinfo = (ApplicationInfo) iterator.next();
			// Skips names starting with android, System or com.evrotia.browser, and any app with
			// FLAG_SYSTEM.
			if (!applicationinfo.packageName.startsWith("android")
					&& !applicationinfo.packageName.startsWith("System")
					&& !applicationinfo.packageName.startsWith("com.evrotia.browser")
					&& (applicationinfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
				AppData appdata = new AppData();
				appdata.setAppName(packagemanager.getApplicationLabel(applicationinfo).toString());
				appdata.setPackageName(applicationinfo.packageName);
				appdata.setIcon(packagemanager.getApplicationIcon(applicationinfo));
				appdata.setAppType(AppData.TYPE_INSTALL);
				apps.add(appdata);
			}
		} while (true);
		return apps;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm:
			saveKilledPackages();
			// Opened from settings, the screen only edits the list; otherwise it also launches the
			// clean.
			if (!fromSetting) {
				startKillProcess();
			}
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	public void onBackPressed() {
		saveKilledPackages();
		if (!fromSetting) {
			startKillProcess();
		}
		super.onBackPressed();
	}

	private void saveKilledPackages() {
		if (hasKilled && hasChanged) {
			history.saveKilledPackageNames(this, adapter.getWhiteList());
		}
	}
	
	private void startKillProcess() {
		Intent dialogIntent = new Intent(this, KillProcessActivity.class);
		startActivity(dialogIntent);
	}

	/**
	 * Cancels the loading task with interruption, unless it is already cancelled or was never
	 * created.
	 */
	public void cancelTask() {
		if (loadTask != null && !loadTask.isCancelled()){
			loadTask.cancel(true);
		} 
	}
}
