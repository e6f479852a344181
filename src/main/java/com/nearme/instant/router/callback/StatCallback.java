package com.nearme.instant.router.callback;

import java.util.Map;

/**
 * Receives the router's stat data, one map of names to values for each report (StatManager).
 */
public interface StatCallback {
    void onStat(Map<String, String> map);
}
