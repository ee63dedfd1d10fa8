/*
 * Sends debug messages to Log.d only while the public static enabled flag is true.
 */
package com.calbedor.tools.android;

import android.util.Log;

public final class DebugLog
{
	public static boolean enabled = true;
	public static void debug(String tag, String msg)
	{
		if (enabled)
		{
			Log.d(tag, msg);
		}
	}
}
