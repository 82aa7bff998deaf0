/*
 * Maps QuestionTimeRecord objects to rows holding a user id, a question id, a used time and a
 * finished flag. createTable and dropTable manage the table. bindValues and the readEntity methods
 * convert between an entity and a row in one five-column order, and updateKeyAfterInsert gives a
 * newly inserted entity its row id. DaoSession serves QuestionTimeRecord through this class.
 */
package com.alsatia.ncee.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import unnamed.QuestionTimeRecord;

// Written in the form greenDAO 3.3.0 generates.
/** 
 * DAO for table "TIME_INFO".
*/
public class TimeInfoDao extends AbstractDao<QuestionTimeRecord, Long> {

    /**
     * The table name differs from the entity name, and queries and the SQL below use TIME_INFO.
     */
    public static final String TABLENAME = "TIME_INFO";

    /**
     * Properties of entity QuestionTimeRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is both the cursor offset read below and one less than the bind
         * index. Only Id is marked as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property QuestionId = new Property(2, String.class, "questionId", false, "QUESTION_ID");
        public final static Property UsedTime = new Property(3, long.class, "usedTime", false, "USED_TIME");
        public final static Property Finished = new Property(4, boolean.class, "finished", false, "FINISHED");
    }


    public TimeInfoDao(DaoConfig config) {
        super(config);
    }
    
    public TimeInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USED_TIME and FINISHED cannot be NULL, while both id texts may be.
        db.execSQL("CREATE TABLE " + constraint + "\"TIME_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"QUESTION_ID\" TEXT," + // 2: questionId
                "\"USED_TIME\" INTEGER NOT NULL ," + // 3: usedTime
                "\"FINISHED\" INTEGER NOT NULL );"); // 4: finished
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIME_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QuestionTimeRecord entity) {
        // Clearing drops values left from an earlier bind on the same statement, so a null userId
        // or questionId ends up as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // An unbound id lets SQLite assign the next row id as the key on insert.
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindString(3, questionId);
        }
        stmt.bindLong(4, entity.getUsedTime());
        // finished is stored as 1 or 0.
        stmt.bindLong(5, entity.isFinished() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QuestionTimeRecord entity) {
        // This applies the same binding to the Android SQLiteStatement type, so both overloads
        // must be kept in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindString(3, questionId);
        }
        stmt.bindLong(4, entity.getUsedTime());
        stmt.bindLong(5, entity.isFinished() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public QuestionTimeRecord readEntity(Cursor cursor, int offset) {
        // usedTime is read as a long, and finished is true for any non-zero value. The text fields
        // become null when their column is NULL.
        QuestionTimeRecord entity = new QuestionTimeRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // questionId
            cursor.getLong(offset + 3), // usedTime
            cursor.getShort(offset + 4) != 0 // finished
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, QuestionTimeRecord entity, int offset) {
        // Refills an existing entity with the same reads as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setQuestionId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUsedTime(cursor.getLong(offset + 3));
        entity.setFinished(cursor.getShort(offset + 4) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(QuestionTimeRecord entity, long rowId) {
        // The row id is the key because _id is an INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(QuestionTimeRecord entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(QuestionTimeRecord entity) {
        // A set id means a stored row, so save updates it rather than inserting a new one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
