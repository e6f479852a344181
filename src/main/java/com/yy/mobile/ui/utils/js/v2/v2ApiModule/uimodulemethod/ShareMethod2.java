/*
 * Opens a share dialog for the JS "share" call. It needs either an Activity context or a UI
 * delegate; with neither, it reports code -1 through both the callback and the return value.
 * Otherwise it reads ten optional fields from the JSON as strings and looks up SpdtShareAction
 * through ServiceLocator. It then schedules showShareDialog on the Android main thread with title,
 * content, share URL and image URL. Past the guard, the callback is not called, and only the
 * serialized ResultData is returned, with code -1 if parsing threw.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.teldafen.mobile.flavor.ServiceLocator;
import com.yy.mobile.ui.utils.js.delegate.WebViewDelegate;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.ui.utils.share.SpdtShareAction;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

public class ShareMethod2 {

    private static final String TAG = "JsMethodShare";
    private String onShareStyle;

    @JsMethod(methodName = "share", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM) final String json,
                         @Param(type = ParamType.CONTEXT) final Context context,
                         @Param(type = ParamType.JS_PARAM) final UiJsParam param,
                         @Param(type = ParamType.JS_CALLBACK) final IApiModule.ApiCallback callback) {
        ResultData resultData = new ResultData();

        Activity activity = null;
        if (context != null && context instanceof Activity) {
            activity = (Activity) context;
        }
        // The delegate is used only in the guard below. A delegate alone lets the method continue
        // even when the context is not an Activity.
        WebViewDelegate delegate = (param != null) ? param.getMUiDelegate() : null;

        // The guard passes if either holder is present. This is the only path that answers the
        // callback directly.
        if (activity == null && delegate == null ) {
            MLog.error(TAG, "stop invoke uimodule share,contextHolder is null.");
            resultData.code = -1;
            if (callback != null) {
                callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
            }
            return JsonParser.toJson(resultData);
        }

        try {
            // A malformed json throws here and lands in the catch below, which sets code -1 and
            // shows no dialog.
            JSONObject newJSONObject = new JSONObject(json);
            MLog.info(TAG, "pramObj=" + newJSONObject.toString());
            String content = "";
            // isNull is true for a missing key or a JSON null, so both leave "". Any other value
            // is turned into a string, so {"title":123} gives title "123".
            if (!newJSONObject.isNull("content")) {
                content = newJSONObject.get("content").toString();
            }
            String title = "";
            if (!newJSONObject.isNull("title")) {
                title = newJSONObject.get("title").toString();
            }
            String imageUrl = "";
            if (!newJSONObject.isNull("imageUrl")) {
                imageUrl = newJSONObject.get("imageUrl").toString();
            }
            String shareUrl = "";
            if (!newJSONObject.isNull("shareUrl")) {
                shareUrl = newJSONObject.get("shareUrl").toString();
            }
            String musicUrl = "";
            if (!newJSONObject.isNull("musicUrl")) {
                musicUrl = newJSONObject.get("musicUrl").toString();
            }
            String videoUrl = "";
            if (!newJSONObject.isNull("videoUrl")) {
                videoUrl = newJSONObject.get("videoUrl").toString();
            }
            String pasteboard = "";
            if (!newJSONObject.isNull("pasteboard")) {
                pasteboard = newJSONObject.get("pasteboard").toString();
            }

            String weiboContent = "";
            if (!newJSONObject.isNull("weiboContent")) {
                weiboContent = newJSONObject.get("weiboContent").toString();
            }
            String componentType = "";
            if (!newJSONObject.isNull("componentType")) {
                componentType = newJSONObject.get("componentType").toString();
            }

            String platform = "";
            if (!newJSONObject.isNull("platform")) {
                platform = newJSONObject.get("platform").toString();
            }

            // If the service lookup returns null, the dialog is skipped without error and the
            // result keeps code 0.
            final SpdtShareAction shareAction = ServiceLocator.of(SpdtShareAction.class);
            MLog.info(TAG, "share SpdtShareAction = " + shareAction);
            if (shareAction != null) {
                // Copies into final locals so the anonymous Runnable can capture them.
                final String shareTitle = title;
                final String shareContent = content;
                final String shareLink = shareUrl;
                final String shareImageUrl = imageUrl;
                // Posts to the main thread so the dialog is built on the UI thread. The method
                // returns before it appears, and an exception inside run is outside this try.
                AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                    @Override
                    public void run() {
                        // The context is passed as received, so it may be a non-Activity when only
                        // the delegate satisfied the guard.
                        shareAction.showShareDialog(context, shareTitle, shareContent, shareLink, shareImageUrl);
                    }
                });
            }
        } catch (Exception e) {
            MLog.error(TAG, "stop invoke uimodule share,invalid context.");
            resultData.code = -1;
        }

        return JsonParser.toJson(resultData);
    }


}
