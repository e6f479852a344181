/*
 * Handles the ui module's showAlertDialog call: it reads title, message and a buttons array from
 * the JSON argument and shows an alert with at most two of those buttons. The tapped button comes
 * back through the JS callback as a quoted JSON string holding index and an empty error. invoke
 * hands a UIDelegateEx delegate to handleShowRemoteAlertDialog, and otherwise hands a held Context
 * to handleShowLocalAlertDialog, which builds its own DialogLinkManager. Both handlers write parse
 * failures into the shared ResultData before invoke serializes it, while click outcomes arrive
 * only through the callback.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.js.delegate.WebViewDelegate;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.ui.webactivity.webviewbussiness.DialogButtonListener;
import com.yy.mobile.ui.webactivity.webviewbussiness.UIDelegateEx;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Api 属于 ui module
 * 显示提示对话框
 */
public class ShowAlertDialog {

    private static final String TAG = "ShowAlertDialog";

    @JsMethod(methodName = "showAlertDialog", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String json,
                         @Param(type = ParamType.JS_PARAM) UiJsParam uiJsParam,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback callback) {

        // Passed into the handlers, which may set code to -1 before invoke serializes it. The
        // click listeners keep the same object and may change it after invoke has returned, which
        // then only the callback sees.
        ResultData result = new ResultData();

        // With no UiJsParam, or with neither a UIDelegateEx nor a context holder, no dialog is
        // shown and the untouched result is returned.
        if (null != uiJsParam) {
            WebViewDelegate WebViewDelegate = uiJsParam.getMUiDelegate();
            if (WebViewDelegate != null && WebViewDelegate instanceof UIDelegateEx) {
                handleShowRemoteAlertDialog(json, result, callback, (UIDelegateEx) WebViewDelegate);
            } else if (uiJsParam.getContextHolder() != null) {
                handleShowLocalAlertDialog(json, result, callback, uiJsParam.getContextHolder());
            }
        }
        return JsonParser.toJson(result);
    }

    /**
     * Shows the alert through the page's UIDelegateEx. The first label becomes the positive button
     * and reports index 0, and the second becomes the negative button and reports index 1. Extra
     * labels are ignored, and a single label leaves the negative text null.
     */
    private void handleShowRemoteAlertDialog(String json, ResultData result, final IApiModule.ApiCallback callback, final UIDelegateEx delegate) {
        try {
            JSONObject obj = new JSONObject(json);
            final String title = obj.optString("title", "");
            final String message = obj.optString("message", "");
            JSONArray buttons = obj.optJSONArray("buttons");
            String negativeButton = null;
            String positiveButton = null;
            // An empty message takes the error branch below. A present message with a missing
            // buttons array makes buttons.length() throw, which lands in the outer catch and sets
            // code -1 without a callback.
            if (message.length() > 0) {
                if (null == delegate) return;
                //这种情况是各种搞膜的,只处理正反两种情况
                int s = buttons.length() > 2 ? 2 : buttons.length();
                for (int j = 0; j < s; j++) {
                    if (j == 0) {
                        positiveButton = buttons.optString(j);
                    } else {
                        negativeButton = buttons.optString(j);
                    }
                }
                final String pos = positiveButton;
                final String neg = negativeButton;
                // The dialog is built on the main thread with delay 0L, so invoke returns before
                // it appears.
                YYTaskExecutor.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        delegate.showAlertDialog(title, message, pos, neg, new DialogButtonListener() {

                            @Override
                            public void onPositiveButtonClicked() {
                                try {
                                    JSONObject ret = new JSONObject();
                                    ret.put("index", 0);
                                    ret.put("error", "");
                                    // JSONObject.quote turns the JSON text into a quoted, escaped
                                    // string, so the callback receives
                                    // "{\"index\":0,\"error\":\"\"}" as a string rather than an
                                    // object.
                                    if (null != callback)
                                        callback.invokeCallback(JSONObject.quote(ret.toString()));
                                } catch (Exception e) {
                                    // If building the reply fails, the callback gets the unquoted
                                    // ResultData with code -1 instead.
                                    MLog.error(TAG, e);
                                    result.code = -1;
                                    if (null != callback) callback.invokeCallback(JsonParser.toJson(result));
                                }

                            }

                            @Override
                            public void onNegativeButtonClicked() {
                                try {
                                    JSONObject ret = new JSONObject();
                                    ret.put("index", 1);
                                    ret.put("error", "");
                                    if (null != callback)
                                        callback.invokeCallback(JSONObject.quote(ret.toString()));
                                } catch (Exception e) {
                                    MLog.error(TAG, e);
                                    result.code = -1;
                                    if (null != callback) callback.invokeCallback(JsonParser.toJson(result));
                                }
                            }

                            // The middle button sends nothing back.
                            @Override
                            public void onMiddleButtonClicked() {

                            }
                        });
                    }
                }, 0L);
            } else {
                // With no callback, nothing is reported and result keeps its default code.
                if (null != callback) {
                    JSONObject content = new JSONObject();
                    content.put("index", -1);
                    content.put("error", "Error: message and buttons is required.");

                    result.code = -1;
                    result.data = content;

                    // Unlike the click replies, this ResultData JSON is passed unquoted, with data
                    // holding index -1 and the error text.
                    callback.invokeCallback(JsonParser.toJson(result));
                }
            }
        } catch (Exception e) {
            // A malformed argument sets code -1, which reaches invoke's return value; no callback
            // is made.
            MLog.error(TAG, e);
            result.code = -1;
        }
    }

    /**
     * Shows the alert with a DialogLinkManager created on the Activity held by contextHolder. If
     * the held Context is not an Activity, or has been cleared, code is set to -1 and nothing is
     * shown.
     */
    private void handleShowLocalAlertDialog(String json, ResultData result, final IApiModule.ApiCallback callback, WeakReference<? extends Context> contextHolder) {
        Activity activity = contextHolder.get() instanceof Activity ? (Activity) contextHolder.get() : null;
        if (activity != null) {
            try {
                JSONObject obj = new JSONObject(json);
                final String title = obj.optString("title", "");
                final String message = obj.optString("message", "");
                JSONArray buttons = obj.optJSONArray("buttons");
                if (message.length() > 0) {
                    // Unlike the remote path, a missing buttons array is skipped quietly, with no
                    // dialog, no callback and no error code. An empty array gives s of 0, which
                    // matches neither branch below and also shows nothing.
                    if (buttons != null) {
                        //这种情况是各种搞膜的,只处理正反两种情况
                        int s = buttons.length() > 2 ? 2 : buttons.length();
                        final DialogLinkManager dialogLinkManager = new DialogLinkManager(activity);
                        // One label gives a single-button dialog whose OK reports index 0.
                        if (s == 1) {
                            dialogLinkManager.showTitleAndMessageOkDialog(title, message, buttons.optString(0), false, false, new DialogLinkManager.OkDialogListener() {

                                @Override
                                public void onOk() {
                                    try {
                                        JSONObject ret = new JSONObject();
                                        ret.put("index", 0);
                                        ret.put("error", "");
                                        if (null != callback)
                                            callback.invokeCallback(JSONObject.quote(ret.toString()));
                                    } catch (Exception e) {
                                        MLog.error(TAG, e);
                                        result.code = -1;
                                        if (null != callback) callback.invokeCallback(JsonParser.toJson(result));
                                    }
                                }

                            });
                        } else {
                            if (s == 2) {
                                final String positiveButton = buttons.optString(0);
                                // The second label is passed before the first; the cancel action
                                // reports index 0 and the OK action reports index 1.
                                dialogLinkManager.showTitleMessageOkCancelDialog(title, message, buttons.optString(1), positiveButton, false, true, new DialogLinkManager.OkCancelDialogListener() {
                                    @Override
                                    public void onCancel() {
                                        try {
                                            JSONObject ret = new JSONObject();
                                            ret.put("index", 0);
                                            ret.put("error", "");
                                            if (null != callback)
                                                callback.invokeCallback(JSONObject.quote(ret.toString()));
                                        } catch (Exception e) {
                                            MLog.error(TAG, e);
                                            result.code = -1;
                                            if (null != callback) callback.invokeCallback(JsonParser.toJson(result));
                                        }
                                    }

                                    @Override
                                    public void onOk() {
                                        try {
                                            JSONObject ret = new JSONObject();
                                            ret.put("index", 1);
                                            ret.put("error", "");
                                            if (null != callback)
                                                callback.invokeCallback(JSONObject.quote(ret.toString()));
                                        } catch (Exception e) {
                                            MLog.error(TAG, e);
                                            result.code = -1;
                                            if (null != callback) callback.invokeCallback(JsonParser.toJson(result));
                                        }
                                    }
                                });
                            }
                        }
                    }
                } else {
                    // Same error reply as the remote path: index -1 and code -1, sent only when a
                    // callback exists.
                    if (null != callback) {
                        JSONObject content = new JSONObject();
                        content.put("index", -1);
                        content.put("error", "Error: message and buttons is required.");

                        result.code = -1;
                        result.data = content;

                        callback.invokeCallback(JsonParser.toJson(result));
                    }
                }
            } catch (Exception e) {
                // A parse error sets code -1 for invoke's return value; no callback is made.
                MLog.error(TAG, e);
                result.code = -1;
            }

        } else {
            MLog.error(TAG, "stop show alert dialog, invalid context.");
            result.code = -1;
        }

    }

}
