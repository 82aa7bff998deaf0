package com.alsatia.download;

import com.alsatia.download.DownloadInfo;
import com.alsatia.download.IDownloadListenerInterface;

interface IDownloadInterface {
    boolean addDownloadInfo(in DownloadInfo info);

    void startDownload(in DownloadInfo info);

    void startDownloadVideoList(in List<DownloadInfo> infos);

    void stopDownload(in DownloadInfo info);

    void deleteDownloadInfo(in DownloadInfo info);

    void deleteAll(in List<DownloadInfo> infos);

    List<DownloadInfo> getAllDownloadList();

    List<DownloadInfo> getFileDownloadList();

    List<DownloadInfo> getVideoDownloadList();

    List<DownloadInfo> getVideoDownloadByService(String serviceID);

    DownloadInfo getDownloadedFile(String url);

    void setAccessToken(String accessToken);

    void setDownloadListener(IDownloadListenerInterface listener);
}
