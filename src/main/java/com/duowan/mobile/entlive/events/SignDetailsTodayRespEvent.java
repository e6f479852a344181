/*
 * Immutable event holding a result flag, today's sign-in response and a string map of extra data;
 * the constructor keeps the references it is given, so the map is shared with whoever posted it.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.signin.info.SignDetailsTodayRespInfo;
import java.util.Map;

/**
 * Posted with today's sign-in details.
 */
public class SignDetailsTodayRespEvent {
    public final boolean mResult;
    public final SignDetailsTodayRespInfo mResp;
    public final Map<String, String> mExtendInfo;

    public SignDetailsTodayRespEvent(boolean mResult, SignDetailsTodayRespInfo mResp, Map<String, String> mExtendInfo) {
        this.mResult = mResult;
        this.mResp = mResp;
        this.mExtendInfo = mExtendInfo;
    }
}
