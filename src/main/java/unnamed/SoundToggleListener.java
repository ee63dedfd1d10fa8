package unnamed;

import android.widget.CompoundButton;

final class SoundToggleListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    SoundToggleListener(ChoiceDialog choicedialog) {
        owner = choicedialog;
    }

    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        switch (compoundbutton.getId()) {
            // Only the newly checked button of the pair changes the setting. Unchecking is
            // ignored, and unknown ids do nothing.
            case 2131427347: 
                if (flag)
                    AppConfig.hardMode = true;
                break;

            case 2131427348: 
                if (flag)
                    AppConfig.hardMode = false;
                break;
        }
    }

    private ChoiceDialog owner;
}
