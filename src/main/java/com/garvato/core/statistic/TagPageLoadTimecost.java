/*
 * Reports a CostChannelStatistic under the key tag_page_load_timecost.
 */
package com.garvato.core.statistic;

public class TagPageLoadTimecost extends CostChannelStatistic {
    @Override
    protected String getKey() {
        return "tag_page_load_timecost";
    }
}
