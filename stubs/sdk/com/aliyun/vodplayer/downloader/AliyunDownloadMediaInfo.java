// Stand-in for the Aliyun VOD downloader SDK (com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo):
// one media of a vid to download, with its state, size, progress and save path.
package com.aliyun.vodplayer.downloader;

import com.aliyun.vodplayer.media.AliyunVidSts;

public class AliyunDownloadMediaInfo {

    public enum Status {
        Idle, Prepare, Wait, Start, Stop, Complete, Error
    }

    private String vid;
    private String quality;
    private String format;
    private String title;
    private long size;
    private int progress;
    private String savePath;
    private Status status = Status.Idle;
    private AliyunVidSts vidSts;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public AliyunVidSts getVidSts() {
        return vidSts;
    }

    public void setVidSts(AliyunVidSts vidSts) {
        this.vidSts = vidSts;
    }

    @Override
    public String toString() {
        return "AliyunDownloadMediaInfo{vid=" + vid + ", status=" + status + ", progress=" + progress
                + ", size=" + size + ", savePath=" + savePath + "}";
    }
}
