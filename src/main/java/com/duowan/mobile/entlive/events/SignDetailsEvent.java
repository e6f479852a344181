/*
 * Bundles a signed flag, a SignDetailsTodayRespInfo and a string map of extra data.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.signin.info.SignDetailsTodayRespInfo;

import java.util.Map;

public final class SignDetailsEvent {

    public final boolean signed;

    public final SignDetailsTodayRespInfo signInfo;

    public final Map<String, String> extendInfo;

    /**
     * The info object and the map are stored by reference, and either may be null because the
     * constructor does not check them.
     */
    public SignDetailsEvent(boolean signed, SignDetailsTodayRespInfo signInfo, Map<String, String> extendInfo) {
        this.signed = signed;
        this.signInfo = signInfo;
        this.extendInfo = extendInfo;
    }
}
