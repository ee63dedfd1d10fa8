/*
 * Base for the game's dialogs: it holds the context and a Dialog that subclasses build on first
 * show. dismissDialog() passes the decor view to BitmapRecycler and drops the dialog, so the next
 * show builds it again.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.lanverel.tetris.util.BitmapRecycler;

public abstract class BaseDialog {
	
	protected Context context;
	protected Dialog dialog;

	public BaseDialog(final Context context) {
		super();
		this.context = context;
	}
	
	/**
	 * Releases the dialog's views and drops the dialog.
	 */
	protected final void dismissDialog() {
		if(this.dialog != null) {
			BitmapRecycler.recycle(this.dialog.getWindow().getDecorView());
			this.dialog = null;
		}
	}

}
