/*
 * When a level preview dialog is dismissed, it dismisses the Android dialog and has the owner
 * release its views and drop its reference.
 */
package unnamed;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
	
	private LevelPreviewDialog dialog;
	
	DialogDismissListener(final LevelPreviewDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public final void onDismiss(final DialogInterface dialog) {
		dialog.dismiss();
		this.dialog.dismissDialog();
	}
	
}
