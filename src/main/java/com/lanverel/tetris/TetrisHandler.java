package com.lanverel.tetris;

import android.os.Handler;
import android.os.Message;

import com.lanverel.tetris.util.AppLogger;
import com.lanverel.tetris.util.TetrisManager;
import com.lanverel.tetris.view.GameSurfaceView;

import unnamed.FeedbackToasts;

final class TetrisHandler extends Handler {

	private TetrisActivity tetrisActivity;

	TetrisHandler(TetrisActivity tetrisActivity) {
		this.tetrisActivity = tetrisActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Message codes: 0 re-enables input; 1 and 20 show the pause dialog; 2 stops music and
		// closes the screen; 3 pauses; 4 resumes the music; 11 shows the new stage's preview; 12
		// resets the board; -1 ends the game with the result dialog. Unknown codes are ignored.
		switch (msg.what) {
		case 0:
			TetrisActivity.keyEnabled = true;
			tetrisActivity.surfaceView.setFlag(true);
			break;

		case 1: // 游戏结束
			AppLogger.info("TetrisActivity", "弹出对话框");
			tetrisActivity.pauseDialog.show();
			break;

		case 2: // 回收资源
			tetrisActivity.musicPlayer.stop();
			tetrisActivity.surfaceView.setFlag(false);
			tetrisActivity.finish();
			break;

		case 3: // 游戏暂停
			tetrisActivity.musicPlayer.pause();
			TetrisActivity.isArchive = true;
			break;

		case 4: // 游戏唤醒
			tetrisActivity.startMusic();
			break;

		case 6:
			// msg.obj must be non-null, because its toString() is the toast text.
			FeedbackToasts.showTopToast(tetrisActivity, msg.obj.toString());
			break;

		case 7:
			FeedbackToasts.showTopToast(tetrisActivity, "你的方块被悄悄地移动了");
			break;

		case 10:
			FeedbackToasts.showToast(tetrisActivity);
			break;

		case 11: // 显示新阶段的预览
			tetrisActivity.levelPreviewDialog
					.showLevel(TetrisManager.scorePanel.getStage());
			break;

		case 12: // 重置游戏数据
			GameSurfaceView.resetBoard();
			break;

		case 15:
			// arg1 is passed through to showImageToast unchanged.
			FeedbackToasts.showImageToast(tetrisActivity, msg.arg1);
			break;

		case 20: // 游戏结束
			tetrisActivity.musicPlayer.pause();
			// Unlike case 1, game over here also pauses the music and sets gameState to 2 before
			// showing the dialog.
			GameSurfaceView.gameState = 2;
			tetrisActivity.pauseDialog.show();
			break;

		case 21:
			tetrisActivity.musicPlayer.play();
			break;

		case -1:
			tetrisActivity.stopGame();
			break;
		default:
			break;
		}
	}

}
