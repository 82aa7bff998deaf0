package com.alsatia.download;

/**
 * Callbacks of a download; the same six as the AIDL IDownloadListenerInterface.
 */
public interface DownloadListener {

    void onStart(DownloadInfo info);

    void onWait(DownloadInfo info);

    void onProgress(DownloadInfo info, int percent);

    void onStop(DownloadInfo info);

    void onCompletion(DownloadInfo info);

    void onError(DownloadInfo info, int errorCode, String errorMsg, String extMsg);
}
