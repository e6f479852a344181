/*
 * Pairs a ChannelInfo with an androidx LongSparseArray of Long values.
 */
package com.yy.mobile.plugin.main.events;

import androidx.collection.LongSparseArray;

import com.garvato.core.channel.ChannelInfo;

public final class MicMutiListEvent {
    private final ChannelInfo channelInfo;
    private final LongSparseArray<Long> micMutiList;

    /**
     * The sparse array is not copied, so later edits to it by the caller show through
     * getMicMutiList.
     */
    public MicMutiListEvent(ChannelInfo channelInfo, LongSparseArray<Long> micMutiList){
        this.channelInfo = channelInfo;
        this.micMutiList = micMutiList;
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public LongSparseArray<Long> getMicMutiList() {
        return micMutiList;
    }
}
