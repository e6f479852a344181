/*
 * Reports a CostCommonStatistic under the key app_launch_timecost.
 */
package com.garvato.core.statistic;

/**
 * 应用启动时间
 */
public class AppLaunchTimecost extends CostCommonStatistic {
    @Override
    protected String getKey() {
        return "app_launch_timecost";
    }
}
