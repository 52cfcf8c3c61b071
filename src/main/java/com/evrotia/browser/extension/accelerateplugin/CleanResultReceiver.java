/*
 * Relays a broadcast's MEMORY_FREED float to the handler's thread as a CLEWMEMORYFINISH message.
 */
package com.evrotia.browser.extension.accelerateplugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

/**
 * Hands the memory freed on the boost screen to the extension's handler.
 */
class CleanResultReceiver extends BroadcastReceiver {
	final Handler handler;

	CleanResultReceiver(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// 0 when the extra is missing; the value reaches the message as a boxed Float in obj.
		float memoryFreed = intent.getFloatExtra(Constant.MEMORY_FREED, 0);
		handler.obtainMessage(Constant.CLEWMEMORYFINISH, memoryFreed).sendToTarget();
	}
}
