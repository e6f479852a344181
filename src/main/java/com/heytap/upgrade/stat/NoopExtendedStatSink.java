/*
 * Default extended sink that discards each event and reports failure by returning false.
 */
package com.heytap.upgrade.stat;

import java.util.Map;

public class NoopExtendedStatSink implements ExtendedStatSink {
    @Override
    public boolean onEvent(String category, String tag, int format, long millisecond, Map<String, String> attributes) {
        return false;
    }
}
