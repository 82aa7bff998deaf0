/*
 * Static wrappers around the shared PushClient: init sets the push base URL before initializing
 * the client, setAlias registers the current auth headers as the alias, and stop stops the client.
 */
package com.alsatia.ncee.jpush;

import android.content.Context;

import unnamed.AuthHeaderStore;
import unnamed.PushClient;
import unnamed.PushConfig;

public class PushManager {
    /**
     * 初始化
     */
    public static void init(Context context) {
        PushConfig.setBaseUrl("https://proxy.vendor.example/");
        PushClient.getInstance(context).init();
    }

    /**
     * 设置别名 token
     */
    public static void setAlias(Context context) {
        PushClient.getInstance(context).setAlias(AuthHeaderStore.getHeaders());
    }

    /**
     * 停止服务
     */
    public static void stop(Context context) {
        PushClient.getInstance(context).stop();
    }
}
