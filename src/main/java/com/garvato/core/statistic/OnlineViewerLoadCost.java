package com.garvato.core.statistic;

/**
 * Only the key returned by getKey sets this apart from the other CostCommonStatistic subclasses
 * shown.
 */
public class OnlineViewerLoadCost extends CostCommonStatistic {

    @Override
    protected String getKey() {
        return "liveroom_online_viewer_load_timecost";
    }
}
