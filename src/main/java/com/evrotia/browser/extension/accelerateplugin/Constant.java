/*
 * Shared names and codes: the preference file and show-again key, the broadcast action for freed
 * memory, the finish message code, and the from-settings intent extra.
 */
package com.evrotia.browser.extension.accelerateplugin;

public class Constant {
	public static final String PREFERENCE_NAME = "accelerate_plugin";
	public static final String REMIND_AGAIN = "show_again";
	public static final String BORADCAST_CATEGORY = "com.evrotia.browser.extension.accelerateplugin";
	public static final int CLEWMEMORYFINISH = 1;
	public static final String IS_ENTER_FROM_SETTING = "is_enter_from_setting"; 
	/**
	 * Extra of the BORADCAST_CATEGORY broadcast: the memory freed, in MB.
	 */
	public static final String MEMORY_FREED = "memoryFreed";
}
