/*
 * Dialog button handler that starts an AppDownloader for the stored URL and version. It passes the
 * UMAppUpdate and UMUpdatingNow strings, looked up by name through ResourceHelper, and an empty
 * string as the fifth argument.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

final class UpdateDownloadListener
    implements DialogInterface.OnClickListener {

    UpdateDownloadListener(Context context, String url, String version) {
        appContext = context;
        downloadUrl = url;
        versionName = version;
    }

    public final void onClick(DialogInterface dialog, int which) {
        new AppDownloader(appContext, downloadUrl, appContext.getString(ResourceHelper.getIdentifier(appContext, "string", "UMAppUpdate")), appContext.getString(ResourceHelper.getIdentifier(appContext, "string", "UMUpdatingNow")), "", versionName).start();
    }

    private final String versionName;
    private final String downloadUrl;
    private final Context appContext;
}
