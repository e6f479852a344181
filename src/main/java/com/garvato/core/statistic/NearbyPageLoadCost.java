/*
 * Supplies a fixed key to the CostCommonStatistic base; nothing else changes.
 */
package com.garvato.core.statistic;

public class NearbyPageLoadCost extends CostCommonStatistic {

    @Override
    protected String getKey() {
        return "nearby_page_load_timecost";
    }
}
