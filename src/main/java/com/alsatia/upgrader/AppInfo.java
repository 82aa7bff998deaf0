package com.alsatia.upgrader;

/**
 * Latest version of the app, the "data" of the apps/checkVersion answer.
 */
public class AppInfo {
    /**
     * versionCode of the latest version.
     */
    private int latestVersion;
    private String versionName;
    private String desc;
    /**
     * 1 = forced update.
     */
    private int updateType;
    /**
     * Where the APK of the latest version is downloaded from.
     */
    private String updateUrl;

    public int getLatestVersion() {
        return latestVersion;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDesc() {
        return desc;
    }

    public int getUpdateType() {
        return updateType;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }
}
