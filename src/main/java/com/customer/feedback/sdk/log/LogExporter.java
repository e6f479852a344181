/*
 * Reads logs for a time window from the shared LogWriter, capped at a byte budget, and passes
 * deletion requests on to it. The window defaults to the last two hours (7,200,000 ms) and the cap
 * to 1 MB (1,048,576 bytes).
 */
package com.customer.feedback.sdk.log;

/**
 * log 收集
 *
 */
public class LogExporter {
	private static final long MAX_LOG_BYTES = 1024 * 1024;
	public static final long TWO_HOURS_MILLIS = 2*60*60*1000l;

	public static String getLogFile(long startTimeMillis, long endTimeMillis,
			long maxBytes) {
		return LogWriter.getInstance().readLogs(startTimeMillis, endTimeMillis,
				maxBytes);
	}

	public static String getLogFile(long startTimeMillis, long endTimeMillis) {
		return LogWriter.getInstance().readLogs(startTimeMillis, endTimeMillis,
				MAX_LOG_BYTES);
	}

	public static String getRecentLogFile() {
		long endTimeMillis = System.currentTimeMillis();
		long startTimeMillis = endTimeMillis - TWO_HOURS_MILLIS;
		return getLogFile(startTimeMillis, endTimeMillis);
	}

	public static void deleteLogFile(String filepath) {
		LogWriter.getInstance().deleteLogFile(filepath);
	}

}
