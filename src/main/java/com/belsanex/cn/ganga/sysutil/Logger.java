/*
 * Writes debug-level messages to Android's log under the given tag.
 */
package com.belsanex.cn.ganga.sysutil;

import android.util.Log;

public final class Logger {

	private Logger() {
	}

	public static void log(String tag, String message) {
		Log.d(tag, message);
	}
}
