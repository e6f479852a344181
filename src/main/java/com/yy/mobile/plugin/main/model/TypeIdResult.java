/*
 * Immutable triple of an int type id, an int result code and a CoreError; both leading arguments
 * are ints, so swapping them compiles unnoticed.
 */
package com.yy.mobile.plugin.main.model;

import com.garvato.core.CoreError;

public final class TypeIdResult {
    private final int typeId;
    private final int mResult;
    private final CoreError error;

    public TypeIdResult(int typeId, int result, CoreError error) {
        this.typeId = typeId;
        this.mResult = result;
        this.error = error;
    }

    public int getTypeId() {
        return typeId;
    }

    public int getResult() {
        return mResult;
    }

    public CoreError getError() {
        return error;
    }
}
