/*
 * Dialog button handler bound to one Context and one APK File at construction; the pressed button
 * index is ignored, so a press on any button it is attached to starts ScreenHelper.installApk for
 * that file.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import java.io.File;

final class InstallClickListener
    implements DialogInterface.OnClickListener {

    InstallClickListener(Context context, File file) {
        this.context = context;
        apkFile = file;
    }

    /**
     * Hands the stored context and file to ScreenHelper.installApk.
     */
    public final void onClick(DialogInterface dialog, int which) {
        ScreenHelper.installApk(context, apkFile);
    }

    private final File apkFile;
    private final Context context;
}
