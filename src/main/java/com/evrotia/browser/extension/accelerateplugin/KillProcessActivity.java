/*
 * Screen that frees memory. onCreate builds the rocker view and starts a CleanMemoryTask at once,
 * and the view's clean request starts another. The tasks write memoryFreed and the finish count
 * here. Back press posts the freed amount to CleanResultHandler, which toasts and finishes, and
 * onDestroy broadcasts the amount for the extension.
 */
package com.evrotia.browser.extension.accelerateplugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.evrotia.browser.extension.accelerateplugin.control.TaskManager;
import com.evrotia.browser.extension.accelerateplugin.view.RockerLaunchView;
import com.evrotia.browser.extension.accelerateplugin.view.ScoreView.OnCleanMemoryListener;

public class KillProcessActivity extends Activity implements
		OnCleanMemoryListener {
	RockerLaunchView rocker;
	TaskManager taskManager;
	private CleanMemoryTask cleanTask;
	/**
	 * Megabytes freed by the last task, used memory before minus after. The handler, the broadcast
	 * and updateRank all read it.
	 */
	float memoryFreed;
	private Handler handler;
	private int finishNum = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new Handler(new CleanResultHandler(this));
		setContentView(R.layout.main_acc);
		taskManager = new TaskManager(this);
		rocker = (RockerLaunchView) findViewById(R.id.rocker);
		rocker.setOnCleanMemoryListener(this);
		cleanTask = new CleanMemoryTask(this);
		cleanTask.execute();
	}

	/**
	 * 开始一键加速，启动线程
	 */
	@Override
	public void startCleanMemory() {
		cleanTask = new CleanMemoryTask(this);
		cleanTask.execute();
	}

	@Override
	public void onBackPressed() {
		// Back is not passed to super; the screen closes only when the handler calls finish.
		handler.obtainMessage(Constant.CLEWMEMORYFINISH, memoryFreed).sendToTarget();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Intent intent = new Intent(Constant.BORADCAST_CATEGORY);
		intent.putExtra(Constant.MEMORY_FREED, memoryFreed);
		sendBroadcast(intent);
	}

	public void increFinishNum() {
		this.finishNum++;
	}

	public int getFinishNum() {
		return finishNum;
	}

	public void setFinishNum(int finishNum) {
		this.finishNum = finishNum;
	}

}
