/*
 * Click handler that dismisses the owning ChoiceDialog and sends message code 12 to that dialog's
 * handler.
 */
package unnamed;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {

    CancelClickListener(ChoiceDialog dialog) {
        owner = dialog;
    }

    public final void onClick(View view) {
        owner.dialog.dismiss();
        owner.handler.sendEmptyMessage(12);
    }

    private ChoiceDialog owner;
}
