/*
 * Handles the ui module's showPicker call by handing the raw JSON argument to
 * DialogLinkManager.showMultiPickerDialog and forwarding the picked value to the JS callback.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;

/**
 * Api 属于 ui module
 * 显示picker.
 */
public class ShowPicker {

    @JsMethod(methodName = "showPicker", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String json,
                         @Param(type = ParamType.JS_CALLBACK) final IApiModule.ApiCallback callback) {

        DialogLinkManager dialogLinkManager = JsMethodUtil.obtainDialogLinkManager(null);
        // Without a DialogLinkManager, no picker appears and the callback is never invoked.
        if (dialogLinkManager != null) {
            dialogLinkManager.showMultiPickerDialog(json, new DialogLinkManager.OnMultiPickerCallback() {

                @Override
                public void onOk(String result) {

                    // The picker's result string is wrapped in single quotes as is before it
                    // reaches the callback.
                    String wrapResult = "'" + result + "'";

                    if (callback != null) {
                        callback.invokeCallback(wrapResult);
                    }
                }
            });
        }
        // Returned at once, before any pick, as the JSON of an empty string in single quotes.
        return "'" + JsonParser.toJson("") + "'";
    }

}
