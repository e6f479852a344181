/*
 * Reports a sign-in response: a success flag, a SignInRespInfo and a string map of extras. All
 * three are fixed at construction.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.signin.info.SignInRespInfo;

import java.util.Map;

public final class SignInRespEvent {
    public final boolean success;
    public final SignInRespInfo info;
    public final Map<String, String> extras;

    /**
     * Info and extras are kept by reference, not copied.
     */
    public SignInRespEvent(boolean success, SignInRespInfo info, Map<String, String> extras) {
        this.success = success;
        this.info = info;
        this.extras = extras;
    }
}
