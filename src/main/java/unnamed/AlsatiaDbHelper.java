package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.alsatia.ncee.dao.DaoMaster;
import com.alsatia.ncee.dao.DaoSession;
import com.alsatia.ncee.dao.DBVideoPlayHistoryDao;
import com.alsatia.ncee.dao.TimeInfoDao;

/**
 * @ClassName: AlsatiaDbHelper
 * @Description: 数据库帮助类，升级时创建新增的表
 */
public class AlsatiaDbHelper extends DaoMaster.DevOpenHelper{


    private static DaoMaster daoSession;
    private static DaoSession daoSessionExtra;

    public AlsatiaDbHelper(Context context, String name) {
        super(context, name);
    }

    /**
     * The create steps fall through on purpose: from version 1, both tables are created.
     * createTable with true creates a table only if it is missing; the inherited DevOpenHelper
     * upgrade then runs only if oldVersion has not reached newVersion.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion > oldVersion){
            LogUtil.info("version", oldVersion + "---先前和更新之后的版本---"+ newVersion);

            switch (oldVersion){
                case 1:
                    TimeInfoDao.createTable(wrap(db) , true);
                    oldVersion++;

                case 2:
                    DBVideoPlayHistoryDao.createTable(wrap(db) , true);
                    oldVersion++;
                    break;
            }
        }

        if (oldVersion < newVersion) {
            super.onUpgrade(db, oldVersion, newVersion);
        }
    }

        /**拿到DaoMaster
         */
    public static DaoMaster getDaoSession(Context context) {

        // Lazily builds a single static DaoMaster on first use; later calls ignore the context.
        // This is not synchronized.
        if (daoSession == null) {
            //创建数据库langlib_cee.db
            DaoMaster.DevOpenHelper devOpenHelper = new AlsatiaDbHelper(context, "alsatia_cee.db");
            //获取可写数据库
            SQLiteDatabase db = devOpenHelper.getWritableDatabase();
            //获取数据库对象
            daoSession = new DaoMaster(db);
        }
        return daoSession;
    }

    public static DaoSession getDaoSessionExtra(Context context) {

        if (daoSessionExtra == null) {
            if (daoSession == null) {
                daoSession = getDaoSession(context);
            }
            //获取Dao对象管理者
            daoSessionExtra = daoSession.newSession();
        }
        return daoSessionExtra;
    }

}
