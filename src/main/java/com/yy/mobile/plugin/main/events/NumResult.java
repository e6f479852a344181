/*
 * Immutable pair of an int number and a CoreError, both stored unchecked and returned by their
 * getters.
 */
package com.yy.mobile.plugin.main.events;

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
