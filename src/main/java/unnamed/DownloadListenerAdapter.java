/*
 * Implements the Aliyun download listener with empty method bodies, so every event it receives is
 * ignored. The DownloadListener it can hold is only stored, returned by getListener and cleared by
 * clearListener. No event is passed on to it.
 */
package unnamed;

import com.aliyun.vodplayer.downloader.AliyunDownloadInfoListener;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.alsatia.download.DownloadListener;

import java.util.List;

/**
 * 阿里云视频下载监听适配器
 */
public class DownloadListenerAdapter implements AliyunDownloadInfoListener {

  /**
   * Null after the no-argument constructor or after clearListener.
   */
  private DownloadListener listener;

  public DownloadListenerAdapter() {
  }

  public DownloadListenerAdapter(DownloadListener listener) {
    this.listener = listener;
  }

  public void clearListener() {
    this.listener = null;
  }

  public DownloadListener getListener() {
    return listener;
  }

  @Override
  public void onPrepared(List<AliyunDownloadMediaInfo> aliyunDownloadMediaInfos) {

  }

  @Override
  public void onStart(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {

  }

  @Override
  public void onProgress(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int i) {

  }

  @Override
  public void onStop(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {

  }

  @Override
  public void onCompletion(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {

  }

  @Override
  public void onError(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int i, String s, String s1) {

  }

  @Override
  public void onWait(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {

  }

  @Override
  public void onM3u8IndexUpdate(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int i) {

  }

}
