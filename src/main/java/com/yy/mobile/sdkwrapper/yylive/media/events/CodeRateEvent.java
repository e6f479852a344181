/*
 * Immutable record of a code rate and a result code for one app id; VALUE_0 and CHANGED name two
 * int codes used with it.
 */
package com.yy.mobile.sdkwrapper.yylive.media.events;

public class CodeRateEvent {
    public final int appid;
    public final int codeRate;
    public final int result;

    public CodeRateEvent(int appid, int codeRate, int result) {
        this.appid = appid;
        this.codeRate = codeRate;
        this.result = result;
    }

    public static final int VALUE_0 = 0;
    public static final int CHANGED = 1;
}
