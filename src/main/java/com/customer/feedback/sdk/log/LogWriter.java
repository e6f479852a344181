/*
 * Single shared writer that queues log records and appends them, one JSON line each, from one
 * background thread to files under a base directory set once through setPath. The thread starts on
 * the first enqueue and waits on mLock while the queue is empty or no path is set; setPath and
 * enqueue wake it. Reads and deletions of log files go through LogFiles while holding mLock.
 */
package com.customer.feedback.sdk.log;

import java.util.concurrent.ConcurrentLinkedQueue;

public class LogWriter {
	private static LogWriter INSTANCE = new LogWriter();
	private String path = null;
	private Object mLock = new Object();
	private Thread writerThread = null;

	private ConcurrentLinkedQueue<LogRecord> pendingEntries = new ConcurrentLinkedQueue<LogRecord>();

	private LogWriter() {

	}

	/**
	 * Only the first call takes effect, and a trailing slash is added if missing, e.g. /data/logs
	 * becomes /data/logs/.
	 */
	public synchronized void setPath(String path) {
		if (this.path == null) {
			if (!path.endsWith("/")) {
				this.path = path + "/";
			} else {
				this.path = path;
			}

			synchronized (mLock) {
				mLock.notify();
			}
		}
	}

	public static LogWriter getInstance() {
		return INSTANCE;
	}

	public void enqueue(LogRecord record) {
		if (writerThread == null) {
			synchronized (this) {
				if (writerThread == null) {
					writerThread = new Thread(new Runnable() {
						@Override
						public void run() {
							while (true) {

								synchronized (mLock) {
									while (pendingEntries.isEmpty() || path == null) {
										mLock.notify();
										try {
											mLock.wait();
										} catch (InterruptedException e) {
											e.printStackTrace();
										}
									}
								}

								LogRecord pretty = pendingEntries.poll();
								if (pretty != null) {
									if (path != null) {
										LogFiles.writeLog(
												pretty.toJsonString() + "\n",
												path, pretty.getDate(), true);
									}
								}
							}
						}
					});
					writerThread.start();
				}
			}
		}

		// Records queued before setPath stay in the queue and are written once a path arrives.
		pendingEntries.add(record);
		synchronized (mLock) {
			mLock.notify();
		}

	}

	public String readLogs(long startTimeMillis, long endTimeMillis,
			long maxBytes) {
		String result = null;

		synchronized (mLock) {
			if (path != null) {
				result = LogFiles.collectLogs(path, startTimeMillis,
						endTimeMillis, maxBytes);
			} else {
				result = "";
			}
		}

		return result;
	}

	/**
	 * Deletion runs on its own thread, so the file may still exist when this method returns.
	 */
	public void deleteLogFile(final String filePath) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				synchronized (mLock) {
					LogFiles.deleteFile(filePath);
				}
			}
		}).start();
	}
}
