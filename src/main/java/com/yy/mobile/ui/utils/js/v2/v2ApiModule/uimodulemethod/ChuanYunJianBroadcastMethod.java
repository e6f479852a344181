/*
 * Turns the ui.showChuanYunJianBroadcast call into a UserMessage on the app event bus. uid, nick
 * and content come from the JSON argument, each defaulting to an empty string. The JS side gets
 * the same unquoted ResultData JSON from the callback and the return value.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.model.UserMessage;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

public class ChuanYunJianBroadcastMethod {

    private static final String TAG = "ShowChuanYunJianBroadcast";

    @JsMethod(methodName = "showChuanYunJianBroadcast", module = "ui")
    public String showChuanYunJianBroadcast(@Param(ParamType.JSON_PARAM) String stringJsonParam,
                                            @Param(ParamType.JS_CALLBACK) IApiModule.JsCallback callback) {

        ResultData resultData = new ResultData();
        try {
            // If the JSON is invalid, the exception skips the post below, so no message is sent
            // and code becomes -1.
            JSONObject jsonObject = new JSONObject(stringJsonParam);
            String uid = jsonObject.optString("uid", "");
            String nick = jsonObject.optString("nick", "");
            String content = jsonObject.optString("content", "");

            // uid arrives as a string and StringUtils.safeParseLong turns it into the long that
            // UserMessage takes.
            EventBus.getDefault().post(new UserMessage(StringUtils.safeParseLong(uid), nick, content));

        } catch (Exception e) {
            MLog.error(TAG, e);
            resultData.code = -1;
        }

        // Serialized once and reused, unlike sibling methods that wrap the callback copy in single
        // quotes.
        String result = JsonParser.toJson(resultData);
        if (callback != null) {
            callback.invokeCallback(result);
        }
        return result;
    }

}
