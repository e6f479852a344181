/*
 * Immutable holder of an int count and a CoreError; both are set in the constructor and never
 * change.
 */
package com.yy.mobile.plugin.main.model;

import com.garvato.core.CoreError;

public final class CountResult2 {
    private final int mCount;
    private final CoreError error;

    public CountResult2(int count, CoreError error) {
        this.mCount = count;
        this.error = error;
    }

    public int getCount() {
        return mCount;
    }

    public CoreError getError() {
        return error;
    }
}
