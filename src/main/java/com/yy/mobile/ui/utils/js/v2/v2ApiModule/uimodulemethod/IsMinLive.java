/*
 * Tells the page whether the user is currently in a channel, using the channel link core, and
 * answers through the callback with a JSON object whose isMinLive field is "1" or "0". The return
 * value carries only a ResultData. Its code is -1 when the context is not an Activity, the UI
 * delegate is missing or anything throws, and otherwise keeps its default. The flag itself reaches
 * JS only through the callback.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.live.basic.BasicFlags;
import com.yy.mobile.ui.utils.js.delegate.WebViewDelegate;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule.ApiCallback;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.channel.ChannelState;

import org.json.JSONObject;

public class IsMinLive{

    private final static String TAG = "IsMinLive";

    @JsMethod(methodName = "isMinLive", module = "ui")
    public String invoke(@Param(type = ParamType.CONTEXT) Context contextHolder,
                         @Param(type = ParamType.JS_PARAM) UiJsParam jsParam,
                         @Param(type = ParamType.JS_CALLBACK) ApiCallback apiCallback) {
        ResultData data = new ResultData();
        JSONObject json = new JSONObject();
        Activity activity = null;
        // instanceof is false for null, so a null or non-Activity context leaves activity null.
        if (contextHolder != null && contextHolder instanceof Activity) {
            activity = (Activity) contextHolder;
        }
        WebViewDelegate uiDelegate = null;
        if (jsParam != null) {
            uiDelegate = jsParam.getMUiDelegate();
        }

        try {
            // This path returns -1 at once without calling the callback.
            if (activity == null || uiDelegate == null) {
                MLog.error(TAG, "invoke isMinLive: contextHolder is null.");
                data.code = -1;
                return JsonParser.toJson(data);
            }
            // True only when BasicFlags.enabled is false and the channel state is In_Channel; with
            // the flag set, the answer is always 0.
            boolean isInMobileLive = !BasicFlags.enabled && CoreManagerBase.getChannelLinkCore().getChannelState() == ChannelState.In_Channel;

            // The value is stored as a string, e.g. {"isMinLive":"1"}.
            json.put("isMinLive", String.valueOf(isInMobileLive ? 1 : 0));
            if (apiCallback != null) {
                // JSONObject.quote turns the object text into a JS string literal with escaped
                // inner quotes, e.g. "{\"isMinLive\":\"1\"}".
                apiCallback.invokeCallback(JSONObject.quote(json.toString()));
            }
        } catch (Exception e) {
            // Any failure from the channel core or the JSON build ends here, and the callback is
            // not called.
            MLog.error(TAG, e);
            data.code = -1;
            return JsonParser.toJson(data);
        }
        return JsonParser.toJson(data);
    }


}
