/*
 * Runs AppDownloader.download on a new thread: with true unless the state is STATUS_DONE, and then
 * with false only if redownload is set.
 */
package unnamed;

final class CheckThread extends Thread {

    CheckThread(AppDownloader owner) {
        super();
        downloader = owner;
    }

    public final void run() {
        if (downloader.state == StatusCodes.STATUS_DONE) {
            if (downloader.redownload)
                AppDownloader.download(downloader, false);
        } else {
            AppDownloader.download(downloader, true);
        }
    }

    private AppDownloader downloader;
}
