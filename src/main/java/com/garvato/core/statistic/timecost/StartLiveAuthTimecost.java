/*
 * Subclass of CostCommonStatistic whose getKey returns the fixed start live auth request timecost
 * key.
 */
package com.garvato.core.statistic.timecost;

import com.garvato.core.statistic.CostCommonStatistic;

public class StartLiveAuthTimecost extends CostCommonStatistic {
    @Override
    protected String getKey() {
        return "start_live_auth_req_timecost";
    }
}
