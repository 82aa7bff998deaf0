package unnamed;

import com.alsatia.download.DownloadInfo;
import com.alsatia.download.DownloadStatus;

/**
 * 下载记录实体
 * <p>
 * 用于和{@link DownloadInfo}间相互转换
 * </>
 */
public class DownloadRecord {

    /**
     * Stays null after the no-argument constructor and after fromDownloadInfo; only the full
     * constructor or setId fills it.
     */
    private Long id;
    private String url;
    private String title;
    private long totalSize;
    private long downloadedSize;
    private int progress;
    private String savePath;
    private String status;
    private boolean video;

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    private String extra;

    public DownloadRecord(Long id, String url, String title, long totalSize,
                          long downloadedSize, int progress, String savePath, String status,
                          boolean video, String extra) {
        this.id = id;
        this.url = url;
        this.title = title;
        this.totalSize = totalSize;
        this.downloadedSize = downloadedSize;
        this.progress = progress;
        this.savePath = savePath;
        this.status = status;
        this.video = video;
        this.extra = extra;
    }

    public DownloadRecord() {
    }


    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getTotalSize() {
        return this.totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getDownloadedSize() {
        return this.downloadedSize;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public int getProgress() {
        return this.progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getSavePath() {
        return this.savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isVideo() {
        return this.video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public DownloadInfo toDownloadInfo() {
        DownloadInfo downloadInfo = new DownloadInfo(url, title, video);
        downloadInfo.setDownloadedSize(downloadedSize);
        downloadInfo.setTotalSize(totalSize);
        downloadInfo.setSavePath(savePath);
        downloadInfo.setProgress(progress);
        // valueOf throws NullPointerException for a null status and IllegalArgumentException for
        // text that is not a constant name, so a record without a valid status cannot be
        // converted.
        downloadInfo.setStatus(DownloadStatus.valueOf(status));
        downloadInfo.setExtra(extra);
        return downloadInfo;
    }

    /**
     * Copies only the sizes, progress, status and save path. The url, title, video flag, extra and
     * id stay as they are, so the record keeps its identity while its progress changes.
     */
    public void updateFrom(DownloadInfo info) {
        downloadedSize = info.getDownloadedSize();
        progress = info.getProgress();
        status = info.getStatus().toString();
        savePath = info.getSavePath();
        totalSize = info.getTotalSize();
    }

    /**
     * Compares by exact string equality, so the url of this record must be non-null.
     */
    public boolean matchesUrl(DownloadInfo info) {
        return url.equals(info.getUrl());
    }

    /**
     * Builds a fresh record with a null id and copies every DownloadInfo field used here,
     * including extra.
     */
    public static DownloadRecord fromDownloadInfo(DownloadInfo downloadInfo) {
        DownloadRecord downloadRecord = new DownloadRecord();
        downloadRecord.setUrl(downloadInfo.getUrl());
        downloadRecord.setTitle(downloadInfo.getTitle());
        downloadRecord.setDownloadedSize(downloadInfo.getDownloadedSize());
        downloadRecord.setTotalSize(downloadInfo.getTotalSize());
        downloadRecord.setSavePath(downloadInfo.getSavePath());
        downloadRecord.setProgress(downloadInfo.getProgress());
        downloadRecord.setStatus(downloadInfo.getStatus().toString());
        downloadRecord.setVideo(downloadInfo.isVideo());
        downloadRecord.setExtra(downloadInfo.getExtra());
        return downloadRecord;
    }
}
