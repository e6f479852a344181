package com.yy.mobile.baseapi;

import java.util.Map;

/**
 * A second receiver of the statistic events that pass the report filter; the host registers it as
 * a service when it keeps its own statistics.
 */
public interface BaseStatisticReporter {

    void record(long uid, String eventId, String label, Map<String, String> properties);
}
