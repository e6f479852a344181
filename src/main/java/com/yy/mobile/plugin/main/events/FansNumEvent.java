/*
 * Immutable triple of an int result, a long anchor uid and an int count. Each is assigned once in
 * the constructor and returned unchanged by its getter.
 */
package com.yy.mobile.plugin.main.events;

public final  class FansNumEvent {
    private final int mResult;
    private final long mAnchorUid;
    private final int mCount;

    public FansNumEvent(int result, long uid, int count){
        mResult=result;
        mAnchorUid=uid;
        mCount=count;
    }

    public int getResult() {
        return mResult;
    }

    public long getAnchorUid() {
        return mAnchorUid;
    }

    public int getCount() {
        return mCount;
    }
}
