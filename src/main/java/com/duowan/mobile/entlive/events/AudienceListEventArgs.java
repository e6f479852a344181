package com.duowan.mobile.entlive.events;

/**
 * Posted with the result code of an audience list request.
 */
public class AudienceListEventArgs {
    public final int mResultCode;

    public AudienceListEventArgs(int mResultCode) {
        this.mResultCode = mResultCode;
    }
}
