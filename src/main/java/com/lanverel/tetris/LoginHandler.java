/*
 * Runs when the login screen receives a message. Unless the message is -1, it submits the titles
 * of up to five recommended games to UpdateManager. In every case it then opens Main with a fade
 * and finishes the login activity.
 */
package com.lanverel.tetris;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.lanverel.tetris.module.entity.RecommendGame;
import com.calbedor.commonframework.util.UpdateManager;

import unnamed.AppConfig;

/**
 * <p>Title: 用户登陆侦听器</p>
 */
final class LoginHandler extends Handler {
	private TetrisLogin loginActivity;

	LoginHandler(TetrisLogin loginActivity) {
		super();
		this.loginActivity = loginActivity;
	}

	@Override
	public final void handleMessage(Message message) {
		if (message.what != -1) {// 没有网络时,后面不采取任何动作
			Context context = this.loginActivity;

			int length;// 保证最多查询5次
			// At most five titles are submitted: 8 recommended games give 5, 3 give 3.
			if (AppConfig.recommendGames.size() > 5) {
				length = 5;
			} else {
				length = AppConfig.recommendGames.size();
			}
			for (int i = 0; i < length; i++) {
				UpdateManager.getInstance(context).submitUrl(
						((RecommendGame) AppConfig.recommendGames.get(i)).getTitle());
			}
		}

		// 开始进入游戏
		Intent value = new Intent(this.loginActivity, Main.class);
		this.loginActivity.startActivity(value);
		this.loginActivity.overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);
		this.loginActivity.finish();
	}
}
