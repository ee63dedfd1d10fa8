/*
 * Submit handler that saves the text from the HighScoreDialog's name field, using a fixed default
 * name when the field is empty, then dismisses the dialog and finishes its Activity.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

final class NameSubmitListener implements View.OnClickListener {

    NameSubmitListener(HighScoreDialog dialog) {
        owner = dialog;
    }

    public final void onClick(View view) {
        String name = owner.nameInput.getText().toString();
        if (name == null || name.equals(""))
            name = "\u65E0\u540D\u6C0F";
        HighScoreDialog.saveScore(owner, name);
        owner.dismiss();
        ((Activity) owner.context).finish();
    }

    private HighScoreDialog owner;
}
