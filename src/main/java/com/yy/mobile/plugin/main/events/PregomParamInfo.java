/*
 * Groups a string id with two int values, curTime then param, into one immutable event; the two
 * ints can be swapped without a compile error.
 */
package com.yy.mobile.plugin.main.events;

public final class PregomParamInfo {
    private final String pregomId;
    private final int curTime;
    private final int param;

    public PregomParamInfo(String pregomId, int curTime, int param) {
        this.pregomId = pregomId;
        this.curTime = curTime;
        this.param = param;
    }

    public String getPregomId() {
        return pregomId;
    }

    public int getCurTime() {
        return curTime;
    }

    public int getParam() {
        return param;
    }
}
