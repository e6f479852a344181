/*
 * Turns raw JSON strings from the sign-in service into response objects, with one static factory
 * per response type. Each factory logs its input at debug level, parses only non-empty input, and
 * otherwise returns a newly constructed default object, so null or empty input still gives the
 * caller an object. Only the sign-in response is post-processed: a missing footer text is filled
 * in afterwards.
 */
package com.garvato.core.signin.info;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

/**
 * 签到业务解析
 */
public class SignInInfoParser {
    /**
     * Fallback footer text, written into a sign-in response whose foot is null or empty.
     */
    public static final String defaultFoot = "每日礼物请在直播间礼物包裹中领取";

    /** 调用签到接口的返回结构 */
    public static SignInRespInfo genSignInRespInfo(String json) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("genSignInRespInfo", json);
        }
        SignInRespInfo info;
        if (!TextUtils.isEmpty(json)) {
            info = JsonParser.parseJsonObject(json, SignInRespInfo.class);
        } else {
            info = new SignInRespInfo();
        }
        // Runs on both the parsed object and the default one, so even an empty input yields a
        // response whose foot is this default text.
        checkDefaultVal(info);
        return info;
    }


    /** 获取是否签到的返回结构 */
    public static CheckSignedRespInfo genCheckSignedRespInfo(String json) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("genCheckSignedRespInfo", json);
        }
        return   !TextUtils.isEmpty(json) ? JsonParser.parseJsonObject(json, CheckSignedRespInfo.class)
                : new CheckSignedRespInfo();
    }


    /** 获取签到开关 */
    public static SignFuncSwitcher genFuncSwitcher(String json) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("genFuncSwitcher", json);
        }
        SignFuncSwitcher entity;
        if (!TextUtils.isEmpty(json)) {
            // Only the switcher factory catches a JSON syntax error; it then falls back to a
            // default switcher, so the exception does not reach the caller.
            try {
                entity = JsonParser.parseJsonObject(json, SignFuncSwitcher.class);
            } catch (JsonSyntaxException e) {
                entity = new SignFuncSwitcher();
            }
        } else {
            entity = new SignFuncSwitcher();
        }
        return entity;
    }



    /**
     * 添加服务端没下发的默认值
     */
    private static void checkDefaultVal(SignInRespInfo info) {
        // The null check lets this run on whatever the parser returned without checking it first.
        if (info != null) {
            if (TextUtils.isEmpty(info.foot)) {
                info.foot = defaultFoot;
            }
        }
    }

    public static SignHistoryRespInfo genSignHistoryRespInfo(String json) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("genSignHistoryRespInfo", json);
        }
        return !TextUtils.isEmpty(json) ? JsonParser.parseJsonObject(json, SignHistoryRespInfo.class)
                : new SignHistoryRespInfo();
    }

    public static SignDetailsTodayRespInfo genSignDetailsTodayRespInfo(String json) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("genSignDetailsTodayRespInfo", json);
        }
        return !TextUtils.isEmpty(json) ? JsonParser.parseJsonObject(json, SignDetailsTodayRespInfo.class)
                : new SignDetailsTodayRespInfo();
    }
}
