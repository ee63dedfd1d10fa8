package unnamed;

import android.content.DialogInterface;

import com.lanverel.tetris.util.BitmapRecycler;

final class ExitDismissListener implements android.content.DialogInterface.OnDismissListener {

    ExitDismissListener(HighScoreDialog highscoredialog) {
        owner = highscoredialog;
    }

    public final void onDismiss(DialogInterface dialoginterface) {
        dialoginterface.dismiss();
        owner.dismissDialog();
        // Releases the score bitmap once the dialog is gone. System.gc() is only a request.
        BitmapRecycler.recycle(owner.scoreBitmap);
        System.gc();
    }

    private HighScoreDialog owner;
}
