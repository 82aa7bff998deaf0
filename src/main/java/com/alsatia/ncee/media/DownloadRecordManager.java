/*
 * Keeps video play records both in memory and in the database through the DAO. The constructor
 * loads the rows whose USER_ID matches the userId field. createRecord inserts and caches a new
 * row, and updateStatus and updateRecord write changes back. Lookups are linear scans of the
 * cached list by URL, and after construction the list grows only through createRecord.
 */
package com.alsatia.ncee.media;

import com.alsatia.ncee.CeeApplication;

import java.util.ArrayList;
import java.util.List;

import unnamed.VideoPlayHistory;

/**
 * 下载记录的保存
 */
public class DownloadRecordManager {
    private String userId;
    /**
     * In-memory copy of the rows; updateRecord writes a record to the database but does not add it
     * here.
     */
    private List<VideoPlayHistory> records;

    private static volatile DownloadRecordManager instance;

    private DownloadRecordManager() {
        userId = "";
        records = new ArrayList<VideoPlayHistory>();
        // Raw WHERE clause with userId as its only bound parameter.
        records.addAll(CeeApplication.getDao().getDBVideoPlayHistoryDao().queryRaw("WHERE \"USER_ID\" = ?", userId));
    }

    public static DownloadRecordManager getInstance() {
        if (instance == null) {
            synchronized (DownloadRecordManager.class) {
                if (instance == null) {
                    instance = new DownloadRecordManager();
                }
            }
        }
        return instance;
    }

    public void updateRecord(VideoPlayHistory record) {
        if (record != null) {
            CeeApplication.getDao().getDBVideoPlayHistoryDao().update(record);
        }
    }

    public VideoPlayHistory createRecord(String url, int position, boolean completed) {
        VideoPlayHistory record = new VideoPlayHistory();
        record.setUrl(url);
        record.setUserId(userId);
        record.setPlayComplete(completed);
        record.setPosition(position);
        // insert returns the new row id, which is stored on the record so later update calls
        // address that row.
        long id = CeeApplication.getDao().getDBVideoPlayHistoryDao().insert(record);
        record.setId(id);
        records.add(record);
        return record;
    }

    /**
     * Changes only the first cached record whose URL matches; if none matches, nothing is written
     * and no record is created. url must be non-null because equals is called on it.
     */
    public void updateStatus(String url, int position, boolean completed) {
        for (VideoPlayHistory record : records) {
            if (url.equals(record.getUrl())) {
                record.setPlayComplete(completed);
                record.setPosition(position);
                CeeApplication.getDao().getDBVideoPlayHistoryDao().update(record);
                return;
            }
        }
    }

    /**
     * Returns the first cached record with an equal URL, or null when there is none.
     */
    public VideoPlayHistory findRecord(String url) {
        for (VideoPlayHistory record : records) {
            if (url.equals(record.getUrl())) {
                return record;
            }
        }
        return null;
    }
}
