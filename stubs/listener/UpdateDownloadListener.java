// Stand-in for UpdateAppUtils (packages update, model, listener): told how the apk download goes.
package listener;

public interface UpdateDownloadListener {
    void onStart();

    void onDownload(int progress);

    void onFinish();

    void onError(Throwable e);
}
