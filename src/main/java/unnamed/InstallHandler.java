/*
 * Handler that, on any message, asks the system to open the downloaded APK named by the owning
 * AppDownloader's downloadDir and fileName, using a VIEW intent with the package-archive MIME
 * type.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class InstallHandler extends Handler {

    InstallHandler(AppDownloader downloader) {
        super();
        owner = downloader;
    }

    public final void handleMessage(Message message) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(Uri.parse("file://" + owner.downloadDir + "/" + owner.fileName),
                "application/vnd.android.package-archive");
            owner.context.startActivity(intent);
        }
        catch (Exception exception) {
            // Errors are logged only in debug mode, but the download is always reset.
            if (LogConfig.debug)
                Log.e("MobclickAgent", "Download send install intent error" + exception.getMessage());
            AppDownloader.resetDownload(owner);
        }
    }

    private AppDownloader owner;
}
