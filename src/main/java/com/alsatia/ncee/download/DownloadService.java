/*
 * Runs a bound service that owns two download engines, a general DownloadManager for files and a
 * VideoDownloadManager for video items, and keeps a list of DownloadRecord objects mirrored in a
 * DAO table. Clients drive it through the binder: video items first obtain a temporary token
 * through AliyunTokenManager and start on the video engine inside its callback, while file items
 * go straight to DownloadManager. Both engines report back through this class's DownloadListener
 * methods, which forward each event to the one remote listener and then update the record with the
 * same URL, writing to the DAO on a single-thread executor. onCreate loads the records and marks
 * unfinished ones stopped, and onDestroy does the same before a bulk write.
 */
package com.alsatia.ncee.download;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.alsatia.download.DownloadInfo;
import com.alsatia.download.DownloadListener;
import com.alsatia.download.DownloadManager;
import com.alsatia.download.DownloadStatus;
import com.alsatia.download.IDownloadInterface;
import com.alsatia.download.IDownloadListenerInterface;
import com.alsatia.ncee.CeeApplication;
import com.alsatia.ncee.media.AliyunTokenManager;
import com.alsatia.ncee.model.AliyunToken;
import com.alsatia.ncee.model.DownloadVideoExtra;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AuthHeaderStore;
import unnamed.DownloadRecord;
import unnamed.LogUtil;
import unnamed.StorageInitializer;
import unnamed.VideoDownloadManager;

public class DownloadService extends Service implements DownloadListener {
    private DownloadManager downloadManager;
    private VideoDownloadManager aliyunDownloader;

    /**
     * Records are looked up by URL through findRecord and hasRecord; the copy-on-write list lets
     * binder threads, engine callbacks and the executor iterate it while other threads add or
     * remove entries, without a ConcurrentModificationException.
     */
    private List<DownloadRecord> records = new CopyOnWriteArrayList<>();
    /**
     * Holds at most one client callback: setDownloadListener replaces it and onUnbind clears it,
     * so every forward checks it for null first.
     */
    private IDownloadListenerInterface remoteListener;
    /**
     * A single thread, so record updates queued by saveRecordAsync reach the DAO one at a time in
     * the order the events arrived.
     */
    private ExecutorService executor;

    private IBinder binder = new IDownloadInterface.Stub() {
        @Override
        public boolean addDownloadInfo(DownloadInfo info) throws RemoteException {
            // A URL that already has a record returns false and starts nothing; otherwise
            // startDownload runs and inserts the record itself.
            if (hasRecord(info)) {
                return false;
            } else {
                startDownload(info);
                return true;
            }
        }

        @Override
        public void startDownload(final DownloadInfo info) throws RemoteException {
            // For a video item the engine start happens later, inside the token callback, while
            // the record step below runs at once; when the extra is empty no token request is made
            // and only the record step runs.
            if (info.isVideo()) {
                if (!TextUtils.isEmpty(info.getExtra())) {
                    Map<String, String> params = new HashMap<>();

                    // The extra JSON supplies the user course ID, placed in the token URL path,
                    // and the service ID, sent as a request parameter.
                    DownloadVideoExtra extra = new Gson().fromJson(info.getExtra(), DownloadVideoExtra.class);
                    String url = String.format("https://app.example/userCourses/%s/token", extra.getUserCourseID());
                    params.put("serviceID", extra.getServiceID());

                    AliyunTokenManager.getInstance().requestToken(url, params, new AliyunTokenManager.TokenCallback() {
                        @Override
                        public void onTokenReceived(AliyunToken aliyunToken) {
                            LogUtil.error("requestAliyunToken", "token received");
                            // The token's key ID, secret and security token are handed to the
                            // video engine for this single item.
                            aliyunDownloader.startDownload(info, aliyunToken.akId, aliyunToken.akSecret, aliyunToken.securityToken);
                        }

                        @Override
                        public void onTokenFailed() {
                            // A failed token request reaches the client as onError with code -1
                            // and the message "invalid token"; the record's status is not changed
                            // here.
                            if (remoteListener != null) {
                                try {
                                    remoteListener.onError(info, -1, "invalid token", "");
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            } else {
                downloadManager.addAndStartDownloadInfo(info);
            }
            // Runs for both kinds, whatever the token outcome; insert returns the new row key,
            // which becomes the record's id so later DAO update and delete calls target that row.
            if (!hasRecord(info)) {
                DownloadRecord record = DownloadRecord.fromDownloadInfo(info);
                record.setId(CeeApplication.getDao().getDownloadRecordDao().insert(record));
                records.add(record);
            }
        }

        @Override
        public void startDownloadVideoList(final List<DownloadInfo> infos) throws RemoteException {
            // A null or empty list does nothing. Only the first item's extra is read, so one token
            // request serves every item and the list is expected to share one course and service.
            if (infos != null && infos.size() > 0) {
                DownloadInfo info = infos.get(0);
                if (!TextUtils.isEmpty(info.getExtra())) {
                    Map<String, String> params = new HashMap<>();

                    DownloadVideoExtra extra = new Gson().fromJson(info.getExtra(), DownloadVideoExtra.class);
                    String url = String.format("https://app.example/userCourses/%s/token", extra.getUserCourseID());
                    params.put("serviceID", extra.getServiceID());

                    AliyunTokenManager.getInstance().requestToken(url, params, new AliyunTokenManager.TokenCallback() {
                        @Override
                        public void onTokenReceived(AliyunToken aliyunToken) {
                            LogUtil.error("requestAliyunToken", "token received");
                            // Each item gets its own engine task, all using the same token.
                            for (DownloadInfo info : infos) {
                                aliyunDownloader.startDownload(info, aliyunToken.akId, aliyunToken.akSecret, aliyunToken.securityToken);
                            }
                        }

                        @Override
                        public void onTokenFailed() {
                            if (remoteListener != null) {
                                try {
                                    // Reports each item as failed; a RemoteException ends the loop
                                    // at that item.
                                    for (DownloadInfo info : infos) {
                                        remoteListener.onError(info, -1, "invalid token", "");
                                    }
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }

                // Records for every item are inserted immediately, before any token arrives,
                // skipping URLs that already have one.
                for (DownloadInfo videoInfo : infos) {
                    if (!hasRecord(videoInfo)) {
                        DownloadRecord record = DownloadRecord.fromDownloadInfo(videoInfo);
                        record.setId(CeeApplication.getDao().getDownloadRecordDao().insert(record));
                        records.add(record);
                    }
                }
            }
        }

        @Override
        public void stopDownload(DownloadInfo info) throws RemoteException {
            // Routes by the same isVideo test used when starting, so the call reaches the engine
            // that owns the task.
            if (info.isVideo()) {
                aliyunDownloader.stopDownload(info);
            } else {
                downloadManager.stopDownload(info);
            }
        }

        @Override
        public void deleteDownloadInfo(DownloadInfo info) throws RemoteException {
            // Removes the engine task first, then the DAO row and the in-memory record found by
            // URL.
            if (info.isVideo()) {
                aliyunDownloader.removeTask(info);
            } else {
                downloadManager.deleteDownloadInfo(info);
            }
            DownloadRecord record = findRecord(info);
            CeeApplication.getDao().getDownloadRecordDao().delete(record);
            records.remove(record);
        }

        @Override
        public void deleteAll(List<DownloadInfo> infos) throws RemoteException {
            // Every item is passed to DownloadManager, and video items are also removed from the
            // video engine.
            downloadManager.deleteAll(infos);
            for (DownloadInfo info : infos) {
                if (info.isVideo()) {
                    aliyunDownloader.removeTask(info);
                }
            }
            // This local list shadows the field; the matched records are removed from the field
            // after the DAO rows.
            List<DownloadRecord> records = new ArrayList<>();
            // Only items whose URL has a record are collected, so unknown items are skipped;
            // deleteInTx removes all their rows in a single transaction.
            for (DownloadInfo info : infos) {
                DownloadRecord record = findRecord(info);
                if (record != null) {
                    records.add(record);
                }
            }
            if (records.size() > 0) {
                CeeApplication.getDao().getDownloadRecordDao().deleteInTx(records);
                DownloadService.this.records.removeAll(records);
            }
        }

        @Override
        public List<DownloadInfo> getAllDownloadList() throws RemoteException {
            List<DownloadInfo> downloads = new ArrayList<>();
            // Builds a fresh DownloadInfo from each record, file and video alike, in list order.
            for (DownloadRecord record : records) {
                downloads.add(record.toDownloadInfo());
            }
            return downloads;
        }

        @Override
        public List<DownloadInfo> getVideoDownloadByService(String serviceID) throws RemoteException {
            List<DownloadInfo> downloads = new ArrayList<>();
            // Parses each video record's extra and keeps those whose service ID equals the
            // argument; a record whose extra parses to null is skipped.
            for (DownloadRecord record : records) {
                if (record.isVideo()) {
                    String extraInfo = record.getExtra();
                    DownloadVideoExtra extra = new Gson().fromJson(extraInfo, DownloadVideoExtra.class);
                    if (extra != null && extra.getServiceID().equals(serviceID)) {
                        downloads.add(record.toDownloadInfo());
                    }
                }
            }
            return downloads;
        }

        @Override
        public List<DownloadInfo> getVideoDownloadList() throws RemoteException {
            List<DownloadInfo> downloads = new ArrayList<>();
            for (DownloadRecord record : records) {
                if (record.isVideo()) {
                    downloads.add(record.toDownloadInfo());
                }
            }
            return downloads;
        }

        @Override
        public List<DownloadInfo> getFileDownloadList() throws RemoteException {
            List<DownloadInfo> downloads = new ArrayList<>();
            for (DownloadRecord record : records) {
                if (!record.isVideo()) {
                    downloads.add(record.toDownloadInfo());
                }
            }
            return downloads;
        }

        @Override
        public void setDownloadListener(IDownloadListenerInterface idli) throws RemoteException {
            remoteListener = idli;
        }

        @Override
        public DownloadInfo getDownloadedFile(String url) throws RemoteException {
            List<DownloadInfo> downloadInfos = new ArrayList<>();
            // Returns the first record whose URL equals the argument, whatever its status, or null
            // when none matches.
            for (DownloadRecord record : records) {
                if (record.getUrl().equals(url)) {
                    return record.toDownloadInfo();
                }
            }
            return null;
        }

        @Override
        public void setAccessToken(String accessToken) throws RemoteException {
            AuthHeaderStore.setAccessToken(accessToken);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();

        Notification notification = new Notification();
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        notification.flags |= Notification.FLAG_NO_CLEAR;
        notification.flags |= Notification.FLAG_FOREGROUND_SERVICE;
        startForeground(0, notification);

        downloadManager = DownloadManager.getInstance();
        aliyunDownloader = VideoDownloadManager.getInstance(getApplicationContext());

        StorageInitializer.setupDownloadDir(this.getApplicationContext());

        // The executor and both listener registrations are set up before records load, so any
        // engine event already has somewhere to go.
        executor = Executors.newSingleThreadExecutor();
        downloadManager.addDownloadListener(this);
        aliyunDownloader.addListener(this);

        try {
            // If loading throws, the error is logged and the list stays empty, so the service
            // still starts, with no history.
            records.addAll(CeeApplication.getDao().getDownloadRecordDao().loadAll());
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        }

        // Nothing is running at start, so each record not Complete is set to Stop in memory only;
        // file records are re-registered with DownloadManager, while video records are refreshed
        // from the video engine's own list below.
        for (DownloadRecord record : records) {
            if (!DownloadStatus.Complete.toString().equals(record.getStatus())) {
                record.setStatus(DownloadStatus.Stop.toString());
            }
            if (!record.isVideo()) {
                downloadManager.addDownloadInfo(record.toDownloadInfo());
            }
        }

        List<DownloadInfo> aliyunInfos = aliyunDownloader.getDownloads();
        syncRecordInfos(records, aliyunInfos);
    }

    /**
     * Copies state from each video engine entry onto the record with the same URL, found through
     * the field list; engine entries with no record are ignored.
     */
    private void syncRecordInfos(List<DownloadRecord> records, List<DownloadInfo> aliyunInfos) {
        for (DownloadInfo info : aliyunInfos) {
            DownloadRecord record = findRecord(info);
            if (record != null) {
                record.updateFrom(info);
            }
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Clears the client callback so later engine events are not sent to a client that has
        // gone; nothing here stops the engines.
        remoteListener = null;
        return super.onUnbind(intent);
    }

    @Override
    public void onStart(final DownloadInfo downloadInfo) {
        if (remoteListener != null) {
            try {
                remoteListener.onStart(downloadInfo);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        saveRecordAsync(downloadInfo);
    }

    @Override
    public void onProgress(DownloadInfo downloadInfo, int percent) {
        if (remoteListener != null) {
            try {
                remoteListener.onProgress(downloadInfo, percent);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        LogUtil.debug(downloadInfo.toString());

        // Progress updates only the in-memory record and is not written to the DAO, keeping
        // frequent ticks off the database; the next start, stop, completion or error event saves
        // the record.
        DownloadRecord record = findRecord(downloadInfo);
        if (record != null) {
            record.updateFrom(downloadInfo);
        }
    }

    @Override
    public void onStop(DownloadInfo downloadInfo) {
        if (remoteListener != null) {
            try {
                remoteListener.onStop(downloadInfo);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        saveRecordAsync(downloadInfo);
    }

    @Override
    public void onCompletion(DownloadInfo downloadInfo) {
        if (remoteListener != null) {
            try {
                remoteListener.onCompletion(downloadInfo);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        saveRecordAsync(downloadInfo);
    }

    @Override
    public void onError(DownloadInfo downloadInfo, int errorCode, String previousStatus, String extMsg) {
        if (remoteListener != null) {
            try {
                remoteListener.onError(downloadInfo, errorCode, previousStatus, extMsg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        saveRecordAsync(downloadInfo);
    }

    /**
     * The lookup and updateFrom run on the executor thread, so the record takes the info's values
     * as they are when the task runs; currentThreadTimeMillis counts this thread's CPU time, not
     * wall time.
     */
    private void saveRecordAsync(final DownloadInfo info) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                long startTime = SystemClock.currentThreadTimeMillis();
                LogUtil.debug("start update DownloadInfo");
                DownloadRecord record = findRecord(info);
                if (record != null) {
                    record.updateFrom(info);
                    CeeApplication.getDao().getDownloadRecordDao().update(record);
                }
                LogUtil.debug("end === used Time: " + (SystemClock.currentThreadTimeMillis() - startTime));
            }
        });
    }

    @Override
    public void onWait(DownloadInfo info) {
        if (remoteListener != null) {
            try {
                remoteListener.onWait(info);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Linear scan returning the first record whose matchesUrl accepts the info, or null when none
     * does.
     */
    private DownloadRecord findRecord(DownloadInfo info) {
        for (DownloadRecord record : records) {
            if (record.matchesUrl(info)) return record;
        }
        return null;
    }

    /**
     * Uses the same test as findRecord; the callers use it to keep one record per URL.
     */
    private boolean hasRecord(DownloadInfo info) {
        for (DownloadRecord record : records) {
            if (record.matchesUrl(info)) return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        LogUtil.error(getClass().getName() + " onDestroy");
        // Unfinished records become Stop and all are written in one transaction before the
        // listeners are removed; shutdown then lets saves already queued finish but accepts no new
        // ones.
        for (DownloadRecord record : records) {
            if (!DownloadStatus.Complete.toString().equals(record.getStatus())) {
                record.setStatus(DownloadStatus.Stop.toString());
            }
        }
        CeeApplication.getDao().getDownloadRecordDao().updateInTx(records);

        downloadManager.removeDownloadListener(this);
        aliyunDownloader.removeListener(this);
        executor.shutdown();

        remoteListener = null;
        downloadManager = null;
        aliyunDownloader = null;

        super.onDestroy();
    }
}
