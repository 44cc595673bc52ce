// Stand-in for the UpdateAppUtils library, which no registry serves: the download's progress.
package listener;

public interface UpdateDownloadListener {

    void onStart();

    void onDownload(int progress);

    void onFinish();

    void onError(Throwable e);
}
