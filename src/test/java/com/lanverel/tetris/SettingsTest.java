/*
 * Robolectric tests of the settings screens. The first test unchecks five options in
 * SettingActivity and checks that a game started afterwards has the matching AppConfig flags off;
 * it also checks that the control entry opens ControlSetting. The second checks that touchGame,
 * gameHandle and controlAll in ControlSetting exclude one another. It also checks that the handle
 * options gameHandleAlgin and gameVibrator are disabled while controlAll is on.
 */
package com.lanverel.tetris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;

import com.lanverel.tetris.view.setting.ControlSetting;
import com.lanverel.tetris.view.setting.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BitmapSurfaceShadow.class)
public class SettingsTest {

	private TetrisActivity game;

	@Before
	public void setUp() {
		Games.reset();
	}

	@After
	public void tearDown() throws Exception {
		Games.stop(game);
	}

	/**
	 * performClick with the preference screen runs the preference's own click handling, which
	 * flips a check box.
	 */
	private static CheckBoxPreference click(PreferenceActivity screen, String key) {
		CheckBoxPreference preference = (CheckBoxPreference) screen.findPreference(key);
		preference.performClick(screen.getPreferenceScreen());
		return preference;
	}

	@Test
	public void settingsTurnedOffAreReadWhenTheGameResumes() throws Exception {
		SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
		for (String key : new String[] { "bgMusic", "effectMusic", "control_Touch", "control_Vibrator", "control_Shadow" }) {
			// A single click leaves each box unchecked, so every one of the five starts out
			// checked.
			assertFalse(click(settings, key).isChecked());
		}
		settings.findPreference("control").performClick(settings.getPreferenceScreen());
		assertEquals(ControlSetting.class.getName(),
				shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

		// The flags are read only when the game starts, after the settings have changed.
		game = Games.play(false);
		assertFalse(AppConfig.bgMusicOn);
		assertFalse(AppConfig.effectMusicOn);
		assertFalse(AppConfig.touchControlOn);
		assertFalse(AppConfig.vibratorOn);
		assertFalse(AppConfig.shadowOn);
	}

	@Test
	public void theControlModesStayExclusive() {
		ControlSetting control = Robolectric.setupActivity(ControlSetting.class);
		// touchGame is on before anything is clicked.
		assertTrue(((CheckBoxPreference) control.findPreference("touchGame")).isChecked());
		assertTrue(click(control, "gameHandle").isChecked());
		assertFalse(((CheckBoxPreference) control.findPreference("touchGame")).isChecked());
		// Choosing the handle enables its alignment option.
		assertTrue(control.findPreference("gameHandleAlgin").isEnabled());

		assertTrue(click(control, "controlAll").isChecked());
		assertFalse(((CheckBoxPreference) control.findPreference("gameHandle")).isChecked());
		assertFalse(((CheckBoxPreference) control.findPreference("touchGame")).isChecked());
		assertFalse(control.findPreference("gameHandleAlgin").isEnabled());
		assertFalse(control.findPreference("gameVibrator").isEnabled());

		assertTrue(click(control, "touchGame").isChecked());
		assertFalse(((CheckBoxPreference) control.findPreference("controlAll")).isChecked());
		// controlAll is turned back on, so that the following gameHandle click can be seen to turn
		// it off again.
		click(control, "controlAll");
		assertTrue(click(control, "gameHandle").isChecked());
		assertFalse(((CheckBoxPreference) control.findPreference("controlAll")).isChecked());
		assertFalse(((CheckBoxPreference) control.findPreference("touchGame")).isChecked());
	}
}
