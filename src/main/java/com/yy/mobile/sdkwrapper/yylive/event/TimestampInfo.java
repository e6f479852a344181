/*
 * Immutable holder for one timestamp kept as an unparsed String.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

public class TimestampInfo {
    private final String timestamp;

    public TimestampInfo(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
