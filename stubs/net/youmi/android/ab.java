/*
 * Stand-in for the youmi ad SDK, which can't be had here: logs the settings that the app hands to
 * the SDK.
 */
package net.youmi.android;

import android.content.Context;
import android.util.Log;

public final class ab {

	public static void a(Context context, String id, String secret, String channelName) {
		Log.i("youmi", "init " + context.getPackageName() + " channel " + channelName);
	}
}
