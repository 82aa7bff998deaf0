/*
 * Keeps a disk cache of files fetched by URL and runs their downloads on a single-thread executor
 * whose queue orders tasks by priority. getOrDownload returns a cached file at once or hands the
 * URL to enqueue. enqueue either creates a DownloadTask or restarts an inactive one at a higher
 * priority, and may stop a lower-priority running task to free the thread. DownloadTask reaches
 * this singleton through getInstance(null) to submit itself and to leave the queue. clearCache
 * stops every task before deleting the cache folder.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;

import com.alsatia.download.DownloadInfo;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import com.alsatia.ncee.CeeApplication;

public class DownloadManager2 implements DownloadTask.OnFinishListener {

    /**
     * Volatile so the double-checked locking in getInstance sees a fully built manager.
     */
    private static volatile DownloadManager2 instance;

    private Context context;
    private String cacheDir;
    /**
     * One worker thread, and each DownloadTask.run() blocks its thread until the download ends, so
     * only one download runs at a time.
     */
    private final int poolSize = 1;
    private ThreadPoolExecutor executor;
    /**
     * Unbounded and ordered by DownloadTask.compareTo, which puts the highest priority at the
     * head.
     */
    private PriorityBlockingQueue taskQueue = new PriorityBlockingQueue();
    /**
     * Copy-on-write, so findTask and preemptLowerPriority can remove entries while looping over a
     * snapshot without a ConcurrentModificationException.
     */
    private List<DownloadTask> tasks;

    private DownloadManager2(Context context) {
        // A null context, which DownloadTask passes, falls back to the application context from
        // CeeApplication.
        if (context != null) {
            this.context = context.getApplicationContext();
        } else {
            try {
                this.context = CeeApplication.getContext();
            } catch (ClientInitException e) {
                e.printStackTrace();
            }
        }
        File externalCacheDir = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? this.context.getExternalCacheDir() : null;
        if (externalCacheDir != null) {
            // Uses external cache when storage is mounted and getExternalCacheDir is not null.
            this.cacheDir = externalCacheDir.getAbsolutePath() + "/file";
        } else {
            this.cacheDir = this.context.getCacheDir().getAbsolutePath() + "/file";
        }
        File dirFile = new File(cacheDir);
        // Created up front so each task's save file can be created inside it.
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            dirFile.mkdirs();
        }
        // Core and maximum size are both poolSize, so the 30-second keep-alive never retires the
        // single core thread.
        this.executor = new ThreadPoolExecutor(this.poolSize, this.poolSize, this.poolSize * 30, TimeUnit.SECONDS, this.taskQueue, new ThreadPoolExecutor.CallerRunsPolicy());
        this.tasks = new CopyOnWriteArrayList<>();
    }

    /**
     * Only the first call's context counts; later calls return the same manager whatever context
     * they pass.
     */
    public static DownloadManager2 getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadManager2.class) {
                if (instance == null) {
                    instance = new DownloadManager2(context);
                }
            }
        }
        return instance;
    }

    /**
     * Nothing is done when a task ends; it stays in tasks until findTask sees that its save file
     * is gone.
     */
    @Override
    public void onFinished() {
    }

    public File getFile(@NonNull String url, DownloadCallback callback) {
        // The priority is one above the tracked task count: with 2 tasks tracked it is 3, which
        // puts it ahead of queued tasks at 0, 1 or 2.
        return this.getOrDownload(url, callback, this.tasks.size() + 1);
    }

    /**
     * Synchronized together with enqueue, so the cache check and task creation for a URL happen as
     * one step. Input that is not an http(s) URL does nothing and returns null.
     */
    public synchronized File getOrDownload(@NonNull String url, DownloadCallback callback, int priority) {
        File file = null;
        if (StringUtils2.isUrl(url)) {
            // The cache name is the URL's last path segment, so a finished download that was
            // renamed from .bak is found here on the next call.
            File cachedFile = new File(cacheDir, this.fileNameOf(url));
            if (cachedFile.exists() && cachedFile.isFile()) {
                if (callback != null) {
                    callback.onComplete(url, cachedFile.getAbsolutePath());
                }
                return cachedFile;
            }
            try {
                // The null below is returned while the download runs; the file arrives only
                // through callback.onComplete.
                this.enqueue(url, priority, callback);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return file;
    }

    public void enqueueAll(List<String> urls) {
        // Drops all pending queued tasks before adding the new URLs at priority 0. Each is stopped
        // and forgotten, so a URL that comes again gets a new task.
        for (Object queued : this.executor.getQueue()) {
            this.tasks.remove(queued);
            ((DownloadTask) queued).stop();
        }
        this.executor.getQueue().clear();
        for (String url : urls) {
            // Priority 0 does not exceed an existing task's priority unless that priority is
            // negative, so known URLs are not restarted here, and cached files are skipped.
            this.getOrDownload(url, null, 0);
        }
    }

    public ThreadPoolExecutor getExecutor() {
        if (this.executor == null) {
            this.executor = new ThreadPoolExecutor(this.poolSize, this.poolSize, this.poolSize * 30, TimeUnit.SECONDS, this.taskQueue, new ThreadPoolExecutor.CallerRunsPolicy());
        }
        return this.executor;
    }

    private synchronized void enqueue(String url, int priority, DownloadCallback callback) {
        // Read before any restart, so it shows whether the single thread was already busy.
        int activeCount = this.executor.getActiveCount();
        DownloadTask task = findTask(url);
        if (task != null) {
            // A waiting or running task is left alone. An inactive one restarts only for a
            // strictly higher priority: a stopped task at 2 asked for at 3 restarts at 3, but
            // asked for at 2 it stays stopped. The callback given here is not attached to an
            // existing task.
            if (!task.isActive() && priority > task.getInfo().getPriority()) {
                // Taken out first so that start() does not put a second copy of the task into the
                // queue.
                if (this.executor.getQueue().contains(task)) {
                    this.executor.getQueue().remove(task);
                }
                task.getInfo().setPriority(priority);
                task.start();
                // When the one thread is busy, stopping a lower-priority download frees it for the
                // queue's head.
                if (activeCount == this.poolSize) {
                    this.preemptLowerPriority(priority);
                }
            }
        } else {
            DownloadInfo info = new DownloadInfo(false);
            info.setUrl(url);
            info.setTitle(this.fileNameOf(url));
            info.setPriority(priority);
            // A leftover .bak from an earlier run is deleted, so the new task writes into a fresh
            // file.
            File tempFile = new File(this.cacheDir, info.getTitle() + ".bak");
            if (tempFile.exists()) {
                tempFile.delete();
            }
            // Downloads into title.bak. DownloadTask renames it to title on completion, and that
            // is the name getOrDownload looks for.
            info.setSavePath(this.cacheDir + "/" + info.getTitle() + ".bak");
            DownloadTask newTask = new DownloadTask(info, callback);
            // Added before start, so findTask sees the task even while it is still queued.
            this.tasks.add(newTask);
            newTask.setFinishListener(this);
            newTask.start();
        }
    }

    public void cancelAll() {
        // Each stop removes the task from the queue, cancels its transfer and fires onStop on its
        // callback.
        for (DownloadTask task : this.tasks) {
            task.stop();
        }
        this.tasks.clear();
    }

    /**
     * Stops at most one task: the first in list order that is downloading at a priority below the
     * given one. That task's run() then returns, and the freed thread takes the head of the queue.
     */
    private void preemptLowerPriority(int priority) {
        for (DownloadTask task : this.tasks) {
            if (task.getInfo().getPriority() < priority && task.isDownloading()) {
                this.tasks.remove(task);
                task.stop();
                break;
            }
        }
    }

    /**
     * Matches on the exact URL. A task whose save file no longer exists is forgotten and null is
     * returned, so enqueue builds a new task.
     */
    private DownloadTask findTask(String url) {
        for (DownloadTask task : this.tasks) {
            if (task.getInfo().getUrl().equals(url)) {
                if (!task.fileExists()) {
                    this.tasks.remove(task);
                    task = null;
                }
                return task;
            }
        }
        return null;
    }

    public long getCacheSize() {
        return getFolderSize(new File(this.cacheDir));
    }

    public void clearCache() {
        this.cancelAll();
        // Deletes the cache folder itself; the next lines recreate it empty.
        deleteRecursively(new File(this.cacheDir));
        File dirFile = new File(this.cacheDir);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            dirFile.mkdirs();
        }
    }

    /**
     * Sums file lengths depth-first. If listing fails, the exception is printed and the total so
     * far is returned, so a missing folder gives 0.
     */
    public static long getFolderSize(File file) {
        long size = 0L;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; ++i) {
                if (fileList[i].isDirectory()) {
                    size += getFolderSize(fileList[i]);
                } else {
                    size += fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Deletes children before their folder, because File.delete removes only empty folders. The
     * first failure stops the walk and returns false.
     */
    private static boolean deleteRecursively(File file) {
        if (file != null && file.isDirectory()) {
            String[] children = file.list();
            for (int i = 0; i < children.length; ++i) {
                if (!deleteRecursively(new File(file, children[i]))) {
                    return false;
                }
            }
        }
        return file.delete();
    }

    /**
     * A URL ending in "/v/a.mp4" gives "a.mp4".
     */
    private String fileNameOf(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }
}
