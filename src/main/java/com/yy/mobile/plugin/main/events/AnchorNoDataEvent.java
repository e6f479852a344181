/*
 * Immutable carrier of a single long anchor id, fixed at construction.
 */
package com.yy.mobile.plugin.main.events;

public final  class AnchorNoDataEvent {
    private final long mAnchorId;
    public AnchorNoDataEvent(long id){
        mAnchorId=id;
    }

    public long getAnchorId() {
        return mAnchorId;
    }
}
