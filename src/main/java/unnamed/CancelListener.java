/*
 * Dialog button handler that cancels the dialog it belongs to.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnClickListener {

    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
