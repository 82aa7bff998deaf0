/*
 * A React Native module named "WordCache" that lets JavaScript prefetch files and look up local
 * copies, through the DownloadManager2 singleton. cache turns a JS array of URL strings into a
 * Java list and enqueues the whole list at once. getUrl asks the same singleton whether a URL has
 * a stored file. It answers asynchronously on the UI thread with a "LocalCache" device event
 * rather than a return value, so JS must subscribe to that event to get the result.
 */
package com.alsatia.wordbook_module.cache;

import android.app.Activity;
import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.io.File;
import java.util.ArrayList;

import unnamed.DownloadManager2;

public class RNWordCacheModule extends ReactContextBaseJavaModule {

    /**
     * Kept for the DownloadManager2 lookups and to reach the current activity and the JS event
     * emitter.
     */
    private ReactApplicationContext mReactContext;

    public RNWordCacheModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mReactContext = reactContext;

    }

    @Override
    public String getName() {
        return "WordCache";
    }

    @ReactMethod
    public void cache(ReadableArray eInfo) {
        ArrayList<String> sUrls = new ArrayList<String>();
        // A null array still reaches enqueueAll, as an empty list.
        if (eInfo != null) {
            int len = eInfo.size();
            for (int i = 0; i < len; i++) {
                String sUrl = eInfo.getString(i);
                sUrls.add(sUrl);
            }
        }
        Log.e("调用cache", "a");
        DownloadManager2.getInstance(mReactContext).enqueueAll(sUrls);
    }

    @ReactMethod
    public void getUrl(final String url) {
        // A non-null File means the URL already has a local copy; the second argument is passed as
        // null.
        File result = DownloadManager2.getInstance(mReactContext).getFile(url, null);
        String urlPath = url;
        if (null != result) {
            urlPath = result.getAbsolutePath();
            Log.e("已缓存地址", "a" + urlPath);
        }
        Log.e("没缓存地址", "a" + urlPath);
        final String finalUrlPath = urlPath;

        // With no current activity, nothing is emitted and the JS listener gets no answer for this
        // call.
        Activity activity = mReactContext.getCurrentActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("发送词汇模块", "a" + finalUrlPath);
                    Log.e("JSModule", mReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).getClass().getName());
                    // The payload is only the path string, without the URL that was requested.
                    mReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("LocalCache", finalUrlPath);
                }
            });
        }
    }


}
