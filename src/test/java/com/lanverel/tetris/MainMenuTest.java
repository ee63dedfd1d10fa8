/*
 * Robolectric tests of the main menu activity. Each menu button must start its own screen. The
 * logo must open a dialog listing the games in AppConfig.recommendGames, or a notice when there
 * are none, and a list item must open its link. A click on the animated background must log a
 * session start and initialise the SDK. The back key must ask before leaving, and leaving must
 * finish every open screen and exit the process with status 0.
 */
package com.lanverel.tetris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.lanverel.tetris.module.entity.RecommendGame;
import com.lanverel.tetris.view.setting.SettingActivity;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import unnamed.AppConfig;
import unnamed.SdkInitializer;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	private Main main;

	@Before
	public void setUp() {
		// The recommended games sit in a static AppConfig field, so two entries are put there
		// before the activity is created; the empty-list test replaces them with null and builds a
		// fresh activity.
		Games.reset();
		List<RecommendGame> games = new ArrayList<RecommendGame>();
		games.add(new RecommendGame("First", "http://games.example/1"));
		games.add(new RecommendGame("Second", "http://games.example/2"));
		AppConfig.recommendGames = games;
		main = Robolectric.setupActivity(Main.class);
	}

	/**
	 * Clicks the button and returns the class name of the activity it started;
	 * getNextStartedActivity takes the intent off Robolectric's queue, so consecutive calls each
	 * see only the intent from their own click.
	 */
	private String opened(int buttonId) {
		main.findViewById(buttonId).performClick();
		return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void buttonsOpenTheirScreensTheLogoTheGamesAndTheBannerTheAdSdk() {
		assertEquals(GameLevelActivity.class.getName(), opened(R.id.level_button));
		assertEquals(StyleActivity.class.getName(), opened(R.id.style_button));
		assertEquals(SettingActivity.class.getName(), opened(R.id.settings_button));
		assertEquals(RankingActivity.class.getName(), opened(R.id.ranking_button));
		assertEquals(HelpActivity.class.getName(), opened(R.id.help_button));

		main.findViewById(R.id.main_logo).performClick();
		Dialog list = ShadowDialog.getLatestDialog();
		assertTrue(list.isShowing());
		ListView games = (ListView) list.findViewById(R.id.recommend_listView);
		assertEquals(2, games.getAdapter().getCount());
		assertEquals(View.GONE, list.findViewById(R.id.no_recommend).getVisibility());
		// Position 1 is the second entry, so the expected link is the second game's address.
		games.performItemClick(null, 1, 1);
		Intent link = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("http://games.example/2", link.getDataString());

		main.findViewById(R.id.main_anim_bg).performClick();
		// Only the first entry logged under the MobclickAgent tag is checked, so the session start
		// must be the first thing logged there.
		assertEquals("start com.lanverel.tetris", ShadowLog.getLogsForTag("MobclickAgent").get(0).msg);
		assertTrue(SdkInitializer.isInitialized());
	}

	@Test
	public void withoutRecommendedGamesTheListSaysSo() {
		AppConfig.recommendGames = null;
		main = Robolectric.setupActivity(Main.class);
		main.findViewById(R.id.main_logo).performClick();
		Dialog list = ShadowDialog.getLatestDialog();
		assertEquals(View.VISIBLE, list.findViewById(R.id.no_recommend).getVisibility());
		assertEquals(View.GONE, list.findViewById(R.id.recommend_listView).getVisibility());
	}

	@Test
	public void backAsksNoStaysAndYesClosesEveryScreen() {
		// A second activity is started so the Yes path can be shown to finish it along with the
		// menu.
		HelpActivity help = Robolectric.setupActivity(HelpActivity.class);
		// True means the menu consumed the back key instead of passing it on to close the
		// activity.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, null));
		Dialog exit = ShadowDialog.getLatestDialog();
		exit.findViewById(R.id.alert_no_button).performClick();
		assertFalse(exit.isShowing());
		assertFalse(main.isFinishing());

		main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		exit = ShadowDialog.getLatestDialog();
		SecurityManager previous = System.getSecurityManager();
		// The empty checkPermission lets every other permission check pass, including the restore
		// in finally; checkExit turns System.exit into an exception carrying the status, so the
		// test JVM survives and the status can be asserted.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			exit.findViewById(R.id.alert_yes_button).performClick();
			// Reached only if the Yes click returned without trying to exit.
			fail("the process did not exit");
		} catch (SecurityException expected) {
			assertEquals("exit 0", expected.getMessage());
		} finally {
			// Restored even on failure, so later tests are not left unable to exit.
			System.setSecurityManager(previous);
		}
		// Runs main-thread work queued by the click before the dialog and both activities are
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(exit.isShowing());
		assertTrue(main.isFinishing());
		assertTrue(help.isFinishing());
	}
}
