/*
 * Carries the state of one download across the AIDL boundary between the download service and its
 * clients. writeToParcel and the Parcel constructor write and read the fields in one fixed order,
 * and CREATOR is how the framework rebuilds an instance on the other side. Apart from video, which
 * only a constructor sets, each field has a getter and a setter, and DownloadManager updates them
 * as a transfer runs.
 */
package com.alsatia.download;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One download: source url (the video id for videos), title, where it is saved and how far it
 * got. Passed between DownloadService and its clients through AIDL.
 */
public class DownloadInfo implements Parcelable {

    private String url;
    private String title;
    private String savePath;
    private long totalSize;
    private long downloadedSize;
    private int progress;
    /**
     * A new instance starts as Wait; an instance read from a parcel may hold null instead.
     */
    private DownloadStatus status = DownloadStatus.Wait;
    private String extra;
    private int priority;
    private int duration;
    /**
     * There is no setter, so whether an entry is a video is fixed when it is built.
     */
    private boolean video;

    public DownloadInfo(boolean video) {
        this.video = video;
    }

    public DownloadInfo(String url, String title, boolean video) {
        this.url = url;
        this.title = title;
        this.video = video;
    }

    public DownloadInfo(String url, String title, boolean video, String extra) {
        this(url, title, video);
        this.extra = extra;
    }

    /**
     * Reads must follow writeToParcel field by field; adding, removing or reordering a field in
     * one method without the other shifts every later value.
     */
    protected DownloadInfo(Parcel in) {
        url = in.readString();
        title = in.readString();
        savePath = in.readString();
        totalSize = in.readLong();
        downloadedSize = in.readLong();
        progress = in.readInt();
        String statusName = in.readString();
        // Status travels as its enum name, so a null status comes back as null, and a name this
        // DownloadStatus does not know makes valueOf throw IllegalArgumentException.
        status = statusName == null ? null : DownloadStatus.valueOf(statusName);
        extra = in.readString();
        priority = in.readInt();
        duration = in.readInt();
        // The boolean travels as one byte: 1 for true, 0 for false.
        video = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(title);
        dest.writeString(savePath);
        dest.writeLong(totalSize);
        dest.writeLong(downloadedSize);
        dest.writeInt(progress);
        dest.writeString(status == null ? null : status.name());
        dest.writeString(extra);
        dest.writeInt(priority);
        dest.writeInt(duration);
        dest.writeByte((byte) (video ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Zero, because the object holds no file descriptors.
        return 0;
    }

    public static final Creator<DownloadInfo> CREATOR = new Creator<DownloadInfo>() {
        @Override
        public DownloadInfo createFromParcel(Parcel in) {
            return new DownloadInfo(in);
        }

        @Override
        public DownloadInfo[] newArray(int size) {
            return new DownloadInfo[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public DownloadStatus getStatus() {
        return status;
    }

    public void setStatus(DownloadStatus status) {
        this.status = status;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isVideo() {
        return video;
    }

    @Override
    public String toString() {
        // Leaves out extra, priority and duration.
        return "DownloadInfo{" +
                "url='" + url + '\'' +
                ", title='" + title + '\'' +
                ", savePath='" + savePath + '\'' +
                ", totalSize=" + totalSize +
                ", downloadedSize=" + downloadedSize +
                ", progress=" + progress +
                ", status=" + status +
                ", video=" + video +
                '}';
    }
}
