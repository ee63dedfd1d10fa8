package unnamed;

import android.content.DialogInterface;

final class CancelListener implements android.content.DialogInterface.OnClickListener {

    public final void onClick(DialogInterface dialoginterface, int i) {
        // cancel(), unlike dismiss(), also fires the dialog's cancel listener.
        dialoginterface.cancel();
    }
}
