/*
 * Settings screen loaded from R.xml.setting that looks up five checkboxes, for background music,
 * sound effects, touch control, vibration and shadow, and registers itself as the click listener
 * of each.
 */
package com.lanverel.tetris.view.setting;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.lanverel.tetris.R;

public class SettingActivity extends PreferenceActivity implements Preference.OnPreferenceClickListener {

	private CheckBoxPreference bgMusic,effectMusic;
	private CheckBoxPreference controlTouch,controlVibrator,controlShadow;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.setting);
	
		// Each key must exist in R.xml.setting as a CheckBoxPreference; a missing key leaves the
		// field null and the listener call throws.
		bgMusic=(CheckBoxPreference) this.findPreference("bgMusic");
		bgMusic.setOnPreferenceClickListener(this);
		
		effectMusic=(CheckBoxPreference) this.findPreference("effectMusic");
		effectMusic.setOnPreferenceClickListener(this);
		
		controlTouch=(CheckBoxPreference) this.findPreference("control_Touch");
		controlTouch.setOnPreferenceClickListener(this);
		
		controlVibrator=(CheckBoxPreference) this.findPreference("control_Vibrator");
		controlVibrator.setOnPreferenceClickListener(this);
		
		controlShadow=(CheckBoxPreference) this.findPreference("control_Shadow");
		controlShadow.setOnPreferenceClickListener(this);
	}

	/**
	 * Takes no action and reports every click as handled.
	 */
	public boolean onPreferenceClick(Preference preference) {
		return true;
	}
}
