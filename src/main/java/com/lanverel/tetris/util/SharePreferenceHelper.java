/*
 * Wraps private SharedPreferences files. One method reads a boolean flag that defaults to true,
 * and the other writes an int and commits it at once.
 */
package com.lanverel.tetris.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceHelper {
	public static boolean getSharePreferenceBoolean(Context context, String spName, String paramName) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
		boolean state = true;
		
		if (sharedPreferences != null) {
			// A key that was never written reads as true, so flags start out enabled.
			state = sharedPreferences.getBoolean(paramName, true);
		}
		return state;
	}
	
	/**
	 * 在名为spName的SharedPreferences中将sharePreferenceKey设置为sharePreferenceValue
	 */
	public static void setSharepreferenceInt(Context context, String spName, String sharePreferenceKey, int sharePreferenceValue) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
		SharedPreferences.Editor shpEditor = sharedPreferences.edit();
		// commit writes synchronously on the calling thread, and its boolean result is ignored.
		shpEditor.putInt(sharePreferenceKey, sharePreferenceValue).commit();
	}
}
