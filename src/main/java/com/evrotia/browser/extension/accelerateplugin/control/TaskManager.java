/*
 * Wraps ActivityManager for the boost: getAllRunningPackage builds the kill list from running
 * processes minus the whitelist read through HistoryHelper, killProcess kills each listed package
 * in the background, and the memory figures are in MB.
 */
package com.evrotia.browser.extension.accelerateplugin.control;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists and kills the running packages, and reads the memory in MB.
 */
public class TaskManager {
	private Context context;
	private ActivityManager activityManager;

	public TaskManager(Context context) {
		this.context = context;
		activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	}

	/**
	 * The packages of the running processes, less the whitelist and this package.
	 */
	public List getAllRunningPackage() {
		// Read fresh on each call, so whitelist changes take effect on the next boost.
		List whiteList = new HistoryHelper().getKilledPackageNames(context);
		List packages = new ArrayList();
		List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
		if (processes == null) {
			return packages;
		}
		for (ActivityManager.RunningAppProcessInfo process : processes) {
			// A process may carry several packages and a package may run in several processes,
			// hence the duplicate check; this package is never listed.
			for (String packageName : process.pkgList) {
				if (!whiteList.contains(packageName) && !packages.contains(packageName)
						&& !packageName.equals(context.getPackageName())) {
					packages.add(packageName);
				}
			}
		}
		return packages;
	}

	public void killProcess(Context context, List packages) {
		for (Object packageName : packages) {
			activityManager.killBackgroundProcesses((String) packageName);
		}
	}

	/**
	 * Total memory less the available memory.
	 */
	public long getCurrentUsedMem() {
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(memoryInfo);
		// availMem is in bytes: 536870912 gives 512, so a 2048 MB total reports 1536 MB used.
		return getTotalMem() - memoryInfo.availMem / 1024 / 1024;
	}

	/**
	 * MemTotal of /proc/meminfo, or 0 when it can't be read.
	 */
	public static long getTotalMem() {
		try {
			BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					if (line.startsWith("MemTotal:")) {
						// Strips every non-digit from a line like MemTotal: 2048000 kB and turns
						// the kB into MB, here 2000.
						return Long.parseLong(line.replaceAll("\\D", "")) / 1024;
					}
				}
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Also reached when no MemTotal line exists.
		return 0;
	}
}
