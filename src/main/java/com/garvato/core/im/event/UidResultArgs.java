/*
 * Pairs a uid with a result code, both fixed at construction; the constructor takes the uid first.
 */
package com.garvato.core.im.event;

/**
 * Uid、结果
 *
 */

public class UidResultArgs {
    private final long uid;
    private final int resCode;

    public UidResultArgs(long uid, int resCode) {
        this.uid = uid;
        this.resCode = resCode;
    }

    public int getResCode() {
        return resCode;
    }

    public long getUid() {
        return uid;
    }
}
