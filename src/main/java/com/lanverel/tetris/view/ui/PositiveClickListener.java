package com.lanverel.tetris.view.ui;

import android.view.View;

final class PositiveClickListener implements View.OnClickListener {
	private LevelDialogBuilder builder;
	private final LevelDialog dialog;
	PositiveClickListener(LevelDialogBuilder builder, LevelDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}
	public final void onClick(View v) {
		// -1 equals DialogInterface.BUTTON_POSITIVE. The dialog is not dismissed here.
		this.builder.positiveListener.onClick(this.dialog, -1);
	}	
}
