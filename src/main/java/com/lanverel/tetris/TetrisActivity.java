/*
 * Hosts one game round. onCreate reads the archive and chosen-level flags from the launching
 * intent into static fields, allocates a fresh board, spawns the first shape, and prepares
 * background music, dialogs and the ad view; messages go to TetrisHandler. Play is drawn by
 * GameSurfaceView, which receives the direction keys while keyEnabled is set. The public static
 * flags can be read and set by other classes. onResume reloads the sound, vibration, touch and
 * shadow preferences. onDestroy recycles the game bitmaps, releases the sound pool, closes the
 * music file descriptor and closes the dialogs.
 */
package com.lanverel.tetris;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.lanverel.tetris.module.entity.Shape;
import com.lanverel.tetris.util.AppLogger;
import com.lanverel.tetris.util.BitmapRecycler;
import com.lanverel.tetris.util.SharePreferenceHelper;
import com.lanverel.tetris.util.TetrisManager;
import com.lanverel.tetris.view.GMYActivity;
import com.lanverel.tetris.view.GameSurfaceView;

import java.io.IOException;
import java.util.Random;

import net.youmi.android.AdView;
import net.youmi.android.ab;
import net.youmi.android.ah;

import unnamed.AppConfig;
import unnamed.AssetHolder;
import unnamed.BackgroundMusic;
import unnamed.FeedbackToasts;
import unnamed.GameImages;
import unnamed.HighScoreDialog;
import unnamed.LevelPreviewDialog;
import unnamed.PauseDialog;

/**
 * <p>Title: 游戏中心启动类</p>
 */
public class TetrisActivity extends GMYActivity {
	
	/**选择关卡游戏*/
	public static int[] chooseLevel;
	
	/**广告的高度*/
	public static int adHeight;
	
	/**由于存档*/
	public static boolean isArchive = false;
	/**由于选择关卡模式*/
	public static boolean isChooseLevel = false;
	/**游戏菜单暂停*/
	public static boolean musicPaused = false;
	/**键盘侦听*/
	public static boolean keyEnabled = false;
	/**Activity活跃*/
	public static boolean activityAlive = false;
	
	/**
	 * Stays null until onCreate finds it in the layout; onKeyDown checks for null before
	 * forwarding keys.
	 */
	GameSurfaceView surfaceView = null;
	BackgroundMusic musicPlayer;
	PauseDialog pauseDialog;
	LevelPreviewDialog levelPreviewDialog;
	HighScoreDialog highScoreDialog;
	 
	Random random;
	int adShownCount = 0;
	int recommendCount = 0;
	
	/**广告悬浮*/
    private AdView adView;
    private ah adListener = new AdCounterCallback(this);
    
    /**侦听器*/
    public Handler handler = new TetrisHandler(this);
	
	//停止背景音乐，释放内存后显示结果对话框
	void stopGame() {
		musicPlayer.stop();
		System.gc();
		highScoreDialog.show();
	}
	
	//背景音乐开启时，启动播放线程
	void startMusic() {
		if (AppConfig.bgMusicOn) {
			// Each call made while bgMusicOn is true starts a new TetrisUpdateThread.
			new TetrisUpdateThread(this).start();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 初始化广告
		ab.a(this, "YOUR_APP_ID", "YOUR_APP_SECRET", AppLogger.channel);
		// Set here and cleared in onDestroy, so it is true only between those two calls.
		activityAlive = true;
		// recommendCount is the number of recommended games, or -1 when the list is null or
		// empty, so -1 means there is nothing to count.
		if (AppConfig.recommendGames != null && AppConfig.recommendGames.size() > 0) {
			this.recommendCount = AppConfig.recommendGames.size();
		} else {
			recommendCount = -1;
		}
		
		//主要用在开始关卡选择游戏处
		Intent request = this.getIntent();
		isArchive = request.getBooleanExtra("isArchive", false);
		isChooseLevel = request.getBooleanExtra("isChooseLevel", false);
		// chooseLevel is read only when isChooseLevel is true; otherwise the static keeps whatever
		// it held before.
		if(isChooseLevel) {
			chooseLevel = request.getIntArrayExtra("chooseLevel");
		}
		
		AppLogger.info("TetrisActivity", "游戏难度：" + AppConfig.hardMode);
		
		levelPreviewDialog = new LevelPreviewDialog(this, handler);
		highScoreDialog = new HighScoreDialog(this);
		
		//Game logic initialization
		Shape.board = new int[AppConfig.boardRows][AppConfig.boardColumns];
		// The board just allocated holds only zeros and is replaced before spawnShape runs, so
		// each game starts from an empty grid.
		TetrisManager.spawnShape();
		// The player is built from AssetHolder.descriptor, which onDestroy closes and sets to
		// null, so the descriptor must be set again before another game is created.
		musicPlayer = new BackgroundMusic(AssetHolder.descriptor);
		random = new Random();
		
		//View initialization
		setContentView(R.layout.play);
		AppLogger.debug("TetrisActivity", "广告的高度：" + adHeight);
		adView = (AdView) this.findViewById(R.id.adView);
		adView.setAdViewListener(adListener);
		surfaceView = (GameSurfaceView) this.findViewById(R.id.game_panel);
		
		pauseDialog = new PauseDialog(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		AppLogger.debug("TetrisActivity", "onDestroy :关闭activity");
		activityAlive = false;
		
		BitmapRecycler.recycle(GameImages.gameBackground);
		BitmapRecycler.recycle(GameImages.fontImage);
		BitmapRecycler.recycle(GameImages.numberImage);
		BitmapRecycler.recycle(GameImages.comboNumberBackground);
		BitmapRecycler.recycle(GameImages.rotateButton);
		BitmapRecycler.recycle(GameImages.downButton);
		BitmapRecycler.recycle(GameImages.dropButton);
		BitmapRecycler.recycle(GameImages.leftButton);
		BitmapRecycler.recycle(GameImages.rightButton);
		BitmapRecycler.recycle(GameImages.pauseButton);
		BitmapRecycler.recycle(GameImages.shapes);
		BitmapRecycler.recycle(GameImages.shapeShadows);
		BitmapRecycler.recycle(GameImages.bigNumbers);
		BitmapRecycler.recycle(GameImages.deleteEffects1);
		BitmapRecycler.recycle(GameImages.deleteEffects2);
		BitmapRecycler.recycle(GameImages.deleteEffects3);
		BitmapRecycler.recycle(GameImages.deleteEffects4);
		BitmapRecycler.recycle(GameImages.startCountdown);
		BitmapRecycler.recycle(GameImages.comboEffect);
		BitmapRecycler.recycle(GameImages.levelUpEffect);
		BitmapRecycler.recycle(GameImages.blastEffect);
		
		// Every sound id is unloaded and the pool released before its reference is dropped. After
		// this, soundPool and soundMap stay null until set again.
		for(int i = 0; i < FeedbackToasts.soundIds.length; i ++) {
			FeedbackToasts.soundPool.unload(FeedbackToasts.soundIds[i]);
		}
		FeedbackToasts.soundPool.release();
		FeedbackToasts.soundPool = null;
		FeedbackToasts.soundMap.clear();
		FeedbackToasts.soundMap = null;
		
		try {
			// The descriptor is closed only if present. It is set to null in every case, even when
			// close throws an IOException, which is only printed.
			if(AssetHolder.descriptor != null) {
				AssetHolder.descriptor.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		AssetHolder.descriptor = null;
		
		System.gc();
		
		// pauseDialog is dismissed and levelPreviewDialog recycled last, after the bitmap, sound
		// and file cleanup.
		pauseDialog.dismiss();//关闭所有对话框
		levelPreviewDialog.recycle();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// flag starts true, so when keyEnabled is false every key, Back included, is reported as
		// handled and does nothing.
		boolean flag = true;
		
		if(keyEnabled) {
			AppLogger.debug("TetrisActivity", "按下：" + keyCode);
			
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_DPAD_LEFT:
			case KeyEvent.KEYCODE_DPAD_RIGHT:
			case KeyEvent.KEYCODE_DPAD_DOWN:
			case KeyEvent.KEYCODE_DPAD_UP:
				// Only the five D-pad keys reach the game view.
				if (surfaceView != null)
					surfaceView.onKeyDown(keyCode);
				break;
			case KeyEvent.KEYCODE_MENU:
				// Menu is consumed while keys are enabled.
				break;
			case KeyEvent.KEYCODE_BACK:
				if(!AppConfig.gameOver) {
					// The game state is set to 2 before the pause dialog is shown. When gameOver
					// is true, Back returns false and is not handled here.
					GameSurfaceView.gameState = 2;
					pauseDialog.show();//进行中间对话框
				} else {
					flag = false;
				}
				break;
			default:
				// Returning false leaves other keys unhandled by this activity; super.onKeyDown is
				// not called.
				flag = false;
			}
		}
		
		return flag;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Only the superclass runs here, so the extras read in onCreate are not read again for a
		// new intent.
		super.onNewIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		// Music is paused only when musicPaused was set before this pause.
		if (musicPaused) {
			musicPlayer.pause();
		}
		
		AppLogger.debug("TetrisActivity", "onPause ");
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		AppLogger.debug("TetrisActivity", "onResume ");
		
		// The preferences are reloaded on every resume, so values saved while this activity was in
		// the background take effect on return.
		AppConfig.bgMusicOn = SharePreferenceHelper.getSharePreferenceBoolean(
				this, "com.lanverel.tetris_preferences", "bgMusic");
		AppConfig.effectMusicOn = SharePreferenceHelper
				.getSharePreferenceBoolean(this, "com.lanverel.tetris_preferences",
						"effectMusic");
		AppConfig.vibratorOn = SharePreferenceHelper
				.getSharePreferenceBoolean(this, "com.lanverel.tetris_preferences",
						"control_Vibrator");
		AppConfig.touchControlOn = SharePreferenceHelper
				.getSharePreferenceBoolean(this, "com.lanverel.tetris_preferences",
						"control_Touch");
		AppConfig.shadowOn = SharePreferenceHelper
				.getSharePreferenceBoolean(this, "com.lanverel.tetris_preferences",
						"control_Shadow");

		// With background music off, the player is stopped. With it on, play resumes only if
		// musicPaused was set, which pairs with the pause in onPause.
		if (!AppConfig.bgMusicOn) {
			musicPlayer.stop();
		} else if (musicPaused){
			musicPlayer.play();
		}
		
		musicPaused = false;//由于覆盖对话框都可能导致onPause一次。
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		AppLogger.debug("TetrisActivity", "onResume ");
	}
}
