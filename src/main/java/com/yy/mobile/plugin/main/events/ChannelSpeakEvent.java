/*
 * Carries a long uid, an int state and a LongSparseArray mapping long keys to Integer values, all
 * in final fields.
 */
package com.yy.mobile.plugin.main.events;

import androidx.collection.LongSparseArray;

public final class ChannelSpeakEvent {
    private final long mUid;
    private final int mState;
    /**
     * The array is kept by reference, so later edits to it show up through getMChannelSpeakList.
     */
    private final LongSparseArray<Integer> channelSpeakList;

    public ChannelSpeakEvent(long uid, int state, LongSparseArray<Integer> list) {
        this.mUid = uid;
        this.mState = state;
        this.channelSpeakList = list;
    }

    public long getUid() {
        return mUid;
    }

    public int getState() {
        return mState;
    }

    public LongSparseArray<Integer> getMChannelSpeakList() {
        return channelSpeakList;
    }
}
