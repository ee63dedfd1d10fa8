/*
 * Stand-in for the analytics, update and feedback SDK that the first commit holds pieces of: the
 * update download. It fetches its URL into downloadDir/fileName and hands the file to
 * InstallHandler.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

final class AppDownloader extends Thread {

	Context context;
	String downloadDir;
	String fileName;
	int state = StatusCodes.STATUS_IDLE;
	boolean redownload = false;
	private String url;
	private String title;
	private String message;
	private InstallHandler installHandler = new InstallHandler(this);

	AppDownloader(Context context, String url, String title, String message, String md5, String versionName) {
		this.context = context;
		this.url = url;
		this.title = title;
		this.message = message;
		this.downloadDir = context.getCacheDir().getAbsolutePath();
		this.fileName = "update_" + versionName + ".apk";
	}

	@Override
	public void run() {
		new CheckThread(this).start();
	}

	/**
	 * Downloads the update; first tells whether this is the first try or a repeat.
	 */
	static void download(AppDownloader downloader, boolean first) {
		Log.i("MobclickAgent", downloader.title + ": " + downloader.message + (first ? "" : " (again)"));
		downloader.state = StatusCodes.STATUS_ACTIVE;
		try {
			InputStream in = new URL(downloader.url).openStream();
			OutputStream out = new FileOutputStream(new File(downloader.downloadDir, downloader.fileName));
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
			downloader.state = StatusCodes.STATUS_DONE;
			downloader.installHandler.sendEmptyMessage(0);
		} catch (Exception e) {
			resetDownload(downloader);
		}
	}

	/**
	 * The download or its install failed: the next check starts over.
	 */
	static void resetDownload(AppDownloader downloader) {
		downloader.state = StatusCodes.STATUS_IDLE;
		new File(downloader.downloadDir, downloader.fileName).delete();
	}
}
