/*
 * Immutable event bundling a list of mic user ids, the old and new top uid and the changeTop flag,
 * all set once.
 */
package com.yy.mobile.plugin.main.events;

import java.util.List;

/**
 * 头麦变更
 *
 */
public final class TopUidChangeEvent {

    private final List<Long> mMicList;
    private final long oldTopUid;
    private final long newTopUid;
    private final boolean changeTop;

    public TopUidChangeEvent(List<Long> micList, long oldTopUid, long newTopUid, boolean changeTop) {
        this.mMicList = micList;
        this.oldTopUid = oldTopUid;
        this.newTopUid = newTopUid;
        // changeTop is stored as passed, not derived from comparing oldTopUid with newTopUid, and
        // the list is kept by reference.
        this.changeTop = changeTop;
    }


    public List<Long> getMicList() {
        return mMicList;
    }

    public long getOldTopUid() {
        return oldTopUid;
    }

    public long getNewTopUid() {
        return newTopUid;
    }

    public boolean getChangeTop() {
        return changeTop;
    }
}
