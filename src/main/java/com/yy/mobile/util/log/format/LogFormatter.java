package com.yy.mobile.util.log.format;

/**
 * Turns one log event into a single string; the caller is responsible for writing it anywhere.
 */
public interface LogFormatter {
    /**
     * Log this message with the given timestamp + thread name + log level + message + exception.
     * This function should only care about formatting, not printing
     * @param level The log level
     * @param timestamp The timestamp printed in for the log line
     * @param tag The log tag
     * @param threadName The name of the log thread
     * @param tr An exception to log
     * @param format A format string
     * @param args The format arguments
     * @return the log string
     */
    String log(String level, long timestamp, String tag, String threadName, Throwable tr, String format, Object... args);
}
