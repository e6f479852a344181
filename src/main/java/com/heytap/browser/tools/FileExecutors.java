/*
 * Lazily creates one shared pool for file tasks; both public methods go through the double-checked
 * initFileExecutor, so callers never get a null executor.
 */
package com.heytap.browser.tools;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FileExecutors {
    private static volatile Executor sFileExecutor;
    private static final Object sLock = new Object();
    
    public static Executor getFileExecutor() {
        FileExecutors.initFileExecutor();
        return sFileExecutor;
    }
    
    public static void runOnFileThread(NamedTask task) {
        FileExecutors.getFileExecutor().execute(task);
    }
    
    private static void initFileExecutor() {
        if (sFileExecutor == null) {
            Object object = sLock;
            synchronized (object) {
                if (sFileExecutor == null) {
                    // The queue is unbounded, so no thread beyond the single core one ever starts
                    // and tasks run one at a time in order; that thread quits after 10 idle
                    // seconds.
                    ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 2, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
                    executor.allowCoreThreadTimeOut(true);
                    sFileExecutor = executor;
                }
            }
        }
    }
}
