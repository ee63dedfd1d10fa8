/*
 * Prepares shared game state and reports the outcome through a Handler. run sets and creates the
 * game data folder, sets TetrisActivity.adHeight to 50 dp in pixels, rounded (density 1.5 gives
 * 75), restores the saved game level, then fetches the recommended-game list into AppConfig. The
 * handler gets 0 or -1 at the end unless cancel() ran first.
 */
package com.lanverel.tetris.init;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.lanverel.tetris.TetrisActivity;
import com.lanverel.tetris.util.AppLogger;
import com.lanverel.tetris.util.ObjectFileUtil;
import com.lanverel.tetris.util.RecommendGameParser;
import com.calbedor.tools.android.SharePreferenceHelper;
import com.calbedor.tools.android.DebugLog;

import java.io.File;
import java.util.Random;

import unnamed.AppConfig;

/**
 * 游戏初始化加载数据(runnable)
 * */
public final class GameDataInitTask implements Runnable{
	private Context context = null;
	private Handler handler = null;
	/**
	 * Written by cancel() and read at the end of run(); volatile makes the write visible to the
	 * thread running run().
	 */
	private volatile boolean cancelled = false;
	public GameDataInitTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/**
	 * Builds the gamedata path under the app's data folder from the package name, creates it with
	 * any parent folders when absent, copies the AppLogger switch into DebugLog, and returns
	 * ObjectFileUtil.fileExists for that path.
	 */
	private boolean loadGameData() {
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packageInfo = null;
		try {
			packageInfo = packageManager.getPackageInfo(
					context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String dataDirectory = "/data/data/" + packageInfo.packageName;
		AppConfig.gameDataPath = dataDirectory + "/gamedata/";
		File file = new File(AppConfig.gameDataPath);
		if(!file.exists()){
			file.mkdirs();
		}
		DebugLog.enabled = AppLogger.enabled;
		return ObjectFileUtil.fileExists(AppConfig.gameDataPath);
	}
	
	public final void cancel(){
		synchronized(this){
			cancelled = true;
		}
	}

	@Override
	public final void run() {
		loadGameData();
		//得到广告高度
		TetrisActivity.adHeight = (int)((50 * context.getResources().getDisplayMetrics().density) + 0.5f);
		//检测存档文件，并初始化游戏级别
		AppConfig.gameLevel = SharePreferenceHelper.getSharepreferenceInt(context, "com.lanverel.tetris_preferences", "gameLevel");
		// A stored value of -1 is taken as no saved level: it becomes level 0 and is written back,
		// so later reads get 0.
		if(AppConfig.gameLevel == -1){
			AppConfig.gameLevel = 0;
			SharePreferenceHelper.setSharepreferenceInt(context, "com.lanverel.tetris_preferences", "gameLevel", AppConfig.gameLevel);
		}
		
		//加载推荐游戏列表
		Random random = new Random();
		// nextInt(33) gives 0 to 32, so randomNum is 1 to 33 before it is passed to
		// buildSearchUrl.
		int randomNum = random.nextInt(33) + 1;
		String searchUrl = AppConfig.buildSearchUrl(randomNum);
		AppConfig.recommendGames = RecommendGameParser.fetchRecommendGames(searchUrl);

		int result = 0;
		// result stays 0 when the list has at least one entry and becomes -1 when it is null or
		// empty.
		if (AppConfig.recommendGames == null || AppConfig.recommendGames.size() <= 0) {
			result = -1;
		}
		// Once cancel() has set cancelled, nothing is sent, so the handler gets neither 0 nor -1.
		if(!cancelled){
			handler.sendEmptyMessage(result);
		}
	}
}
