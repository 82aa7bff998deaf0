package com.alsatia.ncee;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.alsatia.ncee.dao.DaoSession;
import com.alsatia.ncee.download.DownloadServiceClient;
import com.alsatia.ncee.jpush.PushManager;
import com.alsatia.wordbook_module.WordBookPackage;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;

import java.util.Arrays;
import java.util.List;

import unnamed.AlsatiaDbHelper;
import unnamed.AuthHeaderStore;
import unnamed.ClientInitException;
import unnamed.PrefsUtil;

/**
 * The application: holds the application context, the debug flag and the database session, starts
 * the push client, and hosts React Native with the word book's package.
 */
public class CeeApplication extends Application implements ReactApplication {

    private static CeeApplication instance;

    private final ReactNativeHost reactNativeHost = new ReactNativeHost(this) {
        @Override
        protected List<ReactPackage> getPackages() {
            return Arrays.<ReactPackage>asList(new WordBookPackage());
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return reactNativeHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PushManager.init(this);
        // bound at start, so the download records are there when a screen first asks for them
        DownloadServiceClient.getInstance(this).bindService2();
        // a login kept from an earlier start goes on with its stored access token
        String accessToken = PrefsUtil.get(this, "access_token", "");
        if (!accessToken.isEmpty()) {
            AuthHeaderStore.setAccessToken(accessToken);
        }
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
