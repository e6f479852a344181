/*
 * Subclass of CostCommonStatistic whose getKey returns the fixed key for encode first frame
 * timecost.
 */
package com.garvato.core.statistic.timecost;

import com.garvato.core.statistic.CostCommonStatistic;

public class EncodeFirstFrameTimecost extends CostCommonStatistic {
    @Override
    protected String getKey() {
        return "encode_first_frame_timecost";
    }
}
