/*
 * Default event listener that ignores every event and returns false.
 */
package com.heytap.upgrade.c;

import java.util.Map;

public class NoopEventListener implements EventListener2 {
    @Override
    public boolean onEvent(String category, String eventID, int atomicMonitorValue, long eventValue, Map<String, String> params) {
        return false;
    }
}
