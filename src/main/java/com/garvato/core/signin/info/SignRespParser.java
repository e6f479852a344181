/*
 * Turns raw response strings into the sign-in data objects. Each method logs the input only at
 * debug level, then either parses the JSON or returns a freshly built default when the string is
 * empty. Only sign-in responses get extra handling, a default footer.
 */
package com.garvato.core.signin.info;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

public class SignRespParser {
    /**
     * Footer shown on a sign-in response when the server sends none.
     */
    public static final String FOOT_TEXT = "每日礼物请在直播间礼物包裹中领取";

    public static SignInRespInfo parseSignInRespInfo(String response) {
        // Skips building the log entry unless debug logging is on.
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug("genSignInRespInfo", response);
        }
        SignInRespInfo respInfo;
        if (!TextUtils.isEmpty(response)) {
            respInfo = JsonParser.fromJson(response, SignInRespInfo.class);
        } else {
            respInfo = new SignInRespInfo();
        }
        // Runs for both branches, so even an empty response ends up with the default footer.
        fillDefaultFoot(respInfo);
        return respInfo;
    }

    public static CheckSignedRespInfo parseCheckSignedRespInfo(String response){
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug("genCheckSignedRespInfo", response);
        }
        return TextUtils.isEmpty(response) ? new CheckSignedRespInfo() : JsonParser.fromJson(response, CheckSignedRespInfo.class);
    }

    /**
     * Unlike the other methods here, this one catches JsonSyntaxException. Malformed text
     * therefore yields a default switcher, with android4_3 at 1 and isEnabled false, instead of an
     * exception.
     */
    public static SignFuncSwitcher parseSignFuncSwitcher(String response) {
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug("genFuncSwitcher", response);
        }
        SignFuncSwitcher switcher = null;
        if (!TextUtils.isEmpty(response)) {
            try {
                switcher = JsonParser.fromJson(response, SignFuncSwitcher.class);
            } catch (JsonSyntaxException e) {
                switcher = new SignFuncSwitcher();
            }
        } else {
            switcher = new SignFuncSwitcher();
        }
        return switcher;
    }

    private static void fillDefaultFoot(SignInRespInfo respInfo) {
        // The null check lets a null parse result pass through unchanged. A foot that is either
        // null or empty is replaced.
        if (respInfo != null && TextUtils.isEmpty(respInfo.foot)) {
            respInfo.foot = FOOT_TEXT;
        }
    }
    public static SignHistoryRespInfo parseSignHistoryRespInfo(String response) {
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug("genSignHistoryRespInfo", response);
        }
        return TextUtils.isEmpty(response) ? new SignHistoryRespInfo() : JsonParser.fromJson(response, SignHistoryRespInfo.class);
    }

    public static SignDetailsTodayRespInfo parseSignDetailsTodayRespInfo(String response) {
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug("genSignDetailsTodayRespInfo", response);
        }
        return TextUtils.isEmpty(response) ? new SignDetailsTodayRespInfo() : JsonParser.fromJson(response, SignDetailsTodayRespInfo.class);
    }

}
