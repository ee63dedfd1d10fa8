/*
 * Stand-in for the analytics, update and feedback SDK that the first commit holds pieces of:
 * window and screen setup, time on screen, the installer for a downloaded update, and the logging
 * of report payloads.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import java.io.File;

import org.json.JSONObject;

public final class ScreenHelper {

	private static final String TAG = "MobclickAgent";

	static ScreenHelper instance = new ScreenHelper();

	private long resumedAt;

	public static void setupWindow(Activity activity) {
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	public static void setupScreen(Activity activity) {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		AppConfig.screenWidth = metrics.widthPixels;
		AppConfig.screenHeight = metrics.heightPixels;
	}

	public static void setupOrientation(Activity activity) {
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	public static void onResume(Context context) {
		instance.resumedAt = System.currentTimeMillis();
	}

	public static void onPause(Context context) {
		Log.i(TAG, context.getClass().getSimpleName() + " shown "
				+ (System.currentTimeMillis() - instance.resumedAt) + " ms");
	}

	static void installApk(Context context, File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	static void handleUpdate(Context context, JSONObject payload) {
		Log.i(TAG, "update " + payload);
	}

	static void handleOnlineConfig(Context context, JSONObject payload) {
		Log.i(TAG, "online_config " + payload);
	}

	static void sendReport(Context context, JSONObject payload) {
		Log.i(TAG, "report " + payload);
	}
}
