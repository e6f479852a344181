package com.garvato.core.statistic;

/**
 * Only the key returned by getKey sets this apart from the other CostCommonStatistic subclasses
 * shown.
 */
public class MikeSeqListLoadCost extends CostCommonStatistic {

    @Override
    protected String getKey() {
        return "liveroom_mike_seq_list_load_timecost";
    }
}
