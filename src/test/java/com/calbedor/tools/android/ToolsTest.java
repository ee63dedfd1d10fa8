/*
 * Robolectric tests for a set of Android helpers: manifest meta-data, package and network
 * information, preference getters and setters from two helper classes, a switchable debug log, and
 * a task that stops posting to a Handler once stopped. Each test sets up state through Robolectric
 * shadows of the package manager, connectivity manager, shared preferences, log and main looper.
 * It then checks only what the helper returns, stores or sends.
 */
package com.calbedor.tools.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void appMetaDataReadsTheApplicationsMetaData() throws Exception {
		PackageManager manager = context.getPackageManager();
		PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
		// The package is fetched, given a meta-data bundle and installed again, so the shadow
		// package manager answers with that bundle.
		info.applicationInfo.metaData = new Bundle();
		info.applicationInfo.metaData.putString("CHANNEL", "shop");
		shadowOf(manager).installPackage(info);
		assertEquals("shop", AppMetaData.getMetaDataString(context, "CHANNEL"));
		// A key absent from the bundle must come back as null.
		assertNull(AppMetaData.getMetaDataString(context, "MISSING"));
	}

	/**
	 * Makes the shadow connectivity manager report one connected network of the given type with
	 * apn as its extra info, or none at all when type is negative. It then returns the code
	 * DeviceInfo derives.
	 */
	private int networkType(int type, String apn) {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = null;
		if (type >= 0) {
			network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
					NetworkInfo.State.CONNECTED);
			shadowOf(network).setExtraInfo(apn);
		}
		shadowOf(connectivity).setActiveNetworkInfo(network);
		return DeviceInfo.getNetworkType(context);
	}

	@Test
	public void deviceInfoTellsThePackageAndTheNetworkKind() {
		assertEquals("com.lanverel.tetris", DeviceInfo.getPackageInfo(context).packageName);
		// Expected codes are 1 for Wi-Fi and 2 and 3 for the two mobile extras shown. Both mobile
		// with no extra info and no active network give 4.
		assertEquals(1, networkType(ConnectivityManager.TYPE_WIFI, null));
		assertEquals(2, networkType(ConnectivityManager.TYPE_MOBILE, "CMWAP"));
		assertEquals(3, networkType(ConnectivityManager.TYPE_MOBILE, "cmnet"));
		assertEquals(4, networkType(ConnectivityManager.TYPE_MOBILE, null));
		assertEquals(4, networkType(-1, null));
	}

	@Test
	public void bothPreferenceHelpersStoreAndTellAMissingKeyApart() {
		// A key never written must read as -1, so a missing key can be told apart from stored
		// values such as 3.
		assertEquals(-1, SharePreferenceHelper.getSharepreferenceInt(context, "tools", "count"));
		SharePreferenceHelper.setSharepreferenceInt(context, "tools", "count", 3);
		SharePreferenceHelper.setSharepreferenceLong(context, "tools", "time", 9L);
		SharePreferenceHelper.setSharepreferenceString(context, "tools", "name", "x");
		assertEquals(3, SharePreferenceHelper.getSharepreferenceInt(context, "tools", "count"));
		// The long and string values are read back from the raw "tools" preferences in mode 0
		// (private), so the check does not depend on getters for those types.
		assertEquals(9L, context.getSharedPreferences("tools", 0).getLong("time", 0));
		assertEquals("x", context.getSharedPreferences("tools", 0).getString("name", null));

		// The game's own helper must answer true for a boolean key never written, and false once
		// false is stored directly.
		assertTrue(com.lanverel.tetris.util.SharePreferenceHelper.getSharePreferenceBoolean(context, "game", "sound"));
		context.getSharedPreferences("game", 0).edit().putBoolean("sound", false).commit();
		assertFalse(com.lanverel.tetris.util.SharePreferenceHelper.getSharePreferenceBoolean(context, "game", "sound"));
		com.lanverel.tetris.util.SharePreferenceHelper.setSharepreferenceInt(context, "game", "level", 4);
		assertEquals(4, context.getSharedPreferences("game", 0).getInt("level", 0));
	}

	@Test
	public void debugLogIsSilentWhenDisabled() {
		DebugLog.debug("tools", "on");
		DebugLog.enabled = false;
		DebugLog.debug("tools", "off");
		// enabled is turned back on before the asserts, so a failing assertion cannot leave
		// logging off. Only the message logged while logging was on may appear under the tag.
		DebugLog.enabled = true;
		assertEquals(1, ShadowLog.getLogsForTag("tools").size());
		assertEquals("on", ShadowLog.getLogsForTag("tools").get(0).msg);
	}

	@Test
	public void aStoppedTaskSendsNothingMore() {
		final List<Message> messages = new ArrayList<Message>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Message.obtain copies the message because the looper recycles each one after
				// handleMessage returns, which would clear what and obj before the asserts.
				messages.add(Message.obtain(msg));
			}
		};
		StoppableTask task = new StoppableTask(handler) {
			@Override
			public void run() {
				sendMessage(1, "done");
				sendMessage(2, null);
			}
		};
		// The first run queues two messages. After stop, the second run must queue none, so idling
		// delivers exactly those two.
		task.run();
		task.stop();
		task.run();
		// Queued messages reach handleMessage only when the main looper is idled here.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(task.isRunning());
		assertEquals(2, messages.size());
		assertEquals("done", messages.get(0).obj);
		assertNull(messages.get(1).obj);
		assertEquals(2, messages.get(1).what);
	}
}
