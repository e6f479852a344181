/*
 * Runs logcat on the main buffer at warning level and above, with timestamps, and feeds its output
 * into CommonLog.captureConsoleLog on a single background worker. start submits dumpTask to the
 * executor; stop only sets mPause, and the loop then closes the reader and destroys the logcat
 * process. Flag changes happen under mLock, so a start that arrives while a stop is draining sets
 * mRestart, and the ending task resubmits itself instead of a second copy running.
 */
package com.heytap.browser.common.log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/*package*/ class LogcatDumper {
    private volatile boolean mRunning = false;
    private volatile boolean mPause = false;
    private boolean mRestart = false;
    private final Object mLock = new Object();

    private final Runnable dumpTask = new Runnable() {
        @Override
        public void run() {
            // The old thread name is restored even if execute throws.
            String threadName = Thread.currentThread().getName();
            Thread.currentThread().setName("LogcatDump");
            try {
                execute();
            } finally {
                Thread.currentThread().setName(threadName);
            }
        }

        // exitValue throws IllegalThreadStateException while the process runs, so a normal return
        // means it has exited.
        private boolean hasExited(Process process) {
            try {
                process.exitValue();
                return true;
            } catch (IllegalThreadStateException ex) {
                return false;
            }
        }

        private void execute() {
            mRunning = true;
            Process process = null;
            BufferedReader reader = null;
            try {
                process = Runtime.getRuntime().exec("logcat -v time -b main *:W");
                reader = new BufferedReader(new InputStreamReader(
                        process.getInputStream()));
                boolean eof = false;
                boolean exited = false;
                char[] buffer = new char[4096];
                while (!eof && !mPause) {
                    // Once the process has exited, reads skip the ready check so leftover output
                    // drains until read returns -1.
                    if (exited || reader.ready()) {
                        int byteRead = reader.read(buffer);
                        if (byteRead < 0) {
                            eof = true;
                        } else {
                            String msg = new String(buffer, 0, byteRead);
                            CommonLog.captureConsoleLog(msg);
                        }

                    } else {
                        exited = hasExited(process);
                        // 如果没有数据可读，则降低读取频率，1000ms读1次
                        synchronized (mLock) {
                            try {
                                // No code here notifies mLock, so a stop is seen only after this
                                // wait or a pending read ends.
                                mLock.wait(1000);
                            } catch (InterruptedException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            } finally {
                LogUtils.closeQuietly(reader);
                if (process != null) {
                    process.destroy();
                }
                // If start ran during the pause, the task resubmits itself with mRunning kept
                // true, so later start calls cannot submit a second copy.
                synchronized (mLock) {
                    mRunning = false;
                    mPause = false;
                    if (mRestart) {
                        mRestart = false;
                        mRunning = true;
                        mExecutor.execute(this);
                    }
                }
            }
        }
    };

    private final Executor mExecutor = new ThreadPoolExecutor(1, 1, 0,
            TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());

    LogcatDumper start() {
        synchronized (mLock) {
            // A running task with a pause pending is restarted from its finally block; a running,
            // unpaused task is left alone.
            if (!mRunning) {
                mRunning = true;
                mExecutor.execute(dumpTask);
            } else if (mPause) {
                mRestart = true;
            }
        }
        return this;
    }

    /**
     * Only raises the flag and drops a pending restart; the loop exits at its next check.
     */
    void stop() {
        synchronized (mLock) {
            mRestart = false;
            if (mRunning) {
                mPause = true;
            }
        }
    }
}
