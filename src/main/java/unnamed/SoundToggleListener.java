/*
 * Checked-change listener for two radio buttons: checking radio0 sets AppConfig.hardMode to true
 * and checking radio1 sets it to false; unchecking either, or any other button id, leaves it
 * unchanged.
 */
package unnamed;

import android.widget.CompoundButton;

import com.lanverel.tetris.R;

final class SoundToggleListener implements CompoundButton.OnCheckedChangeListener {

    SoundToggleListener(ChoiceDialog dialog) {
        owner = dialog;
    }

    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (button.getId()) {
            case R.id.radio0:
                if (isChecked)
                    AppConfig.hardMode = true;
                break;

            case R.id.radio1:
                if (isChecked)
                    AppConfig.hardMode = false;
                break;
        }
    }

    private ChoiceDialog owner;
}
