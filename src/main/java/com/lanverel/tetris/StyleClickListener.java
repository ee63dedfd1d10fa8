/*
 * Handles the style screen's buttons: the arrows step through styles and confirm saves the chosen
 * style name to AppConfig and closes the screen.
 */
package com.lanverel.tetris;

import android.view.View;

import unnamed.AppConfig;

final class StyleClickListener implements View.OnClickListener {

	private StyleActivity styleActivity;

	StyleClickListener(StyleActivity styleActivity) {
		this.styleActivity = styleActivity;
	}

	public final void onClick(View view) {
		switch (view.getId()) {
		// The arrows only change the previewed style. Nothing is stored until style_confirm is
		// clicked.
		case R.id.style_prev_button:
			styleActivity.previousStyle();
			break;

		case R.id.style_next_button:
			styleActivity.nextStyle();
			break;

		case R.id.style_confirm:
			// styleIndex must lie within styleNames; the name is stored before finish() so it is
			// already set when the screen closes.
			AppConfig.styleName = styleActivity.styleNames[styleActivity.styleIndex];
			styleActivity.overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			styleActivity.finish();
			break;

		default:
			break;
		}

	}

}
