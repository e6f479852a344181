/*
 * Holds a result code with a cid and a shortCid; the two long ids follow the code in that order.
 */
package com.yy.mobile.plugin.main.events;

public final class ResultCidShortCid {
    private final int mResult;
    private final long cid;
    private final long shortCid;

    public ResultCidShortCid(int result, long cid, long shortCid) {
        mResult = result;
        this.cid = cid;
        this.shortCid = shortCid;
    }

    public int getResult() {
        return mResult;
    }

    public long getCid() {
        return cid;
    }

    public long getShortCid() {
        return shortCid;
    }
}
