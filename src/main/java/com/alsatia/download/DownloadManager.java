/*
 * Keeps every known download in downloadInfos, keyed by url, and every queued or running transfer
 * in tasks. Both are copy-on-write lists, so callbacks on worker threads can scan and edit them
 * while the synchronized public methods do the same. addAndStartDownloadInfo and start choose the
 * file and the resume offset, wrap the entry in a DownloadTask and hand it to a lazily built
 * thread pool. The task's callback turns each transfer event into calls on every registered
 * listener, and drops the task once it completes or fails. An entry with no save path fails at
 * start until setDownloadConfig has set the folder.
 */
package com.alsatia.download;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.DownloadCallback;
import unnamed.DownloadTask;

/**
 * File download engine: downloads each DownloadInfo's url over HTTP into the save folder set by
 * setDownloadConfig, at most maxTasks at a time, and reports every state change to the listeners.
 * A download is written to name.bak and renamed when complete; a stopped one resumes from the
 * bytes already saved.
 */
public class DownloadManager {

    /**
     * volatile makes the double-checked getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile DownloadManager instance;

    private String downloadDir;
    /**
     * One download at a time, until setDownloadConfig gives another positive count.
     */
    private int maxTasks = 1;
    private ThreadPoolExecutor executor;
    private List<DownloadInfo> downloadInfos = new CopyOnWriteArrayList<>();
    private List<DownloadTask> tasks = new CopyOnWriteArrayList<>();
    private List<DownloadListener> listeners = new CopyOnWriteArrayList<>();

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * @param dir      folder the files are saved in
     * @param maxTasks number of downloads that run at the same time
     */
    public synchronized void setDownloadConfig(String dir, int maxTasks) {
        this.downloadDir = dir;
        // mkdirs also creates any missing parent folders.
        File dirFile = new File(dir);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            dirFile.mkdirs();
        }
        // A zero or negative count leaves the limit unchanged.
        if (maxTasks > 0 && maxTasks != this.maxTasks) {
            this.maxTasks = maxTasks;
            if (executor != null) {
                // raise the maximum first so that core <= maximum holds at every step
                executor.setMaximumPoolSize(Math.max(maxTasks, executor.getMaximumPoolSize()));
                // For example, going from 3 to 2, the maximum stays 3, the core drops to 2, and
                // then the maximum drops to 2; going from 1 to 3, the maximum rises to 3 before
                // the core does.
                executor.setCorePoolSize(maxTasks);
                executor.setMaximumPoolSize(maxTasks);
            }
        }
    }

    public void addDownloadListener(DownloadListener listener) {
        // contains uses equals, so adding the same listener twice still notifies it once per
        // event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeDownloadListener(DownloadListener listener) {
        listeners.remove(listener);
    }

    /**
     * Registers a download without starting it (e.g. one restored from the database).
     */
    public synchronized void addDownloadInfo(DownloadInfo info) {
        // An entry whose url is already known is ignored, so the first instance registered for a
        // url stays the one the manager works with.
        if (findInfo(info.getUrl()) == null) {
            downloadInfos.add(info);
        }
    }

    /**
     * Registers the download if it is new and starts it; a known url is resumed unless it is
     * already waiting or running.
     */
    public synchronized void addAndStartDownloadInfo(DownloadInfo info) {
        // When the url is known, the registered instance is used and the fields of the passed one
        // are ignored.
        DownloadInfo known = findInfo(info.getUrl());
        if (known == null) {
            downloadInfos.add(info);
            known = info;
        }
        // A task stays in tasks from start until it completes, fails or is stopped, so its
        // presence alone means this url is in flight.
        if (findTask(known.getUrl()) != null) {
            return;
        }
        // A finished file still on disk is reported as complete again instead of being downloaded
        // anew; if the file is gone, start fetches it from the first byte.
        if (known.getStatus() == DownloadStatus.Complete && known.getSavePath() != null
                && new File(known.getSavePath()).isFile()) {
            notifyCompletion(known);
            return;
        }
        start(known);
    }

    public synchronized void stopDownload(DownloadInfo info) {
        DownloadTask task = findTask(info.getUrl());
        if (task != null) {
            tasks.remove(task);
            // Removing the task from the executor takes it out of the queue if it has not begun
            // yet; a running task is ended by stop().
            getExecutor().remove(task);
            // stop() reports onStop through the task's callback
            task.stop();
        }
    }

    /**
     * Stops the download, forgets it and deletes its file.
     */
    public synchronized void deleteDownloadInfo(DownloadInfo info) {
        stopDownload(info);
        DownloadInfo known = findInfo(info.getUrl());
        if (known != null) {
            downloadInfos.remove(known);
            deleteFile(known.getSavePath());
        }
        // The passed entry's path is deleted as well, because a copy from a client may hold a
        // different path than the registered one.
        deleteFile(info.getSavePath());
    }

    public synchronized void deleteAll(List<DownloadInfo> infos) {
        for (DownloadInfo info : infos) {
            deleteDownloadInfo(info);
        }
    }

    private void start(final DownloadInfo info) {
        if (info.getSavePath() == null || info.getSavePath().length() == 0) {
            if (downloadDir == null) {
                info.setStatus(DownloadStatus.Error);
                notifyError(info, -1, "no download folder", "");
                return;
            }
            // For example, url "a/b/clip.mp4?x=1" with folder "dl" gives "dl/clip.mp4.bak".
            info.setSavePath(downloadDir + "/" + fileNameOf(info.getUrl()) + ".bak");
        }
        File file = new File(info.getSavePath());
        // Complete means the last transfer has already ended, so a new one starts over even when a
        // file exists at the path.
        if (info.getStatus() == DownloadStatus.Complete || !file.exists()) {
            // Nothing usable on disk: start from the first byte.
            if (!info.getSavePath().endsWith(".bak")) {
                // A path without the suffix gets it, so the fresh transfer writes to the .bak file
                // and not to the path given.
                info.setSavePath(info.getSavePath() + ".bak");
                file = new File(info.getSavePath());
            }
            if (file.exists()) {
                file.delete();
            }
            info.setDownloadedSize(0);
            info.setTotalSize(0);
            info.setProgress(0);
        } else if (file.length() != info.getDownloadedSize()) {
            // The resume offset must equal what is on disk, as the transfer appends to the file.
            info.setDownloadedSize(file.length());
        }

        // Each callback reports the info object passed to start, not the url the callback
        // receives.
        DownloadTask task = new DownloadTask(info, new DownloadCallback() {
            @Override
            public void onStart(String url) {
                notifyStart(info);
            }

            @Override
            public void onStop(String url) {
                notifyStop(info);
            }

            @Override
            public void onProgress(String url, int progress) {
                notifyProgress(info, progress);
            }

            @Override
            public void onComplete(String url, String savePath) {
                // The task is dropped before the listeners hear of the end, so a listener that
                // restarts the download from onCompletion or onError is not blocked by findTask.
                removeTask(url);
                notifyCompletion(info);
            }

            @Override
            public void onError(String url) {
                removeTask(url);
                notifyError(info, -1, "download failed", url);
            }
        });
        // Added before execute, so a second start for the same url is refused through findTask
        // even while this task is only queued.
        tasks.add(task);
        info.setStatus(DownloadStatus.Wait);
        notifyWait(info);
        // Runs at once on a free thread, or waits in the queue.
        getExecutor().execute(task);
    }

    private ThreadPoolExecutor getExecutor() {
        if (executor == null) {
            // Core and maximum both equal maxTasks, so at most maxTasks transfers run and the rest
            // wait in the unbounded queue; a PriorityBlockingQueue hands them out in their natural
            // order, not in the order they were submitted.
            executor = new ThreadPoolExecutor(maxTasks, maxTasks, 30, TimeUnit.SECONDS,
                    new PriorityBlockingQueue<Runnable>());
            // Idle threads, core ones included, end after 30 seconds without work.
            executor.allowCoreThreadTimeOut(true);
        }
        return executor;
    }

    private void removeTask(String url) {
        DownloadTask task = findTask(url);
        if (task != null) {
            tasks.remove(task);
        }
    }

    private DownloadTask findTask(String url) {
        for (DownloadTask task : tasks) {
            // Matches by url string equality, and the first match wins.
            if (task.getInfo().getUrl().equals(url)) {
                return task;
            }
        }
        return null;
    }

    private DownloadInfo findInfo(String url) {
        for (DownloadInfo info : downloadInfos) {
            if (info.getUrl().equals(url)) {
                return info;
            }
        }
        return null;
    }

    private static void deleteFile(String path) {
        if (path != null) {
            File file = new File(path);
            // Skips folders and paths where nothing exists.
            if (file.isFile()) {
                file.delete();
            }
        }
    }

    private static String fileNameOf(String url) {
        // With no slash, lastIndexOf gives -1 and the whole url is kept before the query is cut
        // off.
        String name = url.substring(url.lastIndexOf("/") + 1);
        int query = name.indexOf('?');
        return query >= 0 ? name.substring(0, query) : name;
    }

    private void notifyStart(DownloadInfo info) {
        // Listeners run on the calling thread, which for task events is the thread the task calls
        // back on; copy-on-write iteration lets a listener add or remove listeners during the
        // loop.
        for (DownloadListener listener : listeners) {
            listener.onStart(info);
        }
    }

    private void notifyWait(DownloadInfo info) {
        for (DownloadListener listener : listeners) {
            listener.onWait(info);
        }
    }

    private void notifyProgress(DownloadInfo info, int progress) {
        for (DownloadListener listener : listeners) {
            listener.onProgress(info, progress);
        }
    }

    private void notifyStop(DownloadInfo info) {
        for (DownloadListener listener : listeners) {
            listener.onStop(info);
        }
    }

    private void notifyCompletion(DownloadInfo info) {
        for (DownloadListener listener : listeners) {
            listener.onCompletion(info);
        }
    }

    private void notifyError(DownloadInfo info, int errorCode, String errorMsg, String extMsg) {
        for (DownloadListener listener : listeners) {
            listener.onError(info, errorCode, errorMsg, extMsg);
        }
    }
}
