/*
 * Carries a uid, an int state and a LongSparseArray mapping long keys to Integer values, all set
 * once in the constructor.
 */
package com.yy.mobile.plugin.main.model;

import androidx.collection.LongSparseArray;

/**
 * User state with state map
 */
public final class UidStateMap {
    private final long mUid;
    private final int mState;
    /**
     * Boxed Integer values mean a lookup on a missing key returns null, not zero.
     */
    private final LongSparseArray<Integer> stateMap;

    public UidStateMap(long uid, int state, LongSparseArray<Integer> stateMap) {
        this.mUid = uid;
        this.mState = state;
        this.stateMap = stateMap;
    }

    public long getUid() {
        return mUid;
    }

    public int getState() {
        return mState;
    }

    public LongSparseArray<Integer> getStateMap() {
        return stateMap;
    }
}
