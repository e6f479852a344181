/*
 * Default StatSink that ignores every event and returns false, marking it unhandled.
 */
package com.heytap.upgrade.stat;

import java.util.Map;

public class NoopStatSink implements StatSink {

    @Override
    public boolean onEvent(String category, String event, long duration, Map<String, String> attributes) {
        return false;
    }
}
