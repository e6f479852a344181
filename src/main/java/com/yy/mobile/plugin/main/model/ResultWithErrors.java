/*
 * Holds an int result, a separate int error code and a map from Uint32 codes to message strings.
 */
package com.yy.mobile.plugin.main.model;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.Map;

public final class ResultWithErrors {
    private final int mResult;
    private final int errorCode;
    private final Map<Uint32, String> errorMessages;

    public ResultWithErrors(int result, int errorCode, Map<Uint32, String> errorMessages) {
        this.mResult = result;
        this.errorCode = errorCode;
        this.errorMessages = errorMessages;
    }

    public int getResult() {
        return mResult;
    }

    /**
     * Returns the errorCode field; the getter is named getError, not getErrorCode.
     */
    public int getError() {
        return errorCode;
    }

    public Map<Uint32, String> getErrorMessages() {
        return errorMessages;
    }
}
