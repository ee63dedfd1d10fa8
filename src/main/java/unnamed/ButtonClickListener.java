/*
 * Handles clicks on a confirm dialog's yes and no buttons: each click dismisses the holder's
 * dialog, then sends message 10 (yes) or 11 (no) to the holder's handler.
 */
package unnamed;

import android.view.View;
import com.lanverel.tetris.R;

/**
 * 对话框任务栏按钮被点击监听器
 * 
 */
final class ButtonClickListener implements View.OnClickListener {
	private ConfirmDialog holder;

	ButtonClickListener(ConfirmDialog holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirmdialog_yes:
			holder.dialog.dismiss();
			holder.handler.sendEmptyMessage(10);
			break;
		case R.id.confirmdialog_no:
			holder.dialog.dismiss();
			holder.handler.sendEmptyMessage(11);
			break;
		default:
			break;
		}
	}
}
