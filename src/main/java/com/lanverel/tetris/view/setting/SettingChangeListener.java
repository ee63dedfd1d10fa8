/*
 * Change listener for ControlSetting: when a control-mode checkbox changes, it unchecks the other
 * modes and calls updateControls to enable or disable the gameHandle options.
 */
package com.lanverel.tetris.view.setting;

import android.preference.Preference;

final class SettingChangeListener implements Preference.OnPreferenceChangeListener {
	private ControlSetting settings;
	
	SettingChangeListener(ControlSetting settings) {
		this.settings = settings;
	}

	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		   if(preference.getKey().equals("touchGame")) {
			    if((Boolean)newValue){
			    	settings.gameHandle.setChecked(false);
			    	settings.updateControls(false);
			    }
			}else if(preference.getKey().equals("gameHandle")) {
			   // Unlike the touchGame branch, this one tests the checkbox's current state instead
			   // of newValue.
			   if(settings.gameHandle.isChecked()){
					settings.touchGame.setChecked(false);
					settings.updateControls(true);
			   }
			}else if(preference.getKey().equals("controlAll")) {
					// The controlAll branch runs whatever the new value is.
					settings.controlAll.setChecked(true);
					settings.gameHandle.setChecked(false);
					settings.touchGame.setChecked(false);
					settings.updateControls(false);
			}
			return true;
	}
}
