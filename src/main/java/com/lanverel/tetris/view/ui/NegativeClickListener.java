/*
 * Forwards a click on the dialog's negative button to the builder's negativeListener, passing the
 * LevelDialog and DialogInterface.BUTTON_NEGATIVE. The listener is read at click time, not at
 * construction.
 */
package com.lanverel.tetris.view.ui;

import android.content.DialogInterface;
import android.view.View;

final class NegativeClickListener implements View.OnClickListener {
	
	private LevelDialogBuilder builder;
	
	private final LevelDialog dialog;
	
	NegativeClickListener(LevelDialogBuilder builder, LevelDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	public final void onClick(View v) {
		// The dialog is not dismissed here.
		this.builder.negativeListener.onClick(this.dialog, DialogInterface.BUTTON_NEGATIVE);
	}
	
}
