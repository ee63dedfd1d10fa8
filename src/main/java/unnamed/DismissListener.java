/*
 * Dismiss listener that passes each dismissal of a dialog on to the dismissDialog method of the
 * ChoiceDialog given to its constructor.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnDismissListener {

    DismissListener(ChoiceDialog dialog) {
        owner = dialog;
    }

    public final void onDismiss(DialogInterface dialog) {
        // Runs owner.dismissDialog() however the dialog was dismissed.
        dialog.dismiss();
        owner.dismissDialog();
    }

    private ChoiceDialog owner;
}
