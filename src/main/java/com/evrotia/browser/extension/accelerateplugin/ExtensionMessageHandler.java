/*
 * Handles the finish message for Extension. It rounds the freed memory to two decimals, clamps
 * negatives to 0, and shows it as a browser toast with a last argument of 1000. Other codes return
 * false.
 */
package com.evrotia.browser.extension.accelerateplugin;

import android.os.Handler;
import android.os.Message;

class ExtensionMessageHandler implements Handler.Callback {
	final Extension extension;

	ExtensionMessageHandler(Extension extension) {
		this.extension = extension;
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
			
			extension.browserCallback.showToast(extension, "已释放"+ memoryFreed +"\uff2dB内存", 1000);
			return true;
		}

		return false;
	}
}
