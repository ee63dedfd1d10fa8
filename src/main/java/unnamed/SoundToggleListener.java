package unnamed;

import android.widget.CompoundButton;

import com.lanverel.tetris.R;

final class SoundToggleListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    SoundToggleListener(ChoiceDialog choicedialog) {
        owner = choicedialog;
    }

    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        switch (compoundbutton.getId()) {
            // Only the newly checked button of the pair changes the setting. Unchecking is
            // ignored, and unknown ids do nothing.
            case R.id.radio0:
                if (flag)
                    AppConfig.hardMode = true;
                break;

            case R.id.radio1:
                if (flag)
                    AppConfig.hardMode = false;
                break;
        }
    }

    private ChoiceDialog owner;
}
