/*
 * Streams warning-and-above lines from the main logcat buffer into Logger2.captureConsoleLog on a
 * single background thread. start and stop coordinate with the running task through flags guarded
 * by mLock. stop raises mPause, which the read loop checks. A start that arrives while that pause
 * is pending sets mRestart, so the task's finally block resubmits the task.
 */
package com.heytap.kernel.log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class LogcatDumper {
	
	
	private volatile boolean mRunning = false;
	private volatile boolean mPause = false;
	private boolean mRestart = false;
	private final Object mLock = new Object();
	private final Runnable dumpTask = new Runnable() {
		@Override
		public void run() {
			String oldThreadName = Thread.currentThread().getName();
			Thread.currentThread().setName("LogcatDump");
			try {
				Process process = null;
				BufferedReader reader = null;
				try {
					mRunning = true;
					process = Runtime.getRuntime().exec("logcat -v time -b main *:W");
					reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
					char[] buff = new char[4*1024];
					int len;
					boolean eof = false;
					boolean exited = false;
					while (!eof && !mPause) {
						// Reading only when ready() avoids a blocking read, so a pause is noticed
						// within about a second. Once the process has exited, reads continue until
						// end of stream.
						if (exited || reader.ready()) {
							if ((len = reader.read(buff)) < 0) {
								//end of stream;
								eof = true;
								continue;
							}
							Logger2.captureConsoleLog(new String(buff, 0, len));
						} else {
							exited = hasExited(process);
							synchronized (mLock) {
								try {
									// Nothing in this class notifies mLock, so this acts as a
									// plain one-second poll.
									mLock.wait(1000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					LogUtil2.closeQuietly(reader);
					if (process != null) {
						process.destroy();
					}
					synchronized (mLock) {
						mRunning = false;
						mPause = false;
						// The flags are reset and the restart is checked under the lock. A start
						// racing this exit therefore either sees mRunning false and submits the
						// task itself, or leaves mRestart for this block to act on.
						if (mRestart) {
							mRestart = false;
							mRunning = true;
							mExecutor.execute(this);
						}
					}
				}
			} finally {
				Thread.currentThread().setName(oldThreadName);
			}

		}

		private boolean hasExited(Process process) {
			try {
				process.exitValue();
				return true;
			} catch (IllegalThreadStateException e) {
				return false;
			}
		}
	};

	private final Executor mExecutor = new ThreadPoolExecutor(
			1, 1, 0L,
			TimeUnit.MILLISECONDS,
			new LinkedBlockingQueue<Runnable>());

	LogcatDumper start()
	{
		synchronized (mLock) {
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
	 * Only asks the loop to exit and drops a pending restart. The task itself destroys the logcat
	 * process.
	 */
	void stop()
	{
		synchronized (mLock) {
			mRestart = false;
			if (mRunning) {
				mPause = true;
			}
		}
	}

}
