/*
 * Only the key returned by getKey differs from its CostCommonStatistic base.
 */
package com.garvato.core.statistic;

/**
 * 个人中心
 */
public class ProfileCenterPageLoadCost extends CostCommonStatistic {

    @Override
    protected String getKey() {
        return "profile_center_page_load_timecost";
    }
}
