/*
 * Exposes "gotoPayOneOrder" in the JavaScript "ui" module. It copies three string fields from the
 * JSON argument into a Bundle on a "PLAY_TOGETHER_START" intent tagged
 * "toCreateOrderWithAnchorInfo". It starts that intent through Small from the calling Activity.
 * There is no callback, and the method returns null.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.android.small.Small;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

public class GotoPayOneOrderMethod {

    private static final String TAG = "GotoPayOneOrder";

    @JsMethod(methodName = "gotoPayOneOrder", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String jsonParam,
                          @Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context context) {

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonParam);

            // optString without a fallback gives an empty string for a missing key, so absent
            // fields are forwarded as "" rather than omitted.
            String userinfo = jsonObject.optString("userInfo");
            String serviceInfo = jsonObject.optString("serviceInfo");
            String categoryId = jsonObject.optString("categoryId");

            Intent intent = new Intent("PLAY_TOGETHER_START");
            intent.putExtra("KEY", "toCreateOrderWithAnchorInfo");
            Bundle bundle = new Bundle();
            bundle.putString("userInfo", userinfo);
            bundle.putString("serviceInfo", serviceInfo);
            bundle.putString("categoryId", categoryId);
            intent.putExtras(bundle);
            // With a null or non-Activity context, the intent is built but silently dropped, and
            // nothing is logged.
            if (context != null && context instanceof Activity) {
                Small.startAction(intent, (Activity) context);
             }
        } catch (Exception e) {
            // Parse and start failures are only logged; the JS side gets no error signal.
            MLog.error(TAG, e);
        }

        // Always null, whether the action started or failed.
        return null;
    }
}
