/*
 * Holds one download's parameters, state, progress, error details and listeners, and forwards
 * control calls to the TaskDispatcher singleton. setCredentials must run first: it sets the host
 * that start requires and derives the temp path that the dispatcher uses as its key for detecting
 * duplicate work. Callbacks arrive from the dispatcher's main-thread handler through
 * notifyProgress and notifyState. Almost all accessors are synchronized on the task, but the
 * listener set is added to, removed from and copied without that lock.
 */
package com.yy.yycloud.bs2.cache;

import com.yy.yycloud.bs2.BS2Constants;
import com.yy.yycloud.bs2.download.Downloader;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class DownloadTask implements Downloader {

    /**
     * Bucket "b" and key "x/y.mp4" give tempFilePath("://b/x/y.mp4"), which is the cache directory
     * plus the MD5 hex of that string plus ".tmp". This also needs Bs2Client's context to be set.
     */
    @Override
    public synchronized int setCredentials(String bucket, String shortCdnFilePath) {
        if (bucket == null || shortCdnFilePath == null) {
            return BS2Constants.ResultCode.invalidParam;
        }

        this.host       = bucket;
        this.key = shortCdnFilePath;
        CacheFiles cache = new CacheFiles();
        this.tempPath = cache.tempFilePath("://" + host + "/" + key);
        return BS2Constants.ResultCode.success;
    }

    @Override
    public synchronized String getBucket() {
        return host;
    }

    @Override
    public synchronized String getKey() {
        return key;
    }

    @Override
    public synchronized int setFilePath(String path) {
        if (path == null) {
            return BS2Constants.ResultCode.invalidParam;
        }
        // The argument is kept as the token returned by getToken, not as path, and success is
        // reported as tokenSet.
        this.token = path;

        return BS2Constants.ResultCode.tokenSet;
    }

    @Override
    public synchronized String getToken() {
        return token;
    }

    /**
     * Marks state 1 and returns the dispatcher's code. If a task with the same temp path is still
     * registered, that code is success even though nothing new is queued.
     */
    @Override
    public synchronized int start() {
        if (host == null) {
            return BS2Constants.ResultCode.invalidParam;
        }

        this.state = 1;     //running

        TaskDispatcher dispatcher = TaskDispatcher.getInstance();
        return dispatcher.submit(this);
    }

    /**
     * Only records state 2 and reports success; the worker and the dispatcher are left untouched.
     */
    @Override
    public synchronized int getStatus() {
        this.state = 2;     //paused

        return BS2Constants.ResultCode.success;
    }

    /**
     * Records state 3 and goes through submit again, which queues the worker only when its temp
     * path is no longer registered.
     */
    @Override
    public synchronized int getRetryCount() {
        this.state = 3;     //resumed

        TaskDispatcher dispatcher = TaskDispatcher.getInstance();
        return dispatcher.submit(this);
    }

    /**
     * Only the state field changes; no cancel is sent to the executor.
     */
    @Override
    public synchronized int stop() {
        this.state = 4;     //stopped

        return BS2Constants.ResultCode.success;
    }

    /**
     * Besides setting state 4, this deletes the temp file. It reports error when the file is
     * absent, because File.delete returns false, and tempPath must already be set by
     * setCredentials.
     */
    @Override
    public synchronized int getFailCode() {
        this.state = 4;     //stopped
        File file = new File(tempPath);
        //delete temp file
        if (file.delete()) {
            return BS2Constants.ResultCode.success;
        } else {
            return BS2Constants.ResultCode.error;
        }
    }

    @Override
    public synchronized String getTempPath() {
        return tempPath;
    }

    /**
     * The listener set is a HashSet, so adding the same listener twice returns error the second
     * time.
     */
    @Override
    public int addListener(Downloader.DownloadListener listener) {
        if (listeners.add(listener)) {
            return BS2Constants.ResultCode.success;
        } else {
            return BS2Constants.ResultCode.error;
        }
    }

    @Override
    public int removeListener(Downloader.DownloadListener listener) {
        if (listeners.remove(listener)) {
            return BS2Constants.ResultCode.success;
        } else {
            return BS2Constants.ResultCode.error;
        }
    }

    public synchronized DownloadWorker getWorker() {
        return worker;
    }

    public synchronized int getState() {
        return state;
    }

    public void notifyProgress(float percentage, long offset, long size) {
        // Iterating over a copy lets a listener add or remove listeners from inside its callback
        // without a ConcurrentModificationException.
        for (Downloader.DownloadListener listener : new HashSet<>(listeners)) {
            listener.onProgress(this, percentage, offset, size);
        }
    }

    public void notifyState(int state, int errorCode) {
        for (Downloader.DownloadListener listener : new HashSet<>(listeners)) {
            // WHAT_ERROR and every unrecognized code, such as UNKNOW, both end in onError. Cancel
            // hands over the temp path so the listener can find the partial file.
            switch (state) {
                case TaskDispatcher.WHAT_ERROR:
                    listener.onError(this, errorCode);
                    break;
                case TaskDispatcher.WHAT_CANCELED:
                    listener.onCanceled(this, tempPath);
                    break;
                case TaskDispatcher.WHAT_SUCCESS:
                    listener.onSuccess(this);
                    break;
                default:
                    listener.onError(this, errorCode);
                    break;
            }
        }
    }

    public synchronized String getPath() {
        return path;
    }

    public synchronized void setPath(String path) {
        this.path = path;
    }

    protected synchronized void setErrorMessage(String message) {
        this.errorMessage = message;
    }

    protected synchronized String getErrorMessage() {
        return this.errorMessage;
    }

    protected synchronized void setErrorCode(int code) {
        this.errorCode = code;
    }

    protected synchronized int getErrorCode() {
        return this.errorCode;
    }

    /**
     * Both values go into the shared ProgressInfo, so getPercent reflects the latest pair.
     */
    protected synchronized void setProgress(long size, long total) {
        progress.setProgress(size);;
        progress.setTotal(total);
    }

    protected synchronized long getProgress() {
        return progress.getProgress();
    }

    protected synchronized long getTotal() {
        return progress.getTotal();
    }

    protected synchronized float getPercent() {
        return progress.getPercent();
    }

    public synchronized Integer getPriority() {
        return priority;
    }

    public synchronized void setPriority(Integer priority) {
        this.priority = priority;
    }

    public synchronized long getStartOffset() {
        return startOffset;
    }

    public synchronized void setStartOffset(long startOffset) {
        this.startOffset = startOffset;
    }

    public synchronized long getEndOffset() {
        return endOffset;
    }

    public synchronized void setEndOffset(long endOffset) {
        this.endOffset = endOffset;
    }

    private String tempPath;                    //[PATH]temp file to path
    private String path;                        //[PATH]to file path
    private String token;                       //[TOKEN]download token
    /**
     * 0 until start; after that it is 1 to 4, as set by the control methods above.
     */
    private int state;                          //state
    private Integer priority;                   //[PRIORITY]task priority
    /**
     * The start and end offsets are read by TaskStats when it reports this task.
     */
    private long startOffset;                   //[Stat]offset
    private long endOffset;                     //[Stat]endset
    private String host;
    private String key;

    private DownloadWorker worker;              //downloader
    private ProgressInfo progress;
    private Set<Downloader.DownloadListener> listeners;    //listeners
    private String errorMessage = "";
    /**
     * Starts as the generic error code, so listeners get that value unless a setErrorCode call
     * replaced it.
     */
    private int errorCode = BS2Constants.ResultCode.error;

    /**
     * The worker is bound to this task once, so every submit reuses the same DownloadWorker. A
     * total of 1 keeps the initial percent at 0.
     */
    public DownloadTask() {
        listeners = new HashSet<>();
        worker = new DownloadWorker(this);
        progress = new ProgressInfo(0, 1);
    }
}
