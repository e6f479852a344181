/*
 * Holds an int result, two booleans, type, num and index ints, and a HashMap in public final
 * fields set once.
 */
package com.duowan.mobile.entlive.events;

import java.util.HashMap;

public final class ResultExtendEvent {
    public final int mResult;
    public final boolean flag;
    public final int mType;
    public final int mNum;
    public final int index;
    public final boolean silent;
    public final HashMap<String, String> extend;

    /**
     * The HashMap is kept by reference, not copied.
     */
    public ResultExtendEvent(int result, boolean flag, int type, int num, int index, boolean silent, HashMap<String, String> extend) {
        this.mResult = result;
        this.flag = flag;
        this.mType = type;
        this.mNum = num;
        this.index = index;
        this.silent = silent;
        this.extend = extend;
    }
}
