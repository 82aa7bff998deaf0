/*
 * Gives app code one shared handle to the download service, reached through the IDownloadInterface
 * binder. Getting the instance starts the service. Each request method first asks for a bind, then
 * calls the binder only if a connection is already live; it swallows RemoteException and falls
 * back to null, an empty list or no action. Once connected, the client registers a single listener
 * stub with the service, and that stub relays every download event to the listeners added here.
 */
package com.alsatia.ncee.download;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.alsatia.download.DownloadInfo;
import com.alsatia.download.DownloadListener;
import com.alsatia.download.DownloadStatus;
import com.alsatia.download.IDownloadInterface;
import com.alsatia.download.IDownloadListenerInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.LogUtil;

public class DownloadServiceClient {
    private Context context;
    private IDownloadInterface downloadService;
    /**
     * Copy-on-write, so each dispatch loop in the stub iterates a stable snapshot even if a
     * listener is added or removed during dispatch; the price is a full array copy on every add or
     * remove.
     */
    private List<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Volatile so the double-checked lock in getInstance never hands out a partly constructed
     * client.
     */
    private static volatile DownloadServiceClient instance;

    /**
     * Starting the service, not only binding it, keeps it running independently of any binding
     * until it is stopped; the binding itself is requested later, on demand.
     */
    private DownloadServiceClient(Context context) {
        this.context = context;
        Intent intent = new Intent();
        intent.setClass(this.context, DownloadService.class);
        this.context.startService(intent);
    }

    /**
     * The context from the first call is kept for the life of the process; contexts passed on
     * later calls are ignored.
     */
    public static DownloadServiceClient getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadServiceClient.class) {
                if (instance == null) {
                    instance = new DownloadServiceClient(context);
                }
            }
        }
        return instance;
    }

    public void bindService2() {
        Intent intent = new Intent();
        intent.setClass(this.context, DownloadService.class);
        // Binding goes through the application context, so the connection is not tied to the
        // lifetime of whichever context created the client. bindService returns at once, and
        // downloadService is set only later in onServiceConnected.
        this.context.getApplicationContext()
                .bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }


    /**
     * Binding is asynchronous, so a call that triggers the bind still sees downloadService as null
     * and takes its fallback path. Only calls made after onServiceConnected reach the service, and
     * every call before then issues another bind request.
     */
    private void ensureServiceBound() {
        if (downloadService == null) {
            bindService2();
        }
    }

    /**
     * Returns the file only if the service reports the URL as Complete and the save path still
     * exists as a regular file. An unfinished download, a deleted file, a directory at that path
     * or no connection all yield null.
     */
    public File getCompletedFile(String url) {
        ensureServiceBound();
        File f = null;
        if (downloadService != null) {
            try {
                DownloadInfo downloadInfo = downloadService.getDownloadedFile(url);
                if (downloadInfo != null && downloadInfo.getStatus() == DownloadStatus.Complete) {
                    f = new File(downloadInfo.getSavePath());
                    if (f.exists() && f.isFile()) {
                        return f;
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * 下载视频列表的接口
     *
     * @param list 下载集合
     */
    public void startVideoDownloads(List<DownloadInfo> list) {
        ensureServiceBound();
        if (downloadService != null) {
            try {
                downloadService.startDownloadVideoList(list);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 下载文件的接口
     *
     * @param info 下载条目
     */
    public void startDownload(DownloadInfo info) {
        ensureServiceBound();
        if (downloadService != null) {
            try {
                downloadService.startDownload(info);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 停止下载文件的接口
     *
     * @param info 下载条目
     */
    public void stopDownload(DownloadInfo info) {
        ensureServiceBound();
        if (downloadService != null) {
            try {
                downloadService.stopDownload(info);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除下载文件的接口
     *
     * @param info 下载条目
     */
    public void deleteDownload(DownloadInfo info) {
        ensureServiceBound();
        if (downloadService != null) {
            try {
                downloadService.deleteDownloadInfo(info);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取所有的下载列表
     *
     * @return 列表
     */
    public List<DownloadInfo> getAllDownloads() {
        ensureServiceBound();
        if (downloadService != null) {
            try {
                return downloadService.getAllDownloadList();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // Not connected, or the remote call failed: a fresh empty list is returned, so callers can
        // iterate without a null check; the two video list methods below do the same.
        return new ArrayList<>();
    }

    /**
     * 获取所有的下载视频的列表
     *
     * @return 列表
     */
    public List<DownloadInfo> getVideoDownloads() {
        ensureServiceBound();
        if (downloadService != null) {
            try {
                return downloadService.getVideoDownloadList();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return new ArrayList<>();
    }


    /**
     * 按服务获取下载视频的列表
     *
     * @return 列表
     */
    public List<DownloadInfo> getVideoDownloadsByService(String serviceId) {
        ensureServiceBound();
        if (downloadService != null) {
            try {
                return downloadService.getVideoDownloadByService(serviceId);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return new ArrayList<>();
    }

    /**
     * 增加下载状态监听
     *
     * @param listener 监听记录
     */
    public void addListener(DownloadListener listener) {
        // Null is dropped here so the dispatch loops never meet it; adding the same listener twice
        // makes it receive each event twice.
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * Unlike the other methods this does not request a bind: the token is forwarded only when a
     * connection is already live, otherwise it is dropped.
     */
    public void setAccessToken(String token) {
        if (downloadService != null) {
            try {
                downloadService.setAccessToken(token);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除下载状态的监听
     *
     * @param listener 监听记录
     */
    public void removeListener(DownloadListener listener) {
        // Removes one occurrence, so a listener added twice stays registered once; null or an
        // unknown listener leaves the list unchanged.
        listeners.remove(listener);
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // asInterface wraps the binder in a proxy, or returns the local object when the
            // service runs in the same process.
            downloadService = IDownloadInterface.Stub.asInterface(service);
            if (downloadService != null) {
                try {
                    // The stub is registered again on every connection, so a service that has
                    // restarted reports its events to this client again.
                    downloadService.setDownloadListener(listenerStub);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            LogUtil.info("onServiceConnected");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.error("onServiceDisconnected");
            // Until onServiceConnected runs again, later calls take their fallback paths and
            // request a new bind.
            downloadService = null;
        }

    };

    /**
     * The one callback object handed to the service; each method passes its event unchanged to
     * every registered listener, in the order they were added.
     */
    private IDownloadListenerInterface.Stub listenerStub =
            new IDownloadListenerInterface.Stub() {
                @Override
                public void onStart(DownloadInfo info) {
                    for (DownloadListener listener : listeners) {
                        listener.onStart(info);
                    }
                    LogUtil.debug(info.isVideo() + "=========" + info.toString());
                }

                @Override
                public void onProgress(DownloadInfo info, int value) {
                    for (DownloadListener listener : listeners) {
                        listener.onProgress(info, value);
                    }
                }

                @Override
                public void onStop(DownloadInfo info) {
                    for (DownloadListener listener : listeners) {
                        listener.onStop(info);
                    }
                }

                @Override
                public void onCompletion(DownloadInfo info) {
                    for (DownloadListener listener : listeners) {
                        listener.onCompletion(info);
                    }
                }

                @Override
                public void onError(DownloadInfo info, int errorCode, String errorMsg, String thrMsg) {
                    for (DownloadListener listener : listeners) {
                        listener.onError(info, errorCode, errorMsg, thrMsg);
                    }
                }

                @Override
                public void onWait(DownloadInfo info) {
                    for (DownloadListener listener : listeners) {
                        listener.onWait(info);
                    }
                }
            };

}
