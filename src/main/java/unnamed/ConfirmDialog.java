/*
 * Shows a yes/no dialog built from the confirm_dialog layout on the first call and reused after
 * that. Both buttons share one ButtonClickListener, and the handler is kept in a package-visible
 * field.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.lanverel.tetris.R;

public final class ConfirmDialog 
		extends BaseDialog {
	
	private Button yesButton;
	private Button noButton;
	
	private View.OnClickListener clickListener = new ButtonClickListener(this);
	Handler handler;
	
	public ConfirmDialog(final Context context, Handler handler) {
		super(context);
		this.handler = handler;
	}

	public final void showDialog() {
		if(this.dialog == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
			this.dialog = builder.create();
			// show() comes before setContentView because an AlertDialog installs its own content
			// when it is first shown, which would replace a layout set earlier.
			this.dialog.show();
			this.dialog.setCancelable(true);
			this.dialog.setCanceledOnTouchOutside(true);
			this.dialog.setContentView(R.layout.confirm_dialog);
			this.yesButton = (Button) this.dialog.findViewById(R.id.confirmdialog_yes);
			this.yesButton.setOnClickListener(this.clickListener);
			this.noButton = (Button) this.dialog.findViewById(R.id.confirmdialog_no);
			this.noButton.setOnClickListener(this.clickListener);
		} else {
			// Later calls show the same dialog again, keeping its buttons and listener.
			this.dialog.show();
		}
	}

}
