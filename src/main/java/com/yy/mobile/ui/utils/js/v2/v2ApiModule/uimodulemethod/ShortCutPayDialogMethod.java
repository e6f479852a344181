/*
 * Handles "onShortCutPayDialog". It needs the cross-process context to be an Activity. If it is
 * not, the result has code -1 and nothing is shown. On the Activity's UI thread, the JSON and
 * callback go to the web API when one exists. Without a web API, "balance" and "balanceTipDialog"
 * are read and a pay dialog is shown through PayComponentDelegation. This method never invokes the
 * callback itself; only the web API path receives it.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.pay.PayComponentDelegation;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class ShortCutPayDialogMethod {
    private static final String TAG = "OnShortCutPayDialog";

    @JsMethod(methodName = "onShortCutPayDialog", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM) final String json,
                         @Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context context,
                         @Param(type = ParamType.JS_PARAM) final UiJsParam jsParam,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback jsCallBackId) {
        if (MLog.isLogLevelAboveDebug())
            MLog.debug(TAG, "kmt webInterface onShortCutPayDialog invoke_1");
        final ResultData result = new ResultData();

        Activity activity=null;
        // instanceof is false for null, so a null context also leaves activity null and gives code
        // -1.
        if(context!=null&&context instanceof Activity)
            activity= (Activity) context;

        if (activity != null) {
            Activity uiActivity=activity;
            // The runnable is queued on the Activity's UI thread. The return value therefore
            // reflects only whether an Activity was available, not whether the dialog appeared.
            uiActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (JsMethodUtil.hasWebApi(jsParam)) {
                            JsMethodUtil.getWebApi(jsParam).onShortCutPayDialog(json,jsCallBackId);
                        } else {
                            try {
                                if (MLog.isLogLevelAboveDebug())
                                    MLog.debug(TAG, "kmt webInterface onShortCutPayDialog invoke_2");
                                JSONObject jo = new JSONObject(json);
                                // Only balance and balanceTipDialog are used. The reads of
                                // "source", "renewal" and "extendInfo" discard their values.
                                // However, an "extendInfo" that is not an object makes
                                // getJSONObject throw, which is logged and skips the dialog.
                                jo.optInt("source", 0);
                                // Missing fields default to balance 0 and no balance tip, so {}
                                // still opens the dialog with balance 0.
                                final int balance = jo.optInt("balance", 0);
                                jo.optInt("renewal", 0);
                                final boolean b = jo.optBoolean("balanceTipDialog", false);
                                if (jo.has("extendInfo")) {
                                    jo.getJSONObject("extendInfo");
                                }

                                // This code already runs on the UI thread, where
                                // Activity.runOnUiThread executes the runnable at once rather than
                                // queueing it.
                                uiActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // uiActivity still holds the Activity strongly here, so
                                        // get() returns that same Activity.
                                        WeakReference<Activity> activityWeakReference = new WeakReference<>(uiActivity);
                                        PayComponentDelegation.getInstances().showPayDialog(activityWeakReference.get(), balance, b);
                                    }
                                });
                            } catch (Throwable e) {
                                MLog.error(TAG, e);
                            }
                        }
                    } catch (Throwable e) {
                        MLog.error(TAG, e);
                    }
                }
            });
        }else {
            result.code = -1;
        }
        // The string form of the result object is serialized, not the object itself, so this
        // return has a different shape from the other ui methods.
        return JsonParser.toJson(result.toString());
    }

}
