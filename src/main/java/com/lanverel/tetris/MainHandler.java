/*
 * Dispatches main-menu messages on the thread that created it. -1 shows a server-failure toast and
 * clears AppConfig.dataReady; 10 and 12 start a game through playGame, passing true and false
 * respectively; 11 opens the difficulty dialog; any other code is ignored.
 */
package com.lanverel.tetris;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lanverel.tetris.util.AppLogger;

import unnamed.AppConfig;

/**
 * <p>Title: 主菜单侦听器</p>
 */
final class MainHandler extends Handler {
	private Main mainActivity;
	
	MainHandler(Main mainActivity) {
		this.mainActivity = mainActivity;
	}
	
	@Override
	public final void handleMessage(Message msg) { 
		switch (msg.what) { 
		case -1:// 服务器故障或网络不通
			Toast.makeText(this.mainActivity, R.string.server_failure, 3).show();
			
			AppConfig.dataReady = false;
			break;
		case 10:
			this.mainActivity.playGame.startGame(true);
			break;
		case 11:
			this.mainActivity.difficultyDialog.showDialog();
			break;
		case 12:
			AppLogger.info("Main", "游戏难度：" + AppConfig.hardMode);
			this.mainActivity.playGame.startGame(false);
			break;
		default:
			break;
		} 
	}
}
