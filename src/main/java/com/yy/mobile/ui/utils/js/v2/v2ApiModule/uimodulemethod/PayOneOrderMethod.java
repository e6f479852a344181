/*
 * Starts the order-creation flow for the ui-module JS call gotoPayOneOrder. It copies userInfo,
 * serviceInfo and categoryId from the JSON parameter into an Intent. It then hands the Intent to
 * Small.startAction with the calling Activity.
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

public class PayOneOrderMethod {
    private static final String TAG = "GotoPayOneOrder";

    @JsMethod(methodName = "gotoPayOneOrder", module = "ui")
    public String startPayOrder(@Param(type = ParamType.JSON_PARAM)String param, @Param(type = ParamType.CROSS_PROCESS_CONTEXT)Context context) {
        try {
            JSONObject jsonData = new JSONObject(param);
            // optString without a default yields an empty string for absent keys, so all three
            // extras are always set.
            String userInfo = jsonData.optString("userInfo");
            String serviceInfo = jsonData.optString("serviceInfo");
            String categoryId = jsonData.optString("categoryId");

            // The action PLAY_TOGETHER_START and the KEY extra select the target. The three values
            // travel as Bundle string extras.
            Intent intent = new Intent("PLAY_TOGETHER_START");
            intent.putExtra("KEY", "toCreateOrderWithAnchorInfo");
            Bundle extras = new Bundle();
            extras.putString("userInfo", userInfo);
            extras.putString("serviceInfo", serviceInfo);
            extras.putString("categoryId", categoryId);
            intent.putExtras(extras);

            // With a null or non-Activity context, nothing is started and nothing is reported.
            if (context != null && (context instanceof Activity)) {
                Small.startAction(intent, (Activity) context);
            }
        } catch (Exception e) {
            MLog.error(TAG, e);
        }
        // The result is always null, and this method has no JS callback parameter.
        return null;
    }
}
