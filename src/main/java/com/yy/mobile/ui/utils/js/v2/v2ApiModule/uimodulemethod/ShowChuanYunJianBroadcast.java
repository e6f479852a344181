/*
 * Handles the ui module's showChuanYunJianBroadcast call by reading uid, nick and content from the
 * JSON argument. It posts them as a ChatMessage on the default EventBus, with uid converted to a
 * long by StringUtils.safeParseLong.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChatMessage;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

/**
 * Api 属于 ui module
 */
public class ShowChuanYunJianBroadcast {

    private static final String TAG = "ShowChuanYunJianBroadcast";

    @JsMethod(methodName = "showChuanYunJianBroadcast", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String json,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback callback) {

        ResultData result = new ResultData();
        try {
            JSONObject obj = new JSONObject(json);
            String uid = obj.optString("uid", "");
            String nick = obj.optString("nick", "");
            String content = obj.optString("content", "");
            EventBus.getDefault().post(new ChatMessage(StringUtils.safeParseLong(uid), nick, content));
        } catch (Exception e) {
            // A malformed argument skips the post and sets code -1.
            MLog.error(TAG, e);
            result.code = -1;
        }

        // Serialized once, so the callback receives the same unquoted JSON string that is
        // returned, unlike the sibling methods that add single quotes.
        String s = JsonParser.toJson(result);

        if (null != callback) callback.invokeCallback(s);

        return s;
    }
}
