package com.alsatia.ncee;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.alsatia.ncee.dao.DaoSession;
import com.alsatia.ncee.jpush.PushManager;

import unnamed.AlsatiaDbHelper;
import unnamed.ClientInitException;

/**
 * The application: holds the application context, the debug flag and the database session, and
 * starts the push client.
 */
public class CeeApplication extends Application {

    private static CeeApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PushManager.init(this);
    }

    public static CeeApplication getInstance() {
        return instance;
    }

    /**
     * The application context.
     *
     * @throws ClientInitException if the application has not been created yet
     */
    public static Context getContext() throws ClientInitException {
        if (instance == null) {
            throw new ClientInitException("CeeApplication has not been created");
        }
        return instance.getApplicationContext();
    }

    /**
     * True when the installed build is debuggable.
     */
    public static boolean isDebug() {
        return instance != null
                && (instance.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * The greenDAO session of the app's database.
     */
    public static DaoSession getDao() {
        return AlsatiaDbHelper.getDaoSessionExtra(instance);
    }
}
