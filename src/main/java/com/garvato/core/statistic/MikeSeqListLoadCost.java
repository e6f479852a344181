package com.garvato.core.statistic;

/**
 * Only the key returned by getKey sets this apart from the other ScenePacketPlaceholder subclasses
 * shown.
 */
public class MikeSeqListLoadCost extends ScenePacketPlaceholder {

    @Override
    protected String getKey() {
        return "liveroom_mike_seq_list_load_timecost";
    }
}
