/*
 * Turns the JavaScript "ui.share" call into a native share. The JSON argument is read into
 * strings, and the title, content, share URL and image URL are passed to a SpdtShareAction created
 * through SpdtManager, which runs on the Android main thread. The call needs either an Activity
 * context or a UI delegate from the param; with neither, it fails with code -1. The return value
 * carries the result code, and the callback is invoked only on that failure branch.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.teldafen.mobile.spdt.SpdtManager;
import com.yy.mobile.ui.utils.js.delegate.JsUiDelegate;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.ui.utils.share.SpdtShareAction;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

public class ShareMethod {
    private static final String TAG = "JsMethodShare";
    private String onShareStyle;

    @JsMethod(methodName = "share", module = "ui")
    public String share(@Param(type = ParamType.JSON_PARAM) final String jsonParam,
                        @Param(type = ParamType.CONTEXT) final Context context,
                        @Param(type = ParamType.JS_PARAM) final UiJsParam param,
                        @Param(type = ParamType.JS_CALLBACK) final IApiModule.JsCallback callback) {
        JsUiDelegate uiDelegate = null;
        if (param != null) {
            uiDelegate = param.getRollResponse();
        }

        ResultData resultData = new ResultData();

        final Activity contextHolder;
        // A non-Activity context counts as absent here. The share action still receives the
        // unconverted context parameter, which may be null or not an Activity.
        if (context != null && context instanceof Activity) {
            contextHolder = (Activity) context;
        } else {
            contextHolder = null;
        }

        // A UI delegate alone is enough to proceed, even when the context is null.
        if (contextHolder != null || uiDelegate != null) {
            try {
                JSONObject json = new JSONObject(jsonParam);
                MLog.info(TAG, "pramObj=" + json.toString());
                String content = "";
                String title = "";
                String imageUrl = "";
                String shareUrl = "";
                String musicUrl = "";
                String videoUrl = "";
                String sinaPasteboard = "";
                String sinaContentBySinaSDK = "";
                String componentType = "";
                String platformShare = "";
                // isNull is true for both a missing key and a JSON null, so either leaves the
                // field as "". get(...).toString() turns other types into text, so a number 5
                // becomes "5".
                if (!json.isNull("content")) {
                    content = json.get("content").toString();
                }
                if (!json.isNull("title")) {
                    title = json.get("title").toString();
                }
                if (!json.isNull("imageUrl")) {
                    imageUrl = json.get("imageUrl").toString();
                }

                if (!json.isNull("shareUrl")) {
                    shareUrl = json.get("shareUrl").toString();
                }
                if (!json.isNull("musicUrl")) {
                    musicUrl = json.get("musicUrl").toString();  //音乐地址
                }
                if (!json.isNull("videoUrl")) {
                    videoUrl = json.get("videoUrl").toString();  //视频地址
                }
                if (!json.isNull("pasteboard")) {
                    sinaPasteboard = json.get("pasteboard").toString();
                }
                if (!json.isNull("weiboContent")) {
                    sinaContentBySinaSDK = json.get("weiboContent").toString();
                }
                if (!json.isNull("componentType")) {
                    componentType = json.get("componentType").toString();
                }
                if (!json.isNull("platform")) {
                    // 平台代码
                    platformShare = json.get("platform").toString();
                }

                // Final copies are needed because the Runnable below captures these values.
                final String finalTitle = title;
                final String finalContent = content;
                final String finalShareUrl = shareUrl;
                final String finalImageUrl = imageUrl;
                final SpdtShareAction shareAction = SpdtManager.createSpdt(SpdtShareAction.class);
                MLog.info(TAG, "share SpdtShareAction = " + shareAction);
                // createSpdt may yield null, in which case nothing is shared and the result code
                // is left unchanged.
                if (shareAction != null) {
                    // scheduleDirect posts to the main thread and returns at once. The result is
                    // therefore returned before the share runs and says nothing about its outcome.
                    AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                        @Override
                        public void run() {
                            shareAction.share(context, finalTitle, finalContent, finalShareUrl, finalImageUrl);
                        }
                    });
                }

            } catch (Exception e) {
                MLog.error(TAG, "stop invoke uimodule share,invalid context.");
                // Malformed JSON or any exception while creating the action marks the result code
                // -1; no callback is made on this path.
                resultData.code = -1;
            }
        } else {
            MLog.error(TAG, "stop invoke uimodule share,contextHolder is null.");
            // This branch is reached only when there is neither an Activity nor a delegate. It is
            // the only branch that reports the quoted result to the callback.
            resultData.code = -1;
            if (callback != null) {
                callback.onResult("'" + JsonParser.toJson(resultData) + "'");
            }
        }

        return JsonParser.toJson(resultData);
    }
}
