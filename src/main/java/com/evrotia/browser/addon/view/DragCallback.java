package com.evrotia.browser.addon.view;

/**
 * 拖拽回调接口
 *
 */
public interface DragCallback {
	/**
	 * 拖拽完成
	 */
	public void onDragDone();
}
