package com.garvato.core.basechannel.model;

/**
 * 频道id对<br/>
 * 一个顶频道id：topSid，一个子频道id：subSid
 */
public final class ChannelIdPair {
    public final long topSid;
    public final long subSid;

    /**
     *
     * @param topSid 顶频道sid
     * @param subSid 子频道sid
     */
    public ChannelIdPair(long subSid, long topSid) {
        // The argument order is subSid then topSid, the reverse of the field order.
        this.topSid = topSid;
        this.subSid = subSid;
    }
}
