/*
 * Builds one log line from the time, tag, level directly followed by the thread name, the
 * formatted message and a newline. A stack trace line is added when a Throwable is given. Times
 * come from a TimestampProvider, or from a default one when none is passed.
 */
package com.yy.mobile.util.log.format;

import android.util.Log;

import com.yy.mobile.util.log.logger.LogUtils;

public class LogLineFormatter implements LogFormatter {
    private static final String PID = String.valueOf(android.os.Process.myPid()) + "-";
    /**
     * Reused by every call on this instance and emptied before log returns, so each line starts
     * from an empty builder.
     */
    private StringBuilder mStringBuilder = new StringBuilder();
    private TimestampProvider timestampProvider;

    public LogLineFormatter(TimestampProvider timestampProvider) {
        if (timestampProvider == null) {
            this.timestampProvider = new TimestampProvider();
        } else {
            this.timestampProvider = timestampProvider;
        }
    }

    public LogLineFormatter() {
        this(null);
    }

    @Override
    public String log(String level, long timestamp, String tag, String threadName, Throwable tr, String format, Object... args) {
        if (timestampProvider == null) {
            return "";
        }
        // Example: tag "Net", level "D/" and thread "main" give "09:02:03.045 Net D/main: msg"
        // followed by a newline.
        mStringBuilder.append(timestampProvider.getDateAndTime(timestamp))
                .append(" ")
                .append(tag)
                .append(" ")
                .append(level)
                .append(threadName)
                .append(": ")
                .append(LogUtils.createMessage(format, args))
                .append('\n');

        if (tr != null) {
            mStringBuilder.append(" Exception occurs at ")
                    .append(Log.getStackTraceString(tr))
                    .append('\n');
        }

        String finalStr = mStringBuilder.toString();
        mStringBuilder.delete(0, mStringBuilder.length());
        return finalStr;
    }
}
