/*
 * Maps DownloadRecord objects to a SQLite table with ten columns: the key, url, title, total and
 * downloaded sizes, progress, save path, status text, a video flag and an extra text. createTable
 * and dropTable manage the table. bindValues writes an entity into a statement in column order,
 * the readEntity methods rebuild or refill one from a cursor row, and after an insert
 * updateKeyAfterInsert copies the row id into the entity. Properties, the SQL and every index here
 * must keep that order.
 */
package com.alsatia.ncee.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import unnamed.DownloadRecord;

// Written in the form greenDAO 3.3.0 generates.
/** 
 * DAO for table "DOWNLOAD_RECORD".
*/
public class DownloadRecordDao extends AbstractDao<DownloadRecord, Long> {

    /**
     * This must match the name quoted in the create and drop statements, which spell it out
     * instead of using this constant.
     */
    public static final String TABLENAME = "DOWNLOAD_RECORD";

    /**
     * Properties of entity DownloadRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The number in each Property is the offset from the cursor's start column that readEntity
         * uses, and each bind index is one higher.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        /**
         * The sizes and progress, like the video flag, are NOT NULL columns, while the five text
         * columns may hold NULL.
         */
        public final static Property TotalSize = new Property(3, long.class, "totalSize", false, "TOTAL_SIZE");
        public final static Property DownloadedSize = new Property(4, long.class, "downloadedSize", false, "DOWNLOADED_SIZE");
        public final static Property Progress = new Property(5, int.class, "progress", false, "PROGRESS");
        public final static Property SavePath = new Property(6, String.class, "savePath", false, "SAVE_PATH");
        public final static Property Status = new Property(7, String.class, "status", false, "STATUS");
        public final static Property Video = new Property(8, boolean.class, "video", false, "VIDEO");
        public final static Property Extra = new Property(9, String.class, "extra", false, "EXTRA");
    }


    public DownloadRecordDao(DaoConfig config) {
        super(config);
    }
    
    public DownloadRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists false the statement fails if DOWNLOAD_RECORD is already there.
        // DaoMaster's onCreate passes false and relies on a new database.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"URL\" TEXT," + // 1: url
                "\"TITLE\" TEXT," + // 2: title
                "\"TOTAL_SIZE\" INTEGER NOT NULL ," + // 3: totalSize
                "\"DOWNLOADED_SIZE\" INTEGER NOT NULL ," + // 4: downloadedSize
                "\"PROGRESS\" INTEGER NOT NULL ," + // 5: progress
                "\"SAVE_PATH\" TEXT," + // 6: savePath
                "\"STATUS\" TEXT," + // 7: status
                "\"VIDEO\" INTEGER NOT NULL ," + // 8: video
                "\"EXTRA\" TEXT);"); // 9: extra
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is skipped, while with false DROP TABLE fails on it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadRecord entity) {
        // The statement may be reused between entities, so bindings are cleared first. Any null
        // text field left unbound below then stores NULL rather than an earlier entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound. SQLite then assigns the next row id to the INTEGER
            // PRIMARY KEY, and updateKeyAfterInsert writes it back.
            stmt.bindLong(1, id);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        stmt.bindLong(4, entity.getTotalSize());
        stmt.bindLong(5, entity.getDownloadedSize());
        stmt.bindLong(6, entity.getProgress());
 
        String savePath = entity.getSavePath();
        if (savePath != null) {
            stmt.bindString(7, savePath);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(8, status);
        }
        // The flag is stored as 1 for video and 0 otherwise. Bind index 9 here is column 8.
        stmt.bindLong(9, entity.isVideo() ? 1L: 0L);
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(10, extra);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadRecord entity) {
        // This applies the same binding to the Android SQLiteStatement type, so changes to one
        // overload must be made in the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        stmt.bindLong(4, entity.getTotalSize());
        stmt.bindLong(5, entity.getDownloadedSize());
        stmt.bindLong(6, entity.getProgress());
 
        String savePath = entity.getSavePath();
        if (savePath != null) {
            stmt.bindString(7, savePath);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(8, status);
        }
        stmt.bindLong(9, entity.isVideo() ? 1L: 0L);
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(10, extra);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DownloadRecord readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order, so with offset 0 the sizes come from columns 3 and 4,
        // and with offset 5 from 8 and 9. NOT NULL columns skip the null check.
        DownloadRecord entity = new DownloadRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.getLong(offset + 3), // totalSize
            cursor.getLong(offset + 4), // downloadedSize
            cursor.getInt(offset + 5), // progress
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // savePath
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // status
            cursor.getShort(offset + 8) != 0, // video
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // extra
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DownloadRecord entity, int offset) {
        // Refills an existing entity in place, with the same reads as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTotalSize(cursor.getLong(offset + 3));
        entity.setDownloadedSize(cursor.getLong(offset + 4));
        entity.setProgress(cursor.getInt(offset + 5));
        entity.setSavePath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStatus(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVideo(cursor.getShort(offset + 8) != 0);
        entity.setExtra(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DownloadRecord entity, long rowId) {
        // Since _id is the row id, rowId is the new key. Storing it lets later saves update this
        // row instead of inserting another.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DownloadRecord entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownloadRecord entity) {
        // greenDAO's save uses this to decide between update and insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows greenDAO to write the key and reloaded values into existing entities.
        return true;
    }
    
}
