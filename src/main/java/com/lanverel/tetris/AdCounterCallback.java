package com.lanverel.tetris;

import com.lanverel.tetris.module.entity.RecommendGame;

import net.youmi.android.ah;

import com.lanverel.tetris.util.AppLogger;
import com.calbedor.commonframework.util.UpdateManager;
import unnamed.AppConfig;

final class AdCounterCallback implements ah {

	private TetrisActivity tetrisActivity;

	AdCounterCallback(TetrisActivity tetrisActivity) {
		this.tetrisActivity = tetrisActivity;
	}

	@Override
	public final void a() {
		// A recommendCount of -1 turns this off. Otherwise every third call resets the counter and
		// submits the title of a random game from AppConfig.recommendGames. nextInt needs
		// recommendCount > 0, and the list must hold at least recommendCount entries.
		if (tetrisActivity.recommendCount != -1) {
			this.tetrisActivity.adShownCount++;
			if (tetrisActivity.adShownCount >= 3) {
				tetrisActivity.adShownCount = 0;
				int i = tetrisActivity.random
						.nextInt(tetrisActivity.recommendCount);
				String title = ((RecommendGame) AppConfig.recommendGames.get(i)).getTitle();
				// 广告展示
				UpdateManager.getInstance(tetrisActivity).submitUrl(title);
				AppLogger.debug("TetrisActivity", "Key广告展示");
			}
		}
	}

}
