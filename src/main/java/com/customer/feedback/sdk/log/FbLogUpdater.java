/*
 * Queues log records in memory and appends each one as a JSON string plus a newline to a file
 * under a configured directory. A single daemon writer thread does the appending and is started
 * lazily on the first add. Callers must call setPath before add, or add throws
 * IllegalStateException. The writer, readLogFromCache and the asynchronous delete all lock the
 * shared singleton, so a file write, read or delete never runs at the same time as another.
 */
package com.customer.feedback.sdk.log;

import android.text.TextUtils;

import com.customer.feedback.sdk.util.Logger2;

import java.util.concurrent.LinkedBlockingQueue;

public class FbLogUpdater {

    private final static String TAG = "FbLogUpdater";
    private static FbLogUpdater mLogOperator = new FbLogUpdater();
    /**
     * Volatile so the writer thread sees a path set later; once set it always ends with "/".
     */
    private volatile String path = null;

    private volatile Thread mUpdaterThread = null;
    /**
     * Default capacity is Integer.MAX_VALUE, so put in add in practice never waits for space.
     */
    private LinkedBlockingQueue<FbLogData> concurrentArrayBlockingQueue = new LinkedBlockingQueue<FbLogData>();

    private FbLogUpdater() {
    }


    /**
     * A null or empty argument keeps the previous path; for example "/logs" is stored as "/logs/".
     */
    public synchronized void setPath(String path) {
        if (TextUtils.isEmpty(path))
            return;

        if (!path.endsWith("/")) {
            this.path = path + "/";
        } else {
            this.path = path;
        }
    }

    public static FbLogUpdater getInstance() {
        return mLogOperator;
    }

    public void add(FbLogData info) {
        if (this.path == null) {
            Logger2.logError(TAG, "log saved path is null.");
            throw new IllegalStateException("log saved path is null.");
        }

        if (mUpdaterThread == null) {
            synchronized (this) {
                // Double-checked start: the volatile field plus the lock let only one writer
                // thread be created, even when the first calls to add come in concurrently.
                if (mUpdaterThread == null) {
                    mUpdaterThread = new Thread(new Runnable() {

                        @Override
                        public void run() {

                            while (true) {
                                try {
                                    // take blocks until a record arrives; an interrupt is only
                                    // logged and the loop keeps running.
                                    FbLogData info = concurrentArrayBlockingQueue.take();

                                    synchronized (mLogOperator) {
                                        FbLogFile.writeIntoFile(info.toJsonString() + "\n", FbLogUpdater.this.path, info.getDate(), true);
                                    }
                                } catch (InterruptedException e) {
                                    Logger2.logError(TAG, "exceptionInfo：" + e);
                                }
                            }
                        }
                    });

                    // A daemon thread does not keep the process alive, so records still in the
                    // queue at exit may never be written.
                    mUpdaterThread.setDaemon(true);
                    mUpdaterThread.start();
                }
            }
        }

        // A null record still starts the writer thread but is not queued.
        if (info != null) {
            try {
                concurrentArrayBlockingQueue.put(info);
            } catch (InterruptedException e) {
                Logger2.logError(TAG, "exceptionInfo：" + e);
            }
        }
    }

    public String readLogFromCache(long startDate, long endDate) {
        synchronized (mLogOperator) {
            if (this.path != null) {
                return FbLogFile.logFromFile(this.path, startDate, endDate);
            }
            // An empty string is returned when no path has been set yet.
            return "";
        }

    }

    /**
     * 根据绝对路径删除文件，用于删除日志文件
     */
    public void deleteFileByPathAsyn(final String filePath) {
        // Returns at once; the delete waits until any write or read holding the shared lock has
        // finished.
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (mLogOperator) {
                    FbLogFile.deleteFileByPath(filePath);
                }
            }
        }).start();
    }

}
