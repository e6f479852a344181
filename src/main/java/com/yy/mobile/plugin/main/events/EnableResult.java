/*
 * Immutable pair of an int result and a boolean flag, stored by the constructor without checks and
 * exposed through two getters.
 */
package com.yy.mobile.plugin.main.events;

public final class EnableResult {
    private final int mResult;
    private final boolean mEnable;

    public EnableResult(int result, boolean enable) {
        this.mResult = result;
        this.mEnable = enable;
    }

    public int getResult() {
        return mResult;
    }

    public boolean getEnable() {
        return mEnable;
    }
}
