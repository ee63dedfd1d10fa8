package unnamed;

import android.content.DialogInterface;

import com.lanverel.tetris.util.BitmapRecycler;

/**
 * On dismissal, runs the HighScoreDialog's dismissDialog, then passes its scoreBitmap to
 * BitmapRecycler.recycle and requests garbage collection with System.gc.
 */
final class ExitDismissListener implements DialogInterface.OnDismissListener {

    ExitDismissListener(HighScoreDialog dialog) {
        owner = dialog;
    }

    public final void onDismiss(DialogInterface dialog) {
        dialog.dismiss();
        owner.dismissDialog();
        BitmapRecycler.recycle(owner.scoreBitmap);
        System.gc();
    }

    private HighScoreDialog owner;
}
