package com.lanverel.tetris;

import android.view.View;

import unnamed.AppConfig2;

final class StyleClickListener implements View.OnClickListener {

	private StyleActivity styleActivity;

	StyleClickListener(StyleActivity styleActivity) {
		this.styleActivity = styleActivity;
	}

	public final void onClick(View view) {
		switch (view.getId()) {
		// The arrows only change the previewed style. Nothing is stored until changeStyle is
		// clicked.
		case R.id.styleNameLeft:
			styleActivity.showPreviousStyle();
			break;

		case R.id.styleNameRight:
			styleActivity.showNextStyle();
			break;

		case R.id.changeStyle:
			// Commits whichever style name is shown at styleIndex by storing it globally.
			AppConfig2.styleName = styleActivity.styleNames[styleActivity.styleIndex];
			styleActivity.overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			styleActivity.finish();
			break;

		default:
			break;
		}

	}

}
