/*
 * Formats timestamps for log lines by passing each one to a single TimestampFormatter.
 */
package com.yy.mobile.util.log.format;

public class TimestampProvider {
    private final TimestampFormatter formatter = new TimestampFormatter();

    public TimestampProvider() {
    }

    public String getDateAndTime(long timestamp) {
        return formatter.format(timestamp);
    }
}
