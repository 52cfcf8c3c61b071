/*
 * Handles the finish message that KillProcessActivity posts on back press. It rounds the freed
 * memory to two decimals, shows it as 0 if negative, toasts it and closes the activity. Other
 * message codes return false, so they stay unhandled.
 */
package com.evrotia.browser.extension.accelerateplugin;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class CleanResultHandler implements Handler.Callback {
	final KillProcessActivity activity;

	CleanResultHandler(KillProcessActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {

		//当关闭时通知结果
		if (msg.what == Constant.CLEWMEMORYFINISH) {
			float memoryFreed = (Float) msg.obj;
			memoryFreed = (float) Math.round(memoryFreed * 100) / 100;
			if (memoryFreed < 0) {
				memoryFreed = 0;
			}
			
			Toast.makeText(activity, "已释放"+ memoryFreed +"\uff2dB内存" , Toast.LENGTH_LONG).show();
			activity.finish();
			return true;
		}

		return false;
	}
}
