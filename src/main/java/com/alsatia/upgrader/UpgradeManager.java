/*
 * Checks a server for the latest app build, downloads its APK and starts installation once the
 * file proves to be a newer build of this same app. The singleton keeps one storage folder, either
 * external app storage or internal storage. There the final file is named after the package with
 * an .apk suffix, and the download first lands in a .bak file. checkUpgrade only parses the
 * server's answer into AppInfo; the caller then passes it to startDownloadApk, which installs an
 * already valid file or may start the single shared downloader. Archives are checked for package
 * name, matching signatures and version before installing, and files that fail are deleted.
 */
package com.alsatia.upgrader;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;

import com.google.gson.Gson;
import com.alsatia.download.DownloadInfo;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApkUtil;
import unnamed.ClientFileDownloader;
import unnamed.ClientInitException;
import unnamed.DownloadListener2;
import unnamed.HttpRequesterFactory;
import unnamed.LogUtil;
import unnamed.ResultCallback;
import com.alsatia.ncee.CeeApplication;

/**
 * 升级更新管理类
 *  1)检查是否有新版本
 *  2) 存在新版本，则开启下载
 */
public class UpgradeManager {
    private Context mContext;
    /**
     * True from the start of a download until the downloader reports completion or an error; a
     * second startDownloadApk call is ignored while it is set.
     */
    private boolean mDownloading = false;
    private ClientFileDownloader mDownloader;
    private String mFileDir;
    /**
     * Replaced on each startDownloadApk call; the downloader callbacks read it when they fire, so
     * the latest caller receives progress and results.
     */
    private UpgradeListener mListener;

    private static volatile UpgradeManager mInstance;

    /**
     * A null context falls back to CeeApplication; if that throws, mContext stays null and the
     * code below fails.
     */
    private UpgradeManager(Context context) {
        if (context != null) {
            mContext = context.getApplicationContext();
        } else {
            try {
                mContext = CeeApplication.getContext();
            } catch (ClientInitException e) {
                e.printStackTrace();
            }
        }
        // External app storage is used when mounted and available, otherwise internal storage; both
        // use a "file" subfolder.
        File externalFilesDir = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? mContext.getExternalFilesDir("file") : null;
        if (externalFilesDir != null) {
            mFileDir = externalFilesDir.getAbsolutePath();
        } else {
            mFileDir = mContext.getFilesDir().getAbsolutePath() + "/file";
        }
        File fileDir = new File(mFileDir);
        if (!fileDir.exists() || !fileDir.isDirectory()) {
            fileDir.mkdirs();
        }

        deleteInvalidApk();
    }

    /**
     * Double-checked locking on the volatile field creates one instance; the context matters only
     * on the first call, and later contexts are ignored.
     */
    public static UpgradeManager getInsatnce(Context context) {
        if (mInstance == null) {
            synchronized (UpgradeManager.class) {
                if (mInstance == null) {
                    mInstance = new UpgradeManager(context);
                }
            }
        }
        return mInstance;
    }

    // 删除已失效的安装包
    private void deleteInvalidApk() {
        File apkFile = new File(mFileDir, mContext.getPackageName() + ".apk");
        if (!apkFile.exists() || apkFile.isDirectory()) {
            return;
        }
        // The archive is deleted when it cannot be parsed, is signed unlike the installed app, or
        // is not newer: with installed version 42, an archive of 42 or 41 is removed and an
        // archive of 43 is kept.
        PackageInfo info = mContext.getPackageManager().getPackageArchiveInfo(apkFile.getAbsolutePath(),
                PackageManager.GET_ACTIVITIES | PackageManager.GET_SIGNATURES);
        if (info == null || !isSignedLikeInstalled(info)
                || ApkUtil.getVersionCode(mContext, mContext.getPackageName()) >= info.versionCode) {
            // The file is removed right away.
            apkFile.delete();
        }
    }

    public void checkUpgrade(String url, final UpgradeListener listener) {
        // The request carries no form fields; the reply is taken as a raw string and parsed here.
        HttpRequesterFactory.createDefault().postForm(url, null, new ResultCallback<String>() {

            @Override
            public void onSuccess(String response) {
                JSONObject json;
                try {
                    json = new JSONObject(response);
                    JSONObject dataJson = json.optJSONObject("data");
                    Gson mGson = new Gson();
                    // A response with no "data" object is reported as an error.
                    if (dataJson == null) {
                        if (null != listener) {
                            listener.onError();
                        }
                        return;
                    }
                    // Any data object yields AppInfo and onNewVersionFinded; no version comparison
                    // with the installed build happens here.
                    AppInfo appInfo = mGson.fromJson(dataJson.toString(), AppInfo.class);
                    if (null != listener) {
                        listener.onNewVersionFinded(appInfo);
                    }
                } catch (JSONException e) {
                    LogUtil.error(e.getMessage());
                    e.printStackTrace();
                    if (null != listener) {
                        listener.onError();
                    }
                }

            }

            @Override
            public void onError(String errorMsg) {
                if (listener != null) {
                    listener.onError();
                }
            }
        }, String.class);
    }

    // 若存在有效的安装包时，启动安装程序
    private boolean installIfApkExsit(AppInfo appInfo, UpgradeListener listener) {
        File apkFile = new File(mFileDir, mContext.getPackageName() + ".apk");
        if (!apkFile.exists() || apkFile.isDirectory()) {
            return false;
        }

        // Example: with latest 43, archive 43 and installed 42, installation starts; with latest
        // 43 and archive 42, the file is deleted and false is returned.
        PackageInfo info = mContext.getPackageManager().getPackageArchiveInfo(apkFile.getAbsolutePath(),
                PackageManager.GET_ACTIVITIES | PackageManager.GET_SIGNATURES);

        int versionCode = ApkUtil.getVersionCode(mContext, mContext.getPackageName());
        // 版本号与最新版本一致且高于当前版本，则有效
        if (info != null && isSignedLikeInstalled(info)
                && appInfo.getLatestVersion() == info.versionCode && appInfo.getLatestVersion() > versionCode) {
            if (listener != null) {
                listener.onStartInstall();
            }
            ApkUtil.installApk(mContext, apkFile.getAbsolutePath());
            return true;
        } else {
            apkFile.delete();
            return false;
        }
    }

    public void startDownloadApk(String downloadPath, final AppInfo appInfo, final UpgradeListener mListener) {
        this.mListener = mListener;
        // An existing valid APK wins over downloading, even while another download is running.
        if (installIfApkExsit(appInfo, mListener)) {
            return;
        }
        // 检测下载任务是否存在
        if (mDownloading) {
            return;
        }
        // Without an update URL nothing is downloaded and the listener hears nothing.
        if (appInfo.getUpdateUrl() == null) {
            return;
        }
        // downloadPath goes into DownloadInfo, but its save path is replaced by the .bak path
        // below.
        final DownloadInfo info = new DownloadInfo(appInfo.getUpdateUrl(), downloadPath, false);
        // Downloading into the .bak name keeps partial data away from the .apk name that the
        // install checks look at.
        String clientApkPath = mFileDir + "/" + mContext.getPackageName() + ".apk" + ".bak";
        File clientFile = new File(clientApkPath);
        if (clientFile.exists()) {
            clientFile.delete();
        }
        final File downloadFile = new File(clientApkPath);
        info.setSavePath(clientApkPath);
        // This offset is added to every byte count the downloader reports and is passed to start
        // as the resume point.
        final long startPoint = info.getDownloadedSize();
        // The downloader is kept until its download finishes or fails, so its listener keeps the
        // info and appInfo of the call that built it.
        if (mDownloader == null) {
            mDownloader = new ClientFileDownloader(info.getUrl(), downloadFile, new DownloadListener2() {

                @Override
                public void onPreExecute(long size) {
                    mDownloading = true;
                    if (UpgradeManager.this.mListener != null) {
                        UpgradeManager.this.mListener.onStartDownload();
                    }
                    // The total size is filled only when it is unknown, as the bytes already held
                    // plus the size the download reports.
                    if (info.getTotalSize() == 0) {
                        info.setTotalSize(info.getDownloadedSize() + size);
                    }
                }

                @Override
                public void update(long readed, boolean finished) {
                    long readedSize = readed + startPoint;
                    info.setDownloadedSize(readedSize);
                    if (UpgradeManager.this.mListener != null) {
                        // Percent from the running total: 2,500,000 of 10,000,000 bytes gives 25.
                        UpgradeManager.this.mListener.progress((int) (readedSize * 100.0 / info.getTotalSize()));
                        LogUtil.error((int) (readedSize * 100 / info.getTotalSize()) + "     " + info.getTotalSize() + "         " + readedSize * 100);
                    }
                    // Completion is handled whether or not a listener is set.
                    if (finished) {
                        mDownloading = false;
                        mDownloader = null;
                        // State is cleared before downloadFinished, so a later startDownloadApk
                        // call builds a fresh downloader.
                        downloadFinished(appInfo, info, UpgradeManager.this.mListener);
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    mDownloading = false;
                    mDownloader = null;
                    if (UpgradeManager.this.mListener != null) {
                        UpgradeManager.this.mListener.onError();
                    }
                }
            });
        }

        // The flag is also set here, before onPreExecute, so a quick second call is already
        // ignored.
        mDownloading = true;
        mDownloader.start(startPoint);
    }

    private void downloadFinished(AppInfo latestVersionInfo, DownloadInfo info, UpgradeListener listener) {
        // A result whose URL is not the given AppInfo's update URL is dropped with no callback,
        // and its files are kept.
        if (!info.getUrl().equals(latestVersionInfo.getUpdateUrl())) {
            return;
        }
        int latestVersion = latestVersionInfo.getLatestVersion();
        File clientApkBak = new File(info.getSavePath());
        File clientApk = new File(mFileDir, mContext.getPackageName() + ".apk");
        // The .bak file takes the final .apk name only after completion; if the rename or the
        // checks below fail, onError fires and both files are deleted.
        if (clientApkBak.renameTo(clientApk)) {
            info.setSavePath(clientApk.getAbsolutePath());
            PackageInfo packageInfo = mContext.getPackageManager().getPackageArchiveInfo(clientApk.getAbsolutePath(),
                    PackageManager.GET_ACTIVITIES | PackageManager.GET_SIGNATURES);
            // Unlike installIfApkExsit, only the advertised version is matched here, not the
            // installed one.
            if (packageInfo != null && isSignedLikeInstalled(packageInfo)
                    && latestVersion == packageInfo.versionCode) {
                if (listener != null) {
                    listener.onStartInstall();
                }
                ApkUtil.installApk(mContext, clientApk.getAbsolutePath());
                return;
            }
        }
        if (listener != null) {
            listener.onError();
        }
        clientApkBak.delete();
        clientApk.delete();
    }

    // 安装包需与当前应用包名一致且签名相同
    private boolean isSignedLikeInstalled(PackageInfo archiveInfo) {
        // Archives without signatures or with another package name are rejected before the
        // installed app's signatures are fetched.
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                || !mContext.getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            // Signatures are compared as sets, so order is ignored and both sides need the same
            // distinct entries.
            return installed.signatures != null && installed.signatures.length > 0
                    && new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archiveInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
