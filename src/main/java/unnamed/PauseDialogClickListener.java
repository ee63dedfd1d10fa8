/*
 * Maps pause-menu clicks to game actions by writing GameSurfaceView.gameState and messaging
 * TetrisActivity. Resume, restart and quit close the dialog first. Settings leaves it open, marks
 * the music paused and opens SettingActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.lanverel.tetris.R;
import com.lanverel.tetris.TetrisActivity;
import com.lanverel.tetris.view.GameSurfaceView;
import com.lanverel.tetris.view.setting.SettingActivity;

final class PauseDialogClickListener implements View.OnClickListener {
	
	private PauseDialog dialog;

	PauseDialogClickListener(final PauseDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View view) {
		switch (view.getId()) {
		case R.id.pausedialog_resume:
			this.dialog.dialog.dismiss();
			GameSurfaceView.gameState = 0;
			break;
		case R.id.pausedialog_restart:
			this.dialog.dialog.dismiss();
			((TetrisActivity) this.dialog.context).handler.sendEmptyMessage(2);
			GameSurfaceView.gameState = 1;
			break;
		case R.id.pausedialog_setting:
			TetrisActivity.musicPaused = true;
			Intent intent = new Intent(this.dialog.context, SettingActivity.class);
			this.dialog.context.startActivity(intent);
			break;
		case R.id.pausedialog_quit:
			this.dialog.dialog.dismiss();
			GameSurfaceView.gameState = 4;
			break;

		default:
			break;
		}
	}

}
