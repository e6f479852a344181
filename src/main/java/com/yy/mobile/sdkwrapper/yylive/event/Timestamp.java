/*
 * Immutable holder for one timestamp string, set in the constructor and returned unchanged.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

/**
 * 时间戳
 */
public class Timestamp {
    private final String timestamp;
    public Timestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTimestamp() {
        return timestamp;
    }

}
