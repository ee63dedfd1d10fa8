package unnamed;

final class CheckThread extends Thread {

    CheckThread(AppDownloader owner) {
        super();
        downloader = owner;
    }

    public final void run() {
        // A finished download runs again only when redownload is set. The flag passed differs
        // between the two cases.
        if (downloader.state == StatusCodes.STATUS_DONE) {
            if (downloader.redownload)
                AppDownloader.access$100(downloader, false);
        } else {
            AppDownloader.access$100(downloader, true);
        }
    }

    private AppDownloader downloader;
}
