package com.alsatia.download;

import com.alsatia.download.DownloadInfo;

interface IDownloadListenerInterface {
    void onStart(in DownloadInfo info);

    void onWait(in DownloadInfo info);

    void onProgress(in DownloadInfo info, int percent);

    void onStop(in DownloadInfo info);

    void onCompletion(in DownloadInfo info);

    void onError(in DownloadInfo info, int errorCode, String errorMsg, String extMsg);
}
