/*
 * Handles level-screen messages. what 11 stores the chosen level and opens the difficulty dialog;
 * what 12 deletes the save, starts a new game and releases the level screen's bitmaps; any other
 * value is ignored.
 */
package com.lanverel.tetris;

import android.os.Handler;
import android.os.Message;

import unnamed.GameSaver;

/**
 * <p>Title: 关卡选择侦听器</p>
 */
final class LevelHandler extends Handler {
	private GameLevelActivity levelActivity;

	LevelHandler(GameLevelActivity levelActivity) {
		super();
		
		this.levelActivity = levelActivity;
	}
	
	// 设置关卡时的处理
	@Override
	public final void handleMessage(Message msg) { 
		if (msg.what == 11) {// 进入设置关卡
			// The array is built with arg2 first, then arg1.
			levelActivity.playGame.setChooseLevel(new int[] { msg.arg2, msg.arg1 });
			levelActivity.difficultyDialog.showDialog();
		} else if (msg.what == 12) { // 从新进行游戏(需要删除存档)
			GameSaver.delete();
			levelActivity.playGame.startGame(false);
			levelActivity.releaseResources();
		} 
	} 
}
