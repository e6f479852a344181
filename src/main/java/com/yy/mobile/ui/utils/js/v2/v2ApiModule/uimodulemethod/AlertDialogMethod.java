/*
 * Implements the ui.showAlertDialog bridge call. It reads a title, a message and up to two button
 * labels from the JSON argument, shows a dialog, and later reports the tapped button through the
 * JS callback. The entry method prefers a UIDelegateEx taken from the UiJsParam and falls back to
 * an Activity that the param holds weakly; each path parses the JSON on its own. The string
 * returned at once only reflects failures found before the dialog appears, such as bad JSON or a
 * cleared Activity. Button choices arrive later as a quoted JSON string that carries index and
 * error.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.js.delegate.JsUiDelegate;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.ui.webactivity.webviewbussiness.UIDelegateCallback;
import com.yy.mobile.ui.webactivity.webviewbussiness.UIDelegateEx;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlertDialogMethod {

    private static final String TAG = "ShowAlertDialog";

    /**
     * Returns the serialized ResultData right away. With a null jsParam nothing is shown and no
     * callback fires. The default result is also returned, with no dialog, when there is neither a
     * UIDelegateEx delegate nor a context holder.
     */
    @JsMethod(methodName = "showAlertDialog", module = "ui")
    public String showAlertDialog(@Param(ParamType.JSON_PARAM) String stringJsonParam,
                                  @Param(ParamType.JS_PARAM) UiJsParam jsParam,
                                  @Param(ParamType.JS_CALLBACK) IApiModule.JsCallback callback) {
        ResultData resultData = new ResultData();
        if (jsParam == null) {
            return JsonParser.toJson(resultData);
        }
        JsUiDelegate rollResponse = jsParam.getRollResponse();
        // A delegate of any other JsUiDelegate type falls through to the Activity path, not to an
        // error.
        if (rollResponse != null && rollResponse instanceof UIDelegateEx) {
            showAlertDialogOnDelegate(stringJsonParam, resultData, callback, (UIDelegateEx) rollResponse);
        } else if (jsParam.getContextHolder() != null) {
            showAlertDialogInActivity(stringJsonParam, resultData, callback, jsParam.getContextHolder());
        }
        return JsonParser.toJson(resultData);
    }

    /**
     * Parsing runs on the calling thread, so a JSON error sets code -1 before the caller
     * serializes resultData. The dialog itself is posted to the main thread. A missing message or
     * a missing buttons array gets the index -1 error callback instead of a dialog.
     */
    private void showAlertDialogOnDelegate(String stringJsonParam, final ResultData resultData, final IApiModule.JsCallback jsCallback,
                                           final UIDelegateEx uiDelegateEx) {
        try {
            final JSONObject jsonObject = new JSONObject(stringJsonParam);
            final String title = jsonObject.optString("title", "");
            final String message = jsonObject.optString("message", "");

            final JSONArray buttons = jsonObject.optJSONArray("buttons");

            if (message.length() > 0 && buttons != null) {
                if (uiDelegateEx != null) {
                    int size = buttons.length();
                    // only the first two buttons are used
                    size = size > 2 ? 2 : size;
                    // Example: for buttons ["OK","Later","More"], size is clamped to 2, so button0
                    // is "OK", button1 is "Later" and "More" is dropped. For ["OK"], button1 stays
                    // null; for an empty array both stay null and the dialog is still requested.
                    String button0 = null;
                    String button1 = null;
                    for (int i = 0; i < size; i++) {
                        if (i == 0) {
                            button0 = buttons.optString(i);
                        } else {
                            button1 = buttons.optString(i);
                        }
                    }
                    // Copies go into finals so the anonymous Runnable below can capture them.
                    final String finalButton0 = button0;
                    final String finalButton1 = button1;
                    // Posted with zero delay, so the delegate is called on the main thread, after
                    // showAlertDialog has already returned its result.
                    YYTaskExecutor.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            uiDelegateEx.showAlertDialog(title, message, finalButton0, finalButton1, new UIDelegateCallback() {

                                // Dismissing the dialog sends nothing to JS; only button taps
                                // produce a callback.
                                @Override
                                public void onDismiss() {
                                }

                                @Override
                                public void onFirstButtonClick() {
                                    // The success payload is passed through JSONObject.quote, so
                                    // JS receives a string literal such as
                                    // "{\"index\":0,\"error\":\"\"}" rather than a bare object.
                                    try {
                                        JSONObject data = new JSONObject();
                                        data.put("index", 0);
                                        data.put("error", "");
                                        if (jsCallback != null)
                                            jsCallback.invokeCallback(JSONObject.quote(data.toString()));
                                    } catch (Exception e) {
                                        MLog.error(TAG, e);
                                        // resultData is shared with the enclosing call, but that
                                        // call has already returned, so setting code here only
                                        // shapes this error payload.
                                        resultData.code = -1;
                                        if (jsCallback != null)
                                            jsCallback.invokeCallback(JsonParser.toJson(resultData));
                                    }
                                }

                                @Override
                                public void onSecondButtonClick() {
                                    try {
                                        JSONObject data = new JSONObject();
                                        // Same payload shape as the first button, with index 1 for
                                        // the second label.
                                        data.put("index", 1);
                                        data.put("error", "");
                                        if (jsCallback != null)
                                            jsCallback.invokeCallback(JSONObject.quote(data.toString()));
                                    } catch (Exception e) {
                                        MLog.error(TAG, e);
                                        resultData.code = -1;
                                        if (jsCallback != null)
                                            jsCallback.invokeCallback(JsonParser.toJson(resultData));
                                    }
                                }
                            });
                        }
                    }, 0);

                }
            } else {
                // This error payload is the whole ResultData, unquoted, with data holding index -1
                // and the message; it differs from the quoted button payloads.
                if (jsCallback != null) {
                    JSONObject data = new JSONObject();
                    data.put("index", -1);
                    data.put("error", "Error: message and buttons is required.");
                    resultData.code = -1;
                    resultData.data = data;
                    jsCallback.invokeCallback(JsonParser.toJson(resultData));
                }
            }
        } catch (Exception e) {
            // Covers parse and put failures; only code changes, and no callback is sent for these.
            MLog.error(TAG, e);
            resultData.code = -1;
        }
    }

    /**
     * Activity fallback. The weakly held Activity must still be alive; otherwise the method logs
     * and sets code -1 without a callback. A DialogLinkManager built for that Activity shows a
     * one- or two-button dialog, chosen by the clamped button count.
     */
    private void showAlertDialogInActivity(String stringJsonParam, final ResultData resultData, final IApiModule.JsCallback jsCallback,
                                           WeakReference<Activity> contextHolder) {

        Activity activity = contextHolder.get();
        if (activity != null) {
            try {

                final JSONObject jsonObject = new JSONObject(stringJsonParam);

                String title = jsonObject.optString("title", "");
                String message = jsonObject.optString("message", "");

                JSONArray buttons = jsonObject.optJSONArray("buttons");

                // Only an empty message reaches the error branch below. With a message but no
                // buttons array, neither a dialog nor a callback follows.
                if (message.length() > 0) {
                    if (buttons != null) {
                        int size = buttons.length();
                        size = size > 2 ? 2 : size;

                        DialogLinkManager dialogLinkManager = new DialogLinkManager(activity);

                        // A count of 0 matches neither branch, so an empty buttons array shows
                        // nothing.
                        if (size == 1) {
                            String button0 = buttons.optString(0);
                            // onOk reports index 0, the same index the delegate path uses for its
                            // first button.
                            dialogLinkManager.showOkDialog(title, message, button0, false, false, new DialogLinkManager.OkDialogListener() {
                                @Override
                                public void onOk() {
                                    try {
                                        JSONObject data = new JSONObject();
                                        data.put("index", 0);
                                        data.put("error", "");
                                        if (jsCallback != null)
                                            jsCallback.invokeCallback(JSONObject.quote(data.toString()));
                                    } catch (Exception e) {
                                        MLog.error(TAG, e);
                                        resultData.code = -1;
                                        if (jsCallback != null)
                                            jsCallback.invokeCallback(JsonParser.toJson(resultData));
                                    }
                                }
                            });
                        } else if (size == 2) {
                            String button0 = buttons.optString(0);
                            String button1 = buttons.optString(1);

                            // Labels go in as button1 and then button0, while onCancel reports
                            // index 0 and onOk reports index 1. Changing either order changes
                            // which array position JS sees for a tap.
                            dialogLinkManager.showOkCancelDialog(title, message, button1, button0, false, true, new DialogLinkManager.OkCancelDialogListener() {
                                @Override
                                public void onCancel() {
                                    try {
                                        JSONObject data = new JSONObject();
                                        data.put("index", 0);
                                        data.put("error", "");
                                        if (jsCallback != null)
                                            jsCallback.invokeCallback(JSONObject.quote(data.toString()));
                                    } catch (Exception e) {
                                        MLog.error(TAG, e);
                                        resultData.code = -1;
                                        if (jsCallback != null)
                                            jsCallback.invokeCallback(JsonParser.toJson(resultData));
                                    }
                                }

                                @Override
                                public void onOk() {
                                    try {
                                        JSONObject data = new JSONObject();
                                        data.put("index", 1);
                                        data.put("error", "");
                                        if (jsCallback != null)
                                            jsCallback.invokeCallback(JSONObject.quote(data.toString()));
                                    } catch (Exception e) {
                                        MLog.error(TAG, e);
                                        resultData.code = -1;
                                        if (jsCallback != null)
                                            jsCallback.invokeCallback(JsonParser.toJson(resultData));
                                    }
                                }
                            });
                        }

                    }

                } else {
                    if (jsCallback != null) {
                        JSONObject data = new JSONObject();
                        // Same index -1 error payload as the delegate path, also sent unquoted.
                        data.put("index", -1);
                        data.put("error", "Error: message and buttons is required.");
                        resultData.code = -1;
                        resultData.data = data;
                        jsCallback.invokeCallback(JsonParser.toJson(resultData));
                    }
                }
            } catch (Exception e) {
                MLog.error(TAG, e);
                resultData.code = -1;
            }
        } else {
            // The Activity was collected or never set, so the returned JSON carries code -1.
            MLog.error(TAG, "stop show alert dialog, invalid context.");
            resultData.code = -1;
        }
    }

}
