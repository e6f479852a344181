/*
 * Subclass of CostCommonStatistic whose getKey supplies the fixed anchor mike seq list load
 * timecost key.
 */
package com.garvato.core.statistic.timecost;

import com.garvato.core.statistic.CostCommonStatistic;

public class AnchorMikeSeqListTimecost extends CostCommonStatistic {
    @Override
    protected String getKey() {
        return "anchor_mike_seq_list_load_timecost";
    }
}
