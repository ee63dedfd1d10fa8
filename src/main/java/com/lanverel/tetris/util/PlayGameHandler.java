/*
 * On message 0 from PlayGame's loader, starts TetrisActivity with the archive and chosen-level
 * extras. Other message codes are ignored.
 */
package com.lanverel.tetris.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.lanverel.tetris.TetrisActivity;

final class PlayGameHandler extends Handler {
	private PlayGame game;

	PlayGameHandler(PlayGame game) {
		super();
		this.game = game;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 0) {
			Intent intent = new Intent(game.context, TetrisActivity.class);
			intent.putExtra("isArchive", game.isArchive);
			intent.putExtra("isChooseLevel", game.hasChooseLevel);
			if (game.hasChooseLevel) {
				intent.putExtra("chooseLevel", game.chooseLevel);
			}
			
			// Disables keys before the screen starts, and GameRunnable skips automatic falls while
			// keyEnabled is false.
			TetrisActivity.keyEnabled = false;
			game.context.startActivity(intent);
			((Activity)game.context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			System.gc();
		}
	}
}
