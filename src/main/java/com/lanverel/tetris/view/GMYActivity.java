/*
 * Base activity for the game's screens. onCreate makes the window fullscreen with no title bar and
 * registers the activity with ActivityManager. The pause and resume hooks forward to ScreenHelper,
 * and resume also reports to UpdateManager. logMemoryUsage writes the runtime's free, total and
 * maximum heap sizes to the log.
 */
package com.lanverel.tetris.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.lanverel.tetris.util.ActivityManager;
import com.lanverel.tetris.util.AppLogger;
import com.calbedor.commonframework.util.UpdateManager;

import unnamed.ScreenHelper;

/**
 * <br>
 * GMYActivity 继承自Activity，增加了：列出内存使用情况的功能
 * 
 */
public abstract class GMYActivity extends Activity {

	/**
	 * <b>列出内存使用情况</b>
	 */
	public final void logMemoryUsage() {
		// The tag is the runtime class, so each subclass logs under its own name.
		String tag = getClass().getName();
		AppLogger.info(tag, "剩余内存大小：" + Runtime.getRuntime().freeMemory() );
		AppLogger.info(tag, "虚拟机分配的内存：" + Runtime.getRuntime().totalMemory());
		AppLogger.info(tag, "可以使用的最大内存：" + Runtime.getRuntime().maxMemory());
	}
	
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// A window feature can only be requested before any content is set, so subclasses have to
		// call super.onCreate before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ActivityManager.getInstance().addActivity(this);
	}
	
	protected void onPause() {
		super.onPause();
		ScreenHelper.onPause(this);
	}
	
	protected void onResume() {
		super.onResume();
		ScreenHelper.onResume(this);
		UpdateManager.reportStatus(this, -1);
	}
}
