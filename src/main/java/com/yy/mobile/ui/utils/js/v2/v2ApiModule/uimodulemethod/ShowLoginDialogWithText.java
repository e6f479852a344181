/*
 * Handles the ui module's showLoginDialogWithText call by asking the BaseFragmentApi obtained from
 * CoreApiManager to show the login dialog on the calling Activity.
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

/**
 * Api 属于 ui module
 */
public class ShowLoginDialogWithText {

    private static final String TAG = "ShowLoginDialogWithText";

    @JsMethod(methodName = "showLoginDialogWithText", module = "ui")
    public String invoke(@Param(type = ParamType.CONTEXT) final Context context,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback callback) {
        try {

            Activity activity = null;

            // A null or non-Activity context is skipped silently.
            if (context instanceof Activity) {
                activity = (Activity) context;
            }

            if (activity != null) {
                CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog(activity);
            }


        } catch (Exception e) {
            // Any exception is only logged, and the call still reports true.
            MLog.error(TAG, e);
        }

        if (null != callback) {
            // Both the callback and the return value carry JSON true whatever happened; the
            // callback's copy is wrapped in single quotes.
            callback.invokeCallback("'" + JsonParser.toJson(true) + "'");
        }
        return JsonParser.toJson(true);
    }
}
