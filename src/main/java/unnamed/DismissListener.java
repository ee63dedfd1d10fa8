package unnamed;

import android.content.DialogInterface;

final class DismissListener implements android.content.DialogInterface.OnDismissListener {

    DismissListener(ChoiceDialog choicedialog) {
        owner = choicedialog;
    }

    public final void onDismiss(DialogInterface dialoginterface) {
        // Runs owner.dismissDialog() however the dialog was dismissed.
        dialoginterface.dismiss();
        owner.dismissDialog();
    }

    private ChoiceDialog owner;
}
