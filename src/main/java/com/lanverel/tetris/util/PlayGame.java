/*
 * startGame stores the archive choice and runs StartGameInit on a new thread. PlayGameHandler then
 * reads these fields to open the game screen.
 */
package com.lanverel.tetris.util;

import android.content.Context;
import android.os.Handler;

import com.lanverel.tetris.init.StartGameInit;

import unnamed.AppConfig;

/**
 * 主要用于资源加载，加载完成后启动游戏界面
 */
public class PlayGame {
	Context context;
	/**
	 * The no-argument Handler binds to the creating thread's Looper, so PlayGame must be built on
	 * such a thread.
	 */
	private Handler handler = new PlayGameHandler(this);
	private StartGameInit startGameInit;
	boolean isArchive = false;
	boolean hasChooseLevel = false;
	int[] chooseLevel;

	public PlayGame(Context context) {
		this.context = context;
		startGameInit = new StartGameInit(context, handler);
	}
	
	public final void startGame(boolean isArchive) {
		this.isArchive = isArchive;
		
		startGameInit.setStyleEntity(AppConfig.styleName);
		new Thread(startGameInit).start();
	}
	
	/**
	 * 指定开始的等级
	 */
	public void setChooseLevel(int[] chooseLevel) {
		if (chooseLevel.length > 0) {
			hasChooseLevel = true;
			this.chooseLevel = chooseLevel;
		}
	}
}
