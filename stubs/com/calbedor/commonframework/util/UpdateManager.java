/*
 * Stand-in for the maker's common framework library, which can't be had here: keeps and logs the
 * recommended-game titles submitted to it, and logs the screens' status reports.
 */
package com.calbedor.commonframework.util;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class UpdateManager {

	private static final String TAG = "UpdateManager";
	private static UpdateManager instance;

	private final List<String> titles = new ArrayList<String>();

	public static synchronized UpdateManager getInstance(Context context) {
		if (instance == null) {
			instance = new UpdateManager();
		}
		return instance;
	}

	public synchronized void submitUrl(String title) {
		titles.add(title);
		Log.i(TAG, "submit " + titles.size() + ": " + title);
	}

	public static void reportStatus(Context context, int status) {
		Log.i(TAG, "status " + context.getClass().getSimpleName() + " " + status);
	}
}
