/*
 * Wraps one int index; no range check is made, so negative values pass through.
 */
package com.yy.mobile.plugin.main.model;

/**
 * Numeric index holder.
 */
public final class PayIndexHolder {

    private final int mIndex;

    public PayIndexHolder(int index) {
        mIndex = index;
    }

    public int getIndex() {
        return mIndex;
    }
}
