/*
 * Handles the ui.showPicker call by giving the raw JSON argument to a DialogLinkManager's
 * multi-picker. The chosen value reaches JS only through the callback; the immediate return value
 * is a fixed placeholder.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;

public class PickerMethod {

    @JsMethod(methodName = "showPicker", module = "ui")
    public String showPicker(@Param(ParamType.JSON_PARAM) String stringJsonParam,
                             @Param(ParamType.JS_CALLBACK) final IApiModule.JsCallback callback) {
        // If no manager is returned, nothing is shown and the callback never fires.
        DialogLinkManager dialogLinkManager = JsMethodUtil.getDialogLinkManager2(null);
        if (dialogLinkManager != null) {
            dialogLinkManager.showMultiPicker(stringJsonParam, new DialogLinkManager.OnMultiPickerCallback() {
                @Override
                public void onOk(String result) {
                    // The picker result string is wrapped in single quotes as it stands.
                    callback.invokeCallback("'" + result + "'");
                }
            });
        }


        // Returned at once, before any choice is made, so it carries no picker data.
        return "'" + JsonParser.toJson("") + "'";
    }

}
