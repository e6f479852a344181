/*
 * Handles the ui.showLoginDialogWithText call by asking the BaseFragmentApi from CoreApiManager to
 * show a login dialog on the injected Activity. Unlike its siblings it builds no ResultData and
 * reports the JSON form of true in every case.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;

public class LoginDialogWithTextMethod {

    private static final String TAG = "ShowLoginDialogWithText";

    @JsMethod(methodName = "showLoginDialogWithText", module = "ui")
    public String showLoginDialogWithText(@Param(ParamType.CONTEXT) Context contextHolder,
                                          @Param(ParamType.JS_CALLBACK) IApiModule.JsCallback callback) {
        try {
            Activity activity = null;
            // A Context that is not an Activity leaves activity null, and the call is skipped
            // without an error.
            if (contextHolder instanceof Activity)
                activity = (Activity) contextHolder;
            if (activity != null)
                CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog(activity);
        } catch (Exception e) {
            // Failures are only logged and do not change the reply below.
            MLog.error(TAG, e);
        }

        if (callback != null) {
            // Reports true whether or not a dialog was requested.
            callback.invokeCallback("'" + JsonParser.toJson(true) + "'");
        }
        return JsonParser.toJson(true);
    }

}
