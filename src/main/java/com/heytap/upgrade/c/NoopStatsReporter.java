package com.heytap.upgrade.c;

import java.util.Map;

/**
 * A noop implementation of {@link StatsReporter}, which do nothing.
 */
public class NoopStatsReporter implements StatsReporter {
    /**
     * Always returns false, so StatsManager.report returns false until a reporter is set.
     */
    @Override
    public boolean report(String category, String name, long value, Map<String, String> params) {
        return false;
    }
}
