/*
 * Dialog subclass that LevelDialogBuilder instantiates with its chosen theme style.
 */
package com.lanverel.tetris.view.ui;

import android.app.Dialog;
import android.content.Context;

public final class LevelDialog extends Dialog {
	
	protected LevelDialog(Context context,int theme){
		super(context, theme);
	}
	
}
