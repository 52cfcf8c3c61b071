/*
 * Runs one speed-up pass for KillProcessActivity. Before it starts, the finish count is reset and
 * the rocker view's animation begins. The background step kills the running packages and stores
 * used memory before minus after in the activity. Afterwards the usage ratio picks a rank from 1
 * to 5 for the rocker view.
 */
package com.evrotia.browser.extension.accelerateplugin;

import android.os.AsyncTask;

import com.evrotia.browser.extension.accelerateplugin.control.TaskManager;

class CleanMemoryTask extends AsyncTask<Void, Void, Float> {
	final KillProcessActivity activity;

	CleanMemoryTask(KillProcessActivity activity) {
		this.activity = activity;
	}

	/**
	 * 一键加速前重置计数，开始加速动画
	 */
	@Override
	protected void onPreExecute() {
		activity.setFinishNum(0);
		if (activity.rocker != null)
			activity.rocker.startRockerAnimation();
	}
	
	@Override
	protected Float doInBackground(Void... params) {
		//计算当前使用内存与使用内存率
		activity.memoryFreed = activity.taskManager.getCurrentUsedMem();
		activity.taskManager.killProcess(activity.getApplicationContext(), activity.taskManager.getAllRunningPackage());
		// Used memory before killing minus after; a negative result is later shown as 0.
		activity.memoryFreed = activity.memoryFreed - activity.taskManager.getCurrentUsedMem();
		// Returns used memory over total memory after the kill; for example, 600 of 2000 gives
		// 0.3.
		return (float) activity.taskManager.getCurrentUsedMem() / TaskManager.getTotalMem();
	}

	@Override
	protected void onPostExecute(Float weightProgress) {
		updateRank(weightProgress);
	}

	/**
	 * 
	 * 更新数据
	 * 
	 * @param weightProgress
	 *            使用内存率
	 */
	protected void updateRank(Float weightProgress) {

		// Higher usage gives a higher rank: 0.3 lies in [0.2, 0.4) and gives 4, while anything
		// below 0.01 gives 1.
		int rank = 1;
		// 根据使用内存率,判断当前等级
		if (weightProgress >= 0.4f) {
			rank = 5;
		} else if (weightProgress >= 0.2f) {
			rank = 4;
		} else if (weightProgress >= 0.1f) {
			rank = 3;
		} else if (weightProgress >= 0.01f) {
			rank = 2;
		} else {
			rank = 1;
		}
		
		float memoryFreed = activity.memoryFreed;
		// Rounds to two decimals, so 12.346 becomes 1234.6, rounds to 1235, and ends as 12.35.
		memoryFreed = (float) Math.round(memoryFreed * 100) / 100;
		if (memoryFreed < 0) {
			memoryFreed = 0;
		}
		
		// 优化完成计数
		activity.increFinishNum();
		activity.rocker.setRank(rank, memoryFreed);
		// 计数达到2时播放等级动画
		if (activity.getFinishNum() == 2) {
			activity.rocker.startRankAnimation(rank, memoryFreed);

		}
	}
}
