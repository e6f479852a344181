/*
 * Immutable result of a black-list operation: a result code, the uid it concerns and a black flag,
 * each read back through a getter.
 */
package com.garvato.core.im.event;

/**
 * 黑名单
 *
 */
public class BlackListArgs {
    private final int resCode;
    private final long uid;
    private final boolean black;

    public BlackListArgs(int resCode, long uid, boolean black) {
        this.resCode = resCode;
        this.uid = uid;
        this.black = black;
    }

    public int getResCode() {
        return resCode;
    }

    public long getUid() {
        return uid;
    }

    public boolean isBlack() {
        return black;
    }
}
