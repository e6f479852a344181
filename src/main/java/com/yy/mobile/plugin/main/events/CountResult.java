/*
 * Immutable holder pairing an int count with a CoreError; the constructor stores both unchecked
 * and each getter returns one.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.CoreError;

public final class CountResult {
    private final int mCount;
    private final CoreError error;

    public CountResult(int count, CoreError error) {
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
