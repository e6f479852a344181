/*
 * Immutable holder of an error code, its message and a byte term type, each set once by the
 * constructor and read back through a getter.
 */
package com.garvato.core.foundation.data;

/**
 * 错误信息
 */
public final class ErrorInfo {
    private final int errCode;
    private final String errMsg;
    private final byte termType;

    public ErrorInfo(int errCode, String errMsg, byte termType) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.termType = termType;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public byte getTermType() {
        return termType;
    }
}
