/*
 * Holds two uids, left and right, which are set only in the constructor and have no setters, so
 * they are only read afterwards.
 */
package com.garvato.liveapi.pair;

/**
 * 数据对象,保存左右两个Uid.
 */
public class UidPair {

    private long leftUid;
    private long rightUid;

    public UidPair(long leftUid, long rightUid) {
        this.leftUid = leftUid;
        this.rightUid = rightUid;
    }

    public long getLeftUid() {
        return leftUid;
    }

    public long getRightUid() {
        return rightUid;
    }
}
