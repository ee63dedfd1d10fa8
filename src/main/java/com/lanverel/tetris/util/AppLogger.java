/*
 * Wraps android.util.Log so that one static switch, enabled, silences every level at once. debug,
 * info, log and error map to Log.d, Log.i, Log.v and Log.e.
 */
package com.lanverel.tetris.util;

import android.util.Log;

/**
 * 日志输出，enabled为false时不输出
 */
public final class AppLogger {

	public static boolean enabled = true;

	/**
	 * 渠道名，初始化广告时传入
	 */
	public static String channel = "lanverel";

	public static void debug(String tag, String msg) {
		if (enabled) {
			Log.d(tag, msg);
		}
	}

	public static void info(String tag, String msg) {
		if (enabled) {
			Log.i(tag, msg);
		}
	}

	public static void log(String tag, String msg) {
		if (enabled) {
			Log.v(tag, msg);
		}
	}

	public static void error(String tag, String msg) {
		if (enabled) {
			Log.e(tag, msg);
		}
	}
}
