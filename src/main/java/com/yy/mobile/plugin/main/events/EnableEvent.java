/*
 * Pairs a long result with an enable flag, both final, set by the constructor and read through
 * getResult and getEnable.
 */
package com.yy.mobile.plugin.main.events;

public final class EnableEvent {
    private final long result;

    private final boolean mEnable;

    public EnableEvent(long result, boolean mEnable){
        this.result = result;
        this.mEnable = mEnable;
    }

    public long getResult() {
        return result;
    }

    public boolean getEnable() {
        return mEnable;
    }
}
