/*
 * Wraps a VideoDownloader as an app-wide singleton and prepares the Aliyun download configuration
 * it uses. init() must run before startDownload does anything. It creates the video folder, makes
 * sure the key file exists by copying it from assets, and sets the configuration on
 * AliyunDownloadManager before initialising the downloader. The other methods forward straight to
 * the downloader.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.aliyun.vodplayer.downloader.AliyunDownloadConfig;
import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.alsatia.download.DownloadInfo;
import com.alsatia.download.DownloadListener;

import java.io.File;
import java.util.List;

/**
 * 阿里云视频下载管理
 */
public class VideoDownloadManager {

    /**
     * Volatile for the double-checked locking in getInstance; the first caller's context is the
     * one kept.
     */
    private static volatile VideoDownloadManager instance;
    private boolean started = false;
    private Context context;
    private VideoDownloader downloader;
    /**
     * Read only by init, so a change takes effect at the next init.
     */
    public static int maxDownloadNums = 3;

    private VideoDownloadManager(Context context) {
        this.context = context.getApplicationContext();
        downloader = new VideoDownloader(context);
    }

    public static VideoDownloadManager getInstance(Context context) {
        if (null == instance) {
            synchronized (VideoDownloadManager.class) {
                if (null == instance) {
                    instance = new VideoDownloadManager(context);
                }
            }
        }
        return instance;
    }

    public void init(String downloadPath) {
        started = true;

        // A base of dir gives the folder dir/video/, and the key file is placed inside it.
        downloadPath = downloadPath + "/" + "video" + "/";
        String encryptedPath = downloadPath + "/encryptedApp.dat";
        // 初始化下载信息
        AliyunDownloadConfig downloadConfig = new AliyunDownloadConfig();
        downloadConfig.setDownloadDir(FileUtils.createDirectory(context, downloadPath).toString());
        downloadConfig.setMaxNums(maxDownloadNums);

        // 密钥文件的路径
        if (!(new File(encryptedPath).exists())) {
            FileUtils.copyAssetFile(context.getAssets(), encryptedPath);
        }
        downloadConfig.setSecretImagePath(encryptedPath);

        AliyunDownloadManager.getInstance(context).setDownloadConfig(downloadConfig);
        downloader.init();
    }

    public void addListener(DownloadListener listener) {
        downloader.addListener(listener);
    }

    public void removeListener(DownloadListener listener) {
        downloader.removeListener(listener);
    }

    public void startDownload(@NonNull DownloadInfo info, @NonNull String vid, @NonNull String quality, @NonNull String format) {
        LogUtil.debug(info.toString());
        // Calls made before init are ignored, and no callback fires.
        if (started) {
            downloader.startDownload(info.getUrl(), vid, quality, format);
        }
    }

    public void stopDownload(DownloadInfo info) {
        downloader.stopDownload(info.getUrl());
    }

    public void removeTask(DownloadInfo info) {
        downloader.removeTask(info);
    }

    public void enqueueDownloads(List<DownloadInfo> infos) {
        downloader.enqueueDownloads(infos);
    }

    public List<DownloadInfo> getDownloads() {
        return downloader.getDownloads();
    }

}
