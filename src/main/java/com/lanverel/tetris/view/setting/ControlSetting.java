/*
 * Settings screen, loaded from R.xml.control_setting, that keeps the three control-mode checkboxes
 * touchGame, gameHandle and controlAll mutually exclusive: after a click, only the clicked mode is
 * checked. The align list and vibrator option can be used only in gameHandle mode. Clicks go to
 * this activity's onPreferenceClick and value changes go to SettingChangeListener. Both apply the
 * same exclusivity through updateControls.
 */
package com.lanverel.tetris.view.setting;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.lanverel.tetris.R;

public class ControlSetting extends PreferenceActivity implements Preference.OnPreferenceClickListener {

	/**
	 * Package-private so SettingChangeListener can read and set them directly.
	 */
	CheckBoxPreference  controlAll,touchGame,gameHandle;
	private  ListPreference gameHandleAlign;
	private  CheckBoxPreference gameVibrator;
    
	/**
	 * Built during field initialization with the activity itself. It reads the checkbox fields
	 * only when a change arrives, which happens after onCreate has filled them and registered it.
	 */
	private Preference.OnPreferenceChangeListener changeListener = new SettingChangeListener(ControlSetting.this);
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.control_setting);
	
		touchGame=(CheckBoxPreference)this.findPreference("touchGame");
		gameHandle=(CheckBoxPreference)this.findPreference("gameHandle");
	
		controlAll=(CheckBoxPreference)this.findPreference("controlAll");
		controlAll.setOnPreferenceClickListener(this);
		controlAll.setOnPreferenceChangeListener(changeListener);
		 
		gameHandleAlign=(ListPreference)this.findPreference("gameHandleAlgin");
		
		gameVibrator=(CheckBoxPreference)this.findPreference("gameVibrator");
		gameVibrator.setOnPreferenceClickListener(this);
		gameVibrator.setOnPreferenceChangeListener(changeListener);
		
		touchGame.setOnPreferenceClickListener(this);
		touchGame.setOnPreferenceChangeListener(changeListener);
		
		gameHandle.setOnPreferenceClickListener(this);
		gameHandle.setOnPreferenceChangeListener(changeListener);
		
		gameHandleAlign.setOnPreferenceClickListener(this);
		// The align list starts enabled only if gameHandle is already checked when the screen
		// opens.
		gameHandleAlign.setEnabled(gameHandle.isChecked());
		gameHandleAlign.setSelectable(gameHandle.isChecked());
	}
	
	/**
	 * Turns gameHandle mode on or off: checks or unchecks gameHandle and enables or disables the
	 * align list and vibrator option together.
	 */
	final void updateControls(boolean enabled){
		gameHandle.setChecked(enabled);

		gameHandleAlign.setEnabled(enabled);
		gameHandleAlign.setSelectable(enabled);
		
		gameVibrator.setEnabled(enabled);
		gameVibrator.setSelectable(enabled);			
	}
	
	public boolean onPreferenceClick(Preference preference) {
		if(preference.getKey().equals("touchGame")) {
			touchGame.setChecked(true);
			controlAll.setChecked(false);
			updateControls(false);

		}else if(preference.getKey().equals("gameHandle")) {
			touchGame.setChecked(false);
			controlAll.setChecked(false);
			updateControls(true);

		}else if(preference.getKey().equals("controlAll")) {
			controlAll.setChecked(true);
			gameHandle.setChecked(false);
			touchGame.setChecked(false);
			updateControls(false);
		}
		return true;
	}
}
