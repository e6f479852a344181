/*
 * Wraps one int state, fixed at construction; no range of valid states is enforced.
 */
package com.yy.mobile.plugin.main.model;

/**
 * Numeric state holder.
 */
public final class PayStateHolder {

    private final int mState;

    public PayStateHolder(int state) {
        mState = state;
    }

    public int getState() {
        return mState;
    }
}
