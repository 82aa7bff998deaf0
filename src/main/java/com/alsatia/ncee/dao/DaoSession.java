/*
 * Holds one DAO per table, each bound to this session's own identity scope, and maps each entity
 * class to its DAO. The constructor copies the configurations that DaoMaster registered, sets up
 * their caches and builds the DAOs. clear empties those caches.
 */
package com.alsatia.ncee.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.DownloadRecord;
import unnamed.QuestionTimeRecord;
import unnamed.VideoPlayHistory;

import com.alsatia.ncee.dao.DownloadRecordDao;
import com.alsatia.ncee.dao.TimeInfoDao;
import com.alsatia.ncee.dao.DBVideoPlayHistoryDao;

// Written in the form greenDAO 3.3.0 generates.

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig downloadRecordDaoConfig;
    private final DaoConfig timeInfoDaoConfig;
    private final DaoConfig dBVideoPlayHistoryDaoConfig;

    private final DownloadRecordDao downloadRecordDao;
    private final TimeInfoDao timeInfoDao;
    private final DBVideoPlayHistoryDao dBVideoPlayHistoryDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity scope, so sessions from the same DaoMaster
        // never share cached entities. A class missing from daoConfigMap makes this line throw.
        downloadRecordDaoConfig = daoConfigMap.get(DownloadRecordDao.class).clone();
        downloadRecordDaoConfig.initIdentityScope(type);

        timeInfoDaoConfig = daoConfigMap.get(TimeInfoDao.class).clone();
        timeInfoDaoConfig.initIdentityScope(type);

        dBVideoPlayHistoryDaoConfig = daoConfigMap.get(DBVideoPlayHistoryDao.class).clone();
        dBVideoPlayHistoryDaoConfig.initIdentityScope(type);

        downloadRecordDao = new DownloadRecordDao(downloadRecordDaoConfig, this);
        timeInfoDao = new TimeInfoDao(timeInfoDaoConfig, this);
        dBVideoPlayHistoryDao = new DBVideoPlayHistoryDao(dBVideoPlayHistoryDaoConfig, this);

        // These mappings let the session's generic insert, load and delete calls find the DAO by
        // entity class. QuestionTimeRecord is served by TimeInfoDao.
        registerDao(DownloadRecord.class, downloadRecordDao);
        registerDao(QuestionTimeRecord.class, timeInfoDao);
        registerDao(VideoPlayHistory.class, dBVideoPlayHistoryDao);
    }
    
    public void clear() {
        // After this, loads build fresh objects from the database instead of returning cached
        // ones.
        downloadRecordDaoConfig.clearIdentityScope();
        timeInfoDaoConfig.clearIdentityScope();
        dBVideoPlayHistoryDaoConfig.clearIdentityScope();
    }

    public DownloadRecordDao getDownloadRecordDao() {
        return downloadRecordDao;
    }

    public TimeInfoDao getTimeInfoDao() {
        return timeInfoDao;
    }

    public DBVideoPlayHistoryDao getDBVideoPlayHistoryDao() {
        return dBVideoPlayHistoryDao;
    }

}
