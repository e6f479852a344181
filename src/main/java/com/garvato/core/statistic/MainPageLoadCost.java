/*
 * Wraps the base class's begin and end with debug and info logging, under a fixed key for the main
 * page's first load.
 */
package com.garvato.core.statistic;

import com.yy.mobile.util.log.MLog;

public class MainPageLoadCost extends CostCommonStatistic {

    private static final String TAG = "MainLoadCostSampling";

    @Override
    public void begin() {
        MLog.debug(TAG, "begin %s", getKey());
        super.begin();
    }

    @Override
    public void end() {
        // Logs the time only while isRunning holds; super.end runs either way.
        if (isRunning()) {
            MLog.info(TAG, "end %s, timecost=%d", getKey(), getTimeSinceBegin());
        }
        super.end();
    }

    @Override
    protected String getKey() {
        return "main_page_first_load_timecost";
    }
}
