/*
 * Shows a difficulty choice dialog with two radio buttons and a confirm button, built from the
 * choice_dialog layout the first time showDialog runs while no dialog exists. Both radios share
 * one SoundToggleListener. The dismiss listener and the confirm button's listener are each given
 * this dialog. The Handler passed to the constructor is kept in a package-visible field.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import com.lanverel.tetris.R;

public final class ChoiceDialog extends BaseDialog {

	/**
	 * One listener instance serves both radio buttons, so it reacts to check changes on either of
	 * them.
	 */
	private CompoundButton.OnCheckedChangeListener checkListener = new SoundToggleListener(this);

	private RadioButton radioFirst;
	private RadioButton radioSecond;
	private Button confirmButton;

	Handler handler;

	public ChoiceDialog(Context context, Handler handler) {
      super(context);
      this.handler = handler;
	}
	
	public final void showDialog() {
		// DismissListener drops the dialog, so each call after a dismissal builds it anew, with
		// the radio of the difficulty now in AppConfig.hardMode checked.
		if (dialog == null) {
			dialog = new AlertDialog.Builder(context).create();
			// show() comes before setContentView, so the custom layout replaces the alert's
			// default content instead of being overwritten when the dialog is first created.
			dialog.show();
			// 设置对话框显示时可取消
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);

			dialog.setContentView(R.layout.choice_dialog);
			dialog.setOnDismissListener(new DismissListener(this));

			radioFirst = (RadioButton) dialog.findViewById(R.id.radio0);
			radioFirst.setOnCheckedChangeListener(checkListener);

			radioSecond = (RadioButton) dialog.findViewById(R.id.radio1);
			radioSecond.setOnCheckedChangeListener(checkListener);
			(AppConfig.hardMode ? radioFirst : radioSecond).setChecked(true);

			confirmButton = ((Button) this.dialog.findViewById(R.id.confirm));
			confirmButton.setOnClickListener(new CancelClickListener(this));

		} else {

			// The existing dialog is reused as is, so the radios keep whatever state they were
			// left in.
			dialog.show();
		}
	}

}
