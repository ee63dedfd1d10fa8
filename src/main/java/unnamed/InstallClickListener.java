package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import java.io.File;

final class InstallClickListener
    implements android.content.DialogInterface.OnClickListener {

    InstallClickListener(Context context, File file) {
        this.context = context;
        apkFile = file;
    }

    /**
     * Hands the stored context and file to ScreenHelper.access$100.
     */
    public final void onClick(DialogInterface dialoginterface, int i) {
        ScreenHelper.access$100(context, apkFile);
    }

    private final File apkFile;
    private final Context context;
}
