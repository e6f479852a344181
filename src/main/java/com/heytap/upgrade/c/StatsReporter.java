package com.heytap.upgrade.c;

import java.util.Map;

/**
 * An interface to receive our internal statistics.
 *
 * The {@link StatsManager} will dispatch all events to this interface.
 */
public interface StatsReporter {
    /**
     * Called by StatsManager.report with value always 0 and params already merged with common
     * params.
     */
    boolean report(String category, String name, long value, Map<String, String> params);
}
