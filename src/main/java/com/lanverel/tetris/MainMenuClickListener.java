/*
 * Dispatches clicks from the main menu and its exit dialog. Level, style, settings and help open
 * their screens with a fade, ranking opens with the default animation, and play is handed to
 * Main.checkArchive. The exit dialog's yes button closes the dialog and then has ActivityManager
 * finish every tracked activity, while no only closes it.
 */
package com.lanverel.tetris;

import android.content.Intent;
import android.view.View;

import com.lanverel.tetris.util.ActivityManager;
import com.lanverel.tetris.view.setting.SettingActivity;

import unnamed.SdkInitializer;

final class MainMenuClickListener implements View.OnClickListener {

	private Main mainActivity;

	MainMenuClickListener(Main mainActivity) {
		this.mainActivity = mainActivity;
	}

	public final void onClick(View view) {
		Intent intent;
		// Any view id not listed here falls to default and does nothing.
		switch (view.getId()) {
		case R.id.play_button:
			mainActivity.checkArchive();
			break;

		case R.id.level_button:
			intent = new Intent(mainActivity, GameLevelActivity.class);
			mainActivity.startActivity(intent);
			// The fade pair is set right after startActivity, which is the point where
			// overridePendingTransition applies to the new screen.
			mainActivity.overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			break;

		case R.id.style_button:
			intent = new Intent(mainActivity, StyleActivity.class);
			mainActivity.startActivity(intent);
			mainActivity.overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			break;

		case R.id.settings_button:
			intent = new Intent(mainActivity, SettingActivity.class);
			mainActivity.startActivity(intent);
			mainActivity.overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			break;

		case R.id.ranking_button:
			intent = new Intent(mainActivity, RankingActivity.class);
			mainActivity.startActivity(intent);
			break;

		case R.id.help_button:
			intent = new Intent(mainActivity, HelpActivity.class);
			mainActivity.startActivity(intent);
			mainActivity.overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			break;

		case R.id.main_anim_bg:
			SdkInitializer.init(mainActivity);
			break;

		case R.id.alert_yes_button:
			// The dialog is dismissed first so its window is not left open on an activity that
			// finishAll is about to close.
			mainActivity.exitDialog.dismiss();
			ActivityManager.getInstance().finishAll();
			break;

		case R.id.main_logo:
			mainActivity.recommendDialog.show();
			break;

		case R.id.alert_no_button:
			mainActivity.exitDialog.dismiss();
			break;

		default:
			break;
		}

	}

}
