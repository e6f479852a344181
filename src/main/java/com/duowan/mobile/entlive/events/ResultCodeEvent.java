/*
 * Holds one int result code, readable both from the public final field and through getResultCode.
 */
package com.duowan.mobile.entlive.events;

/**
 * @Descirption 操作结果
 */
public class ResultCodeEvent {
    /**
     * 操作结果
     */
    public final int mResultCode;

    public ResultCodeEvent(int resultCode) {
        this.mResultCode = resultCode;
    }

    public int getResultCode() {
        return mResultCode;
    }
}
