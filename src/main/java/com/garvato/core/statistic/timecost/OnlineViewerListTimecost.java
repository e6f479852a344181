/*
 * Subclass of CostCommonStatistic whose getKey returns the fixed online viewer list load timecost
 * key.
 */
package com.garvato.core.statistic.timecost;

import com.garvato.core.statistic.CostCommonStatistic;

public class OnlineViewerListTimecost extends CostCommonStatistic {
    @Override
    protected String getKey() {
        return "online_viewer_list_load_timecost";
    }
}
