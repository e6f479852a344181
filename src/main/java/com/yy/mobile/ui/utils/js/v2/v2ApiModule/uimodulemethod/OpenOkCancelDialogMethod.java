/*
 * Lets a web page show a two-button dialog with a title, message and button texts taken from its
 * JSON argument, and reports which button was pressed. The press is reported through the JS
 * callback as a quoted JSON string holding an index and an empty error. Both listener methods
 * dismiss the dialog through the same DialogLinkManager that showed it. The method returns "true"
 * straight away, before any button is pressed, and also when parsing fails.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.dialog.TitleOkCancelDialog;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.dialog.OkCancelListener;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JavaScript call openOkCancelDialog method to show a dialog to invoker.
 */
public class OpenOkCancelDialogMethod {
    private static final String TAG = "OpenOkCancelDialog";

    /**
     * API
     * openOkCancelDialog
     *
     * @param json
     * {
     *    "title":"SOMEBODY TEXT",
     *    "message":"QRA IS BADASS",
     *    "buttons": [
     *      "no",
     *      "yes"
     *    ]
     * }
     * @param callback<br>
     * callback in data param
     * error(string): always ""
     * index(int): show callback for which btn click, 0 for cancel, 1 for ok.
     *
     * @return
     * "true"
     */
    @JsMethod(methodName = "openOkCancelDialog", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String json,
                         @Param(type = ParamType.JS_CALLBACK) final IApiModule.ApiCallback callback) {
        // May yield null; in that case no dialog is shown and the page still gets "true" but never
        // a callback. It is declared final because both listener methods use it to dismiss the
        // dialog.
        final DialogLinkManager dialogLinkManager = JsMethodUtil.obtainDialogLinkManager(null);
        try {
            // Malformed JSON throws here and is caught by the outer handler, so nothing is shown.
            JSONObject data = new JSONObject(json);

            // Missing title or message become empty strings rather than failing.
            String title = data.optString("title", "");
            String message  = data.optString("message", "");
            JSONArray buttons = data.optJSONArray("buttons");

            // Missing or empty buttons leave both texts empty; with {"buttons":["no"]} only the
            // first text is set and the second stays "".
            String strLeftButton = "";
            if (buttons != null && buttons.length() > 0) {
                strLeftButton = buttons.optString(0);
            }

            String strRightButton = "";
            if (buttons != null && buttons.length() > 1) {
                strRightButton = buttons.optString(1);
            }

            if (dialogLinkManager != null){

                // The second button text is passed ahead of the first. onOk reports index 1 and
                // onCancel reports index 0, matching the order of the texts in the buttons array.
                TitleOkCancelDialog cancelDialog = new TitleOkCancelDialog(
                        title,
                        message,
                        strRightButton,
                        0,
                        strLeftButton,
                        0,
                        true,
                        new OkCancelListener(){
                            @Override
                            public void onOk() {
                                    try {
                                        JSONObject data = new JSONObject();
                                        data.put("index", 1);
                                        data.put("error", "");

                                        if (callback != null) {
                                            // quote() turns the JSON into a string literal, so
                                            // {"index":1,"error":""} is sent as
                                            // "{\"index\":1,\"error\":\"\"}", with the quotes
                                            // included.
                                            callback.invokeCallback(JSONObject.quote(data.toString()));
                                        }
                                    } catch (JSONException e) {
                                        MLog.error(TAG, "openOkCancelDialog onOk", e);
                                    }

                                // Runs even when building the callback data failed, so the dialog
                                // always closes after a press.
                                dialogLinkManager.dismissDialog();
                            }

                            @Override
                            public void onCancel() {
                                try {
                                    JSONObject data = new JSONObject();
                                    data.put("index", 0);
                                    data.put("error", "");

                                    if (callback != null) {
                                        callback.invokeCallback(JSONObject.quote(data.toString()));
                                    }
                                } catch (JSONException e) {
                                    MLog.error(TAG, "openOkCancelDialog onCancel", e);
                                }

                                dialogLinkManager.dismissDialog();
                            }
                        }
                );

                // The listener calls happen later, on user action, long after invoke has returned.
                dialogLinkManager.showDialog(cancelDialog);
            }

        } catch (Exception e) {
            // Catches parse errors and any failure while building or showing the dialog; the
            // result is still "true".
            MLog.error(TAG, "openOkCancelDialog", e);
        }

        return "true";
    }
}
