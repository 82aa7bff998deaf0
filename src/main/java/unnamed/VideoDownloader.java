/*
 * Maps videos, keyed by vid, onto the Aliyun download manager and reports its events to
 * DownloadListeners as DownloadInfo updates. startDownload records a DownloadInfo, then either
 * restarts a known media or asks the manager to prepare one with STS credentials and marks the vid
 * pending. The aliyunListener, registered by init, starts pending media in onPrepared and passes
 * every other event through update(). The downloads, medias and pendingVids lists are shared by
 * the public calls and the callbacks. Events are only heard once init has run.
 */
package unnamed;

import android.content.Context;

import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.alsatia.download.DownloadInfo;
import com.alsatia.download.DownloadListener;
import com.alsatia.download.DownloadStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Video downloads over AliyunDownloadManager. A video is identified by its vid, which is the url
 * of its DownloadInfo; the downloader's events are turned into DownloadInfo events for the
 * listeners.
 */
public class VideoDownloader {

    private AliyunDownloadManager downloadManager;
    private boolean initialized = false;
    /**
     * Copy-on-write lists iterate over a snapshot, so a listener may add or remove listeners while
     * an event is being dispatched without a ConcurrentModificationException.
     */
    private List<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    private List<DownloadInfo> downloads = new CopyOnWriteArrayList<>();
    private List<AliyunDownloadMediaInfo> medias = new CopyOnWriteArrayList<>();
    /**
     * Vids whose media were asked for with credentials and are started once prepared.
     */
    private List<String> pendingVids = new CopyOnWriteArrayList<>();

    /**
     * Every callback except onPrepared first refreshes the vid's DownloadInfo through update, then
     * hands that same object to each listener.
     */
    private DownloadListenerAdapter aliyunListener = new DownloadListenerAdapter() {
        @Override
        public void onPrepared(List<AliyunDownloadMediaInfo> infos) {
            for (AliyunDownloadMediaInfo media : infos) {
                // remove returns true only for a vid still pending, so a media that was not
                // requested, or was stopped or removed meanwhile, is prepared but never started,
                // and a second prepared event for the same vid starts nothing.
                if (pendingVids.remove(media.getVid())) {
                    // The newly prepared media replaces any earlier one for the vid, so findMedia
                    // then returns the fresh object.
                    AliyunDownloadMediaInfo known = findMedia(media.getVid());
                    if (known != null) {
                        medias.remove(known);
                    }
                    medias.add(media);
                    downloadManager.addDownloadMedia(media);
                    downloadManager.startDownloadMedia(media);
                }
            }
        }

        @Override
        public void onStart(AliyunDownloadMediaInfo media) {
            DownloadInfo info = update(media);
            for (DownloadListener listener : listeners) {
                listener.onStart(info);
            }
        }

        @Override
        public void onProgress(AliyunDownloadMediaInfo media, int percent) {
            DownloadInfo info = update(media);
            for (DownloadListener listener : listeners) {
                listener.onProgress(info, percent);
            }
        }

        @Override
        public void onStop(AliyunDownloadMediaInfo media) {
            DownloadInfo info = update(media);
            for (DownloadListener listener : listeners) {
                listener.onStop(info);
            }
        }

        @Override
        public void onCompletion(AliyunDownloadMediaInfo media) {
            DownloadInfo info = update(media);
            for (DownloadListener listener : listeners) {
                listener.onCompletion(info);
            }
        }

        @Override
        public void onError(AliyunDownloadMediaInfo media, int code, String msg, String requestId) {
            // A failed vid is no longer pending, so a later prepared event for it does not start a
            // download by itself; the user has to call startDownload again.
            pendingVids.remove(media.getVid());
            DownloadInfo info = update(media);
            for (DownloadListener listener : listeners) {
                listener.onError(info, code, msg, requestId);
            }
        }

        @Override
        public void onWait(AliyunDownloadMediaInfo media) {
            DownloadInfo info = update(media);
            for (DownloadListener listener : listeners) {
                listener.onWait(info);
            }
        }
    };

    public VideoDownloader(Context context) {
        downloadManager = AliyunDownloadManager.getInstance(context);
    }

    /**
     * Called once the download config is set; from then on the downloader's events are heard.
     */
    public void init() {
        // The guard keeps a second init from registering the adapter twice, which would deliver
        // each event to the listeners twice.
        if (!initialized) {
            initialized = true;
            downloadManager.addDownloadInfoListener(aliyunListener);
        }
    }

    public void addListener(DownloadListener listener) {
        // Null and already-added listeners are ignored, so each listener is called at most once
        // per event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(DownloadListener listener) {
        listeners.remove(listener);
    }

    /**
     * Asks for the media of the vid with the STS credentials and starts its download once prepared.
     */
    public void startDownload(String vid, String accessKeyId, String accessKeySecret, String securityToken) {
        // The vid is recorded with a null title; update fills in the title only for vids it
        // creates itself.
        if (findInfo(vid) == null) {
            downloads.add(new DownloadInfo(vid, null, true));
        }
        AliyunDownloadMediaInfo media = findMedia(vid);
        // A media that is known and not in error is restarted directly without fresh credentials;
        // an errored or unknown one goes through prepare again.
        if (media != null && media.getStatus() != AliyunDownloadMediaInfo.Status.Error) {
            downloadManager.startDownloadMedia(media);
            return;
        }
        // Repeated calls before the prepared event leave a single pending entry, so onPrepared
        // starts the media once.
        if (!pendingVids.contains(vid)) {
            pendingVids.add(vid);
        }
        AliyunVidSts sts = new AliyunVidSts();
        sts.setVid(vid);
        sts.setAcId(accessKeyId);
        sts.setAkSceret(accessKeySecret);
        sts.setSecurityToken(securityToken);
        downloadManager.prepareDownloadMedia(sts);
    }

    public void stopDownload(String vid) {
        // Removing the vid from pending first means that, if its prepare is still running, the
        // prepared event will not start it.
        pendingVids.remove(vid);
        AliyunDownloadMediaInfo media = findMedia(vid);
        if (media != null) {
            downloadManager.stopDownloadMedia(media);
        }
    }

    /**
     * Stops the video's download, deletes what it saved and forgets it.
     */
    public void removeTask(DownloadInfo info) {
        pendingVids.remove(info.getUrl());
        AliyunDownloadMediaInfo media = findMedia(info.getUrl());
        if (media == null) {
            // downloaded in an earlier start: the downloader knows its file by the vid
            media = new AliyunDownloadMediaInfo();
            media.setVid(info.getUrl());
        }
        // The media is dropped from the local list before the manager is asked to delete it, so
        // later lookups do not find it.
        medias.remove(media);
        downloadManager.removeDownloadMedia(media);
        DownloadInfo known = findInfo(info.getUrl());
        if (known != null) {
            downloads.remove(known);
        }
    }

    /**
     * Adds the videos to the list of downloads without starting them (a start needs credentials).
     */
    public void enqueueDownloads(List<DownloadInfo> infos) {
        for (DownloadInfo info : infos) {
            // Only video entries whose url is not yet listed are added; nothing is marked pending,
            // so these entries start only after startDownload supplies credentials.
            if (info.isVideo() && findInfo(info.getUrl()) == null) {
                downloads.add(info);
            }
        }
    }

    public List<DownloadInfo> getDownloads() {
        // A copy is returned, so callers cannot change the internal list.
        return new ArrayList<>(downloads);
    }

    /**
     * Copies the media's state onto the DownloadInfo of its vid.
     */
    private DownloadInfo update(AliyunDownloadMediaInfo media) {
        // An event for a vid not yet listed, such as one left from an earlier start, creates its
        // DownloadInfo here so listeners always receive a non-null info.
        DownloadInfo info = findInfo(media.getVid());
        if (info == null) {
            info = new DownloadInfo(media.getVid(), media.getTitle(), true);
            downloads.add(info);
        }
        info.setStatus(toStatus(media.getStatus()));
        info.setSavePath(media.getSavePath());
        info.setTotalSize(media.getSize());
        info.setProgress(media.getProgress());
        // The downloaded size comes from the percent with integer division, so it truncates: a
        // size of 1000 at 33 percent gives 330.
        info.setDownloadedSize(media.getSize() * media.getProgress() / 100);
        return info;
    }

    private static DownloadStatus toStatus(AliyunDownloadMediaInfo.Status status) {
        // A null status counts as stopped, as do Idle, Stop and any value not handled below.
        if (status == null) {
            return DownloadStatus.Stop;
        }
        switch (status) {
            case Prepare:
                return DownloadStatus.Prepare;
            case Wait:
                return DownloadStatus.Wait;
            case Start:
                return DownloadStatus.Start;
            case Complete:
                return DownloadStatus.Complete;
            case Error:
                return DownloadStatus.Error;
            case Idle:
            case Stop:
            default:
                return DownloadStatus.Stop;
        }
    }

    private DownloadInfo findInfo(String vid) {
        for (DownloadInfo info : downloads) {
            // Entries with a null url are skipped, and a null vid matches nothing, so the method
            // returns null.
            if (info.getUrl() != null && info.getUrl().equals(vid)) {
                return info;
            }
        }
        return null;
    }

    private AliyunDownloadMediaInfo findMedia(String vid) {
        for (AliyunDownloadMediaInfo media : medias) {
            // Linear search by vid; the first match wins, and onPrepared removes the older entry
            // before it adds a new one.
            if (media.getVid() != null && media.getVid().equals(vid)) {
                return media;
            }
        }
        return null;
    }
}
