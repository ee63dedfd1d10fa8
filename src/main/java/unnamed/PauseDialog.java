/*
 * Shows the pause menu, built from pause_dialog on the first show(), with resume, restart,
 * settings and quit buttons all routed to one PauseDialogClickListener. Back presses and outside
 * touches don't close it. dismiss() doesn't close the window itself; it releases the decor view
 * through BitmapRecycler and drops the reference, so the next show() builds a fresh dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.lanverel.tetris.R;

public final class PauseDialog 
		extends BaseDialog {

private Button resumeButton;
	
	private Button quitButton;
	
	private Button settingButton;
	
	private Button restartButton;
	
	private View.OnClickListener clickListener = new PauseDialogClickListener(this);

	public PauseDialog(final Context context) {
		super(context);
	}

	public final void show() {
		if(this.dialog == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
			this.dialog = builder.create();
			this.dialog.show();
			this.dialog.setCancelable(false);
			this.dialog.setContentView(R.layout.pause_dialog);
			this.resumeButton = (Button) this.dialog.findViewById(R.id.pausedialog_resume);
			this.resumeButton.setOnClickListener(this.clickListener);
			this.restartButton = (Button) this.dialog.findViewById(R.id.pausedialog_restart);
			this.restartButton.setOnClickListener(this.clickListener);
			this.settingButton = (Button) this.dialog.findViewById(R.id.pausedialog_setting);
			this.settingButton.setOnClickListener(this.clickListener);
			this.quitButton = (Button) this.dialog.findViewById(R.id.pausedialog_quit);
			this.quitButton.setOnClickListener(this.clickListener);
		} else {
			// Later shows reuse the built dialog and its button wiring.
			this.dialog.show();
		}
	}

	public final void dismiss() {
		this.dismissDialog();
	}

}
