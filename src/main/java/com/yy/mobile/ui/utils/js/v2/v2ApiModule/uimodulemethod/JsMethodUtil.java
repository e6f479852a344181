/*
 * Static helpers shared by the ui-module JS methods: they build the callback payload for a list of
 * uploaded paths, post work to the main thread, find the page's IJsSupportWebApi, close the
 * hosting Activity and obtain a DialogLinkManager. None keeps state of its own; each reads what it
 * needs from the UiJsParam holders or the core manager registry. getWebApi builds on hasWebApi,
 * and OpenCameraOrAlbumForUrl relies on onCallBackWrap and obtainDialogLinkManager.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;

import com.yy.mobile.ui.common.IJsSupportWebApi;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.ui.webactivity.webviewbussiness.UIDelegateEx;
import com.yy.mobile.util.javascript.apiModule.IApiModule.ApiCallback;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.yy.mobile.util.valid.Validator;
import com.garvato.core.CoreManagerBase;
import com.yy.mobile.ui.dialog.DialogLinkManagerCore;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsMethodUtil {
    private final static String TAG = "JsMethodUtil";

    /**
     * Without a callback nothing is built, so the paths go unreported.
     */
    public static void onCallBackWrap(List<String> paths, ApiCallback apiCallback) {
        ApiCallback callback = apiCallback;
        if (callback != null) {

            JSONObject json = new JSONObject();
            try {
                // code is -1 for a null or empty list, otherwise 1. For example, ["a.jpg"]
                // gives {"code":1,"data":["a.jpg"],"message":""}.
                json.put("code", (paths == null || paths.isEmpty()) ? -1 : 1);
                if (paths == null) {
                    // A null list still yields an empty data array rather than a missing field, so
                    // JS always sees the same shape.
                    json.put("data", new JSONArray());
                } else {
                    json.put("data", new JSONArray(paths));
                }
                json.put("message", "");
                // Single quotes make the JSON a JS string literal in the callback.
                callback.invokeCallback("'" + json.toString() + "'");

                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "return data:" + json.toString());
                }
            } catch (Exception e) {
                // Failures while building or delivering the payload are only logged, never
                // rethrown.
                MLog.error(TAG, e);
            }
        }

    }


    /**
     * Hands the action to YYTaskExecutor's main-thread queue with a delay of 0; a null action is
     * ignored.
     */
    protected static void runOnUiThread(Runnable action) {
        if (action != null) {
            YYTaskExecutor.postToMainThread(action, 0);
        }
    }

    /**
     * True only when the holder exists and yields a non-null object that is an IJsSupportWebApi.
     */
    protected static boolean hasWebApi(UiJsParam param) {
        if (param != null && param.getMIJsSupportWebApiHolder() != null && param.getMIJsSupportWebApiHolder().get() != null
                && param.getMIJsSupportWebApiHolder().get() instanceof IJsSupportWebApi) {
            return true;
        } else {
            return false;
        }
    }



    /**
     * Never returns null. When no web API is available it returns an object whose methods all do
     * nothing, so callers can invoke it unconditionally and the call is silently dropped.
     */
    protected static IJsSupportWebApi getWebApi(UiJsParam param) {
        if (hasWebApi(param)) {
            return param.getMIJsSupportWebApiHolder().get();
        } else {
            return new IJsSupportWebApi() {
                @Override
                public void setNavigationBar(String param, ApiCallback apiCallback) {

                }

                @Override
                public void setNavigationRightButton(String param, ApiCallback apiCallback) {

                }

                @Override
                public void onShortCutPayDialog(String param, ApiCallback apiCallback) {

                }

                @Override
                public void showBackBtn() {

                }

                @Override
                public void hideBackBtn() {

                }

                @Override
                public void setNavigationBarTitle(String title) {

                }

                @Override
                public void setTitleWithBackground(String title, ApiCallback apiCallback) {

                }

                @Override
                public void setNavigationBarAppearance(String tag, ApiCallback apiCallback) {

                }

                @Override
                public void showNobleRightButtonMore() {

                }

                @Override
                public void hideNobleRightButtonMore() {

                }
            };
        }
    }

    /**
     * Prefers the UIDelegateEx delegate's own finishActivity. Otherwise it finishes the Activity
     * from the context holder, and it only logs an error when none is reachable.
     */
    protected static void closeActivity(UiJsParam jsParam) {
        if (jsParam != null && jsParam.getMUiDelegate() != null && jsParam.getMUiDelegate() instanceof UIDelegateEx) {
            UIDelegateEx delegate = (UIDelegateEx) jsParam.getMUiDelegate();
            delegate.finishActivity();
        } else {
            Activity activity = null;
            if (jsParam != null && jsParam.getContextHolder() != null) {
                activity = (Activity) jsParam.getContextHolder().get();
            }
            if(activity != null) {
                activity.finish();
                MLog.info("UIModule", "success : Activity finished");
            } else {
                MLog.error("UIModule", "success : Activity is null");
            }
        }
    }
    /**
     * Returns the shared manager from DialogLinkManagerCore. Only when that is null and a context
     * is given does it build a new one for that context, so with both missing the result is null.
     */
    protected static DialogLinkManager obtainDialogLinkManager(Context context){
        DialogLinkManager dialogLinkManager = CoreManagerBase.getCore(DialogLinkManagerCore.class).getDialogLinkManager();
        if (dialogLinkManager == null && context != null) {
            dialogLinkManager = new DialogLinkManager(context);
        }
        return dialogLinkManager;
    }

}
