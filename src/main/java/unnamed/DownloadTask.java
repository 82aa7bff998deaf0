/*
 * Runs one URL's download on the manager's executor and reports it to a DownloadCallback. start()
 * marks the task waiting and submits it. run() marks it started, begins the FileDownloader at the
 * bytes already saved, then blocks its pool thread on lock until transferCallback reports
 * completion or error, or until stop() is called. Each of those three endings sets woken, notifies
 * the lock and calls notifyFinished. The status lives in the DownloadInfo, which DownloadManager2
 * reads to decide on restarts and preemption.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.alsatia.download.DownloadInfo;
import com.alsatia.download.DownloadStatus;

import java.io.File;
import java.io.IOException;

public class DownloadTask implements Comparable, Runnable {

    private final String TAG = DownloadTask.class.getSimpleName();
    private DownloadInfo info;
    private DownloadCallback downloadCallback;
    /**
     * Bytes already saved when the current run began. FileDownloader reports only the bytes moved
     * in this run, and the two are added together.
     */
    private long downloadedBytes;
    private OnFinishListener finishListener;
    private FileDownloader fileDownloader;
    private Object lock = new Object();
    /**
     * Set by stop(); a task stopped while still queued returns from run() at once.
     */
    private boolean stopped = false;
    /**
     * Wake-up flag for the wait in run(). Every ending sets it under lock, and start() clears it.
     */
    private boolean woken = false;

    private DownloadListener2 transferCallback = new DownloadListener2() {
        @Override
        public void onPreExecute(long totalSize) {
            // Set only once. With 400 bytes saved and 600 left, the total becomes 1000 and stays
            // at 1000 on later resumes.
            if (info.getTotalSize() == 0) {
                info.setTotalSize(info.getDownloadedSize() + totalSize);
            }
        }

        @Override
        public void update(long transferredBytes, boolean done) {
            info.setDownloadedSize(downloadedBytes + transferredBytes);
            // With downloadedBytes 400, transferredBytes 100 and total 1000, this gives 50. The
            // cast comes after the division.
            int progress = (int) ((downloadedBytes + transferredBytes) * 100 / info.getTotalSize());
            info.setProgress(progress);
            if (downloadCallback != null) {
                downloadCallback.onProgress(info.getUrl(), progress);
            }
            if (done) {
                info.setStatus(DownloadStatus.Complete);
                File bakFile = new File(info.getSavePath());
                // Drops a trailing ".bak" from the absolute path; if the rename fails, the save path
                // keeps the .bak name.
                String bakPath = bakFile.getAbsolutePath();
                File normalFile = new File(bakPath.endsWith(".bak") ? bakPath.substring(0, bakPath.length() - 4) : bakPath);
                if (bakFile.renameTo(normalFile)) {
                    info.setSavePath(normalFile.getAbsolutePath());
                }
                if (downloadCallback != null) {
                    downloadCallback.onComplete(info.getUrl(), info.getSavePath());
                }
                // The wake-up comes after the callbacks, so run() cannot return before onComplete
                // has been delivered.
                synchronized (lock) {
                    woken = true;
                    lock.notify();
                }
                notifyFinished();
            }
        }

        @Override
        public void onError(String errorMsg) {
            info.setStatus(DownloadStatus.Error);
            if (downloadCallback != null) {
                downloadCallback.onError(info.getUrl());
            }
            synchronized (lock) {
                woken = true;
                lock.notify();
            }
            notifyFinished();
        }
    };

    /**
     * PriorityBlockingQueue uses this ordering; see comparePriority.
     */
    @Override
    public int compareTo(Object other) {
        return this.comparePriority((DownloadTask) other);
    }

    public DownloadTask(@NonNull DownloadInfo info, DownloadCallback downloadCallback) {
        this.info = info;
        this.downloadCallback = downloadCallback;
        // Creates the save file if it is missing, so fileExists() is true for a new task and
        // findTask keeps it.
        File file = new File(info.getSavePath());
        if (!file.exists() || file.isDirectory()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        this.fileDownloader = new FileDownloader(this.info.getUrl(), file, this.transferCallback);
        // Matches the offset that run() passes to FileDownloader.
        this.downloadedBytes = this.info.getDownloadedSize();
    }

    public DownloadInfo getInfo() {
        return info;
    }

    /**
     * Used by preemptLowerPriority; a missing save file counts as not downloading.
     */
    public boolean isDownloading() {
        return DownloadStatus.Start == this.info.getStatus() && this.fileExists();
    }

    /**
     * Waiting or started; enqueue never restarts a task in either state.
     */
    public boolean isActive() {
        return DownloadStatus.Start == this.info.getStatus() || DownloadStatus.Wait == this.info.getStatus();
    }

    public boolean fileExists() {
        return new File(this.info.getSavePath()).exists();
    }

    /**
     * Can be called again after a stop or an error. The flags are reset and downloadedBytes is
     * re-read, so progress continues from the recorded size. The status stays Wait until the
     * executor calls run().
     */
    public void start() {
        this.stopped = false;
        this.woken = false;
        this.downloadedBytes = this.info.getDownloadedSize();
        this.info.setStatus(DownloadStatus.Wait);
        // getInstance(null) relies on the manager already existing, or on CeeApplication for its
        // context.
        DownloadManager2.getInstance(null).getExecutor().execute(this);
    }

    /**
     * Sets stopped first, so a copy that still reaches run() returns without starting. It then
     * leaves the queue, cancels a running transfer and wakes the waiting run().
     */
    public void stop() {
        stopped = true;
        this.removeFromQueue();
        if (this.fileDownloader != null) {
            this.fileDownloader.cancel();
        }
        this.info.setStatus(DownloadStatus.Stop);
        if (this.downloadCallback != null) {
            this.downloadCallback.onStop(this.info.getUrl());
        }
        synchronized (lock) {
            woken = true;
            lock.notify();
        }
        this.notifyFinished();
    }

    public void run() {
        if (!stopped) {
            LogUtil.debug(this.TAG, "download start: " + this.info.getSavePath());
            this.info.setStatus(DownloadStatus.Start);
            if (this.downloadCallback != null) {
                this.downloadCallback.onStart(this.info.getUrl());
            }
            synchronized (lock) {
                // Starts the transfer while holding the lock and then waits on the same lock until
                // completion, error or stop has set woken, so an earlier notify is not lost.
                if (!stopped) {
                    // Resumes at the saved size. stop() may run between the outer check and taking
                    // the lock, hence the second check.
                    fileDownloader.start(info.getDownloadedSize());
                }
                try {
                    // wait() releases lock so the endings' synchronized blocks can run, and
                    // rechecking woken also covers spurious wake-ups.
                    while (!woken) {
                        lock.wait();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void removeFromQueue() {
        if (DownloadManager2.getInstance(null).getExecutor().getQueue().contains(this)) {
            DownloadManager2.getInstance(null).getExecutor().getQueue().remove(this);
        }
    }

    /**
     * Reversed: a higher priority compares as smaller, and PriorityBlockingQueue hands out the
     * smallest first. For priorities 3 and 0, the task at 3 gets -1 and runs first. Equal
     * priorities give 0, with no fixed order.
     */
    public int comparePriority(DownloadTask another) {
        int result = 0;
        if (this.info.getPriority() < another.getInfo().getPriority()) {
            result = 1;
        } else if (this.info.getPriority() > another.getInfo().getPriority()) {
            result = -1;
        }
        return result;
    }

    /**
     * Called on completion, on error and on stop alike.
     */
    private void notifyFinished() {
        if (finishListener != null) {
            finishListener.onFinished();
        }
        DownloadManager3.getInstance().removeListener(info.getUrl());
    }


    public void setFinishListener(OnFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    /**
     * Implemented by DownloadManager2 and set in enqueue.
     */
    public interface OnFinishListener {
        void onFinished();
    }

}
