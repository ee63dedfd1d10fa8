package unnamed;

import android.view.View;

import com.lanverel.tetris.R;

final class DialogClickListener implements View.OnClickListener {
	
	private LevelPreviewDialog dialog;

	DialogClickListener(final LevelPreviewDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View view) {
		// Only the close button is handled. It closes the dialog and then posts message 12 to the
		// preview dialog's handler.
		switch (view.getId()) {
		case R.id.cd_closeButton:
			this.dialog.dialog.dismiss();
			this.dialog.handler.sendEmptyMessage(12);
			break;

		default:
			break;
		}
	}
	
}
