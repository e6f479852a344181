/*
 * Reports a code rate for an app together with a result value.
 */
package com.yy.mobile.sdkwrapper.yylive.media.event;

public class CodeRateChangeEvent {
    /**
     * Named values for result; the constructor does not limit result to these two.
     */
    public static final int UNCHANGED = 0x00000000;
    public static final int CHANGED = 0x00000001;

    public final int appid;
    public final int codeRate;
    public final int result;

    public CodeRateChangeEvent(int appid, int codeRate, int result) {
        this.appid = appid;
        this.codeRate = codeRate;
        this.result = result;
    }
}
