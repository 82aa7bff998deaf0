/*
 * Maps VideoPlayHistory objects to rows of a SQLite table holding a user id, a url, a playback
 * position and a completion flag. createTable and dropTable manage the table. bindValues writes an
 * entity into a statement, the two readEntity methods rebuild one from a cursor row, and
 * updateKeyAfterInsert stores the new row id. All of them rely on the same five-column order that
 * Properties lists.
 */
package com.alsatia.ncee.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import unnamed.VideoPlayHistory;

// Written in the form greenDAO 3.3.0 generates.
/** 
 * DAO for table "DBVIDEO_PLAY_HISTORY".
*/
public class DBVideoPlayHistoryDao extends AbstractDao<VideoPlayHistory, Long> {

    public static final String TABLENAME = "DBVIDEO_PLAY_HISTORY";

    /**
     * Properties of entity VideoPlayHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first number is the column index that the cursor reads below use, true marks the
         * primary key, and the last text is the column name in the SQL.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        public final static Property Position = new Property(3, int.class, "position", false, "POSITION");
        public final static Property PlayComplete = new Property(4, boolean.class, "playComplete", false, "PLAY_COMPLETE");
    }


    public DBVideoPlayHistoryDao(DaoConfig config) {
        super(config);
    }
    
    public DBVideoPlayHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true this yields CREATE TABLE IF NOT EXISTS "DBVIDEO_PLAY_HISTORY"
        // (...), which does nothing when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DBVIDEO_PLAY_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"URL\" TEXT," + // 2: url
                "\"POSITION\" INTEGER NOT NULL ," + // 3: position
                "\"PLAY_COMPLETE\" INTEGER NOT NULL );"); // 4: playComplete
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBVIDEO_PLAY_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoPlayHistory entity) {
        // Statements are reused, so clearing is needed: a null userId or url below is simply not
        // bound and must go in as NULL, not as the last entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes start at 1, one above the column index. A null id stays unbound, so
            // SQLite fills the INTEGER PRIMARY KEY column with a new row id.
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
        stmt.bindLong(4, entity.getPosition());
        // true is stored as 1 and false as 0.
        stmt.bindLong(5, entity.isPlayComplete() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoPlayHistory entity) {
        // Mirrors the overload above for the plain Android statement type, so both must be kept in
        // step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
        stmt.bindLong(4, entity.getPosition());
        stmt.bindLong(5, entity.isPlayComplete() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, so the same code works when
        // other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public VideoPlayHistory readEntity(Cursor cursor, int offset) {
        // Position and the flag are NOT NULL columns, so they are read without a null check, and
        // any non-zero flag reads as true.
        VideoPlayHistory entity = new VideoPlayHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // url
            cursor.getInt(offset + 3), // position
            cursor.getShort(offset + 4) != 0 // playComplete
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VideoPlayHistory entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPosition(cursor.getInt(offset + 3));
        entity.setPlayComplete(cursor.getShort(offset + 4) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(VideoPlayHistory entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY and so is the row id itself, which makes rowId the
        // entity's new key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(VideoPlayHistory entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoPlayHistory entity) {
        // A set id means the row is stored, and greenDAO's save updates such entities and inserts
        // the rest.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
