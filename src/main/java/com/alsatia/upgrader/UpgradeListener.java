package com.alsatia.upgrader;

/**
 * Events of a version check and of the APK download that follows it.
 */
public interface UpgradeListener {

    void onNewVersionFinded(AppInfo appInfo);

    void onStartDownload();

    void progress(int progress);

    void onStartInstall();

    void onError();

    void onSuccess();
}
