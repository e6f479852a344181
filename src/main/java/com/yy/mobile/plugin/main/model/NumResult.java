/*
 * Immutable pair of an int num and a CoreError, fixed at construction and returned as-is by the
 * getters.
 */
package com.yy.mobile.plugin.main.model;

import com.garvato.core.CoreError;

public final class NumResult {
    private final int mNum;
    private final CoreError error;

    public NumResult(int num, CoreError error) {
        this.mNum = num;
        this.error = error;
    }

    public int getNum() {
        return mNum;
    }

    public CoreError getError() {
        return error;
    }
}
