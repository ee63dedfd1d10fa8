/*
 * Stand-in for the youmi ad SDK, which can't be had here: keeps the settings that the app hands to
 * the SDK.
 */
package net.youmi.android;

import android.content.Context;
import android.util.Log;

public final class ab {

	static String appId;
	static String appSecret;
	static String channel;

	public static void a(Context context, String id, String secret, String channelName) {
		appId = id;
		appSecret = secret;
		channel = channelName;
		Log.i("youmi", "init " + context.getPackageName() + " channel " + channelName);
	}
}
