/*
 * Immutable record of an int result, a user id, an int isOverdue value, two time strings and an
 * int renewNum, all set once by the constructor.
 */
package com.yy.mobile.plugin.main.events;

public final class NobleRenewResult {
    private final int mResult;
    private final long userid;
    private final int isOverdue;
    private final String overTime;
    private final String nowTime;
    private final int renewNum;

    /**
     * The times are kept as strings exactly as passed, with no parsing. isOverdue is an int rather
     * than a boolean, so callers decide how to read both.
     */
    public NobleRenewResult(int result, long userid, int isOverdue, String overTime, String nowTime, int renewNum) {
        this.mResult = result;
        this.userid = userid;
        this.isOverdue = isOverdue;
        this.overTime = overTime;
        this.nowTime = nowTime;
        this.renewNum = renewNum;
    }

    public int getResult() {
        return mResult;
    }

    public long getUserid() {
        return userid;
    }

    public int getIsOverdue() {
        return isOverdue;
    }

    public String getOverTime() {
        return overTime;
    }

    public String getNowTime() {
        return nowTime;
    }

    public int getRenewNum() {
        return renewNum;
    }
}
