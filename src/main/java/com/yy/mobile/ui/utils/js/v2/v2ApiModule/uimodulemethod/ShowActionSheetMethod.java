/*
 * Shows a native popup sheet for the JavaScript "ui.showActionSheet" call, building one
 * PopupDialogButton per entry in the JSON 'buttons' array. A tap sends that button's index to the
 * callback, so the callback fires later, once per tap, not when this method returns. The method
 * returns JsonParser.toJson(true) whether or not a sheet is shown.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.text.TextUtils;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.js.delegate.JsUiDelegate;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.ui.webactivity.webviewbussiness.UIDelegateEx;
import com.yy.mobile.ui.widget.dialog.PopupDialogButton;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShowActionSheetMethod {
    private static final String TAG = "ShowActionSheet";

    @JsMethod(methodName = "showActionSheet", module = "ui")
    public String showActionSheet(@Param(type = ParamType.JSON_PARAM) String jsonParam,
                                      @Param(type = ParamType.JS_PARAM) UiJsParam jsParam,
                                      @Param(type = ParamType.JS_CALLBACK) final IApiModule.JsCallback callback) {
        List<PopupDialogButton> buttons = new ArrayList<>();
        String title = "";
        try {
            JSONObject json = new JSONObject(jsonParam);

            title = json.optString("title", "");


            JSONArray buttonArray = json.optJSONArray("buttons");
            // If 'buttons' is absent, optJSONArray yields null and the loop throws. The catch
            // below then leaves the list empty, so no sheet is shown. An exception part way
            // through keeps the buttons already added.
            for (int i = 0; i < buttonArray.length(); i++) {
                // Copied to a final local so each listener keeps its own index: tapping the third
                // button sends index 2, serialized with JsonParser.
                final int index = i;
                PopupDialogButton button = new PopupDialogButton(buttonArray.getString(i), new PopupDialogButton.ButtonListener() {
                    @Override
                    public void onClick() {
                        callback.onResult(JsonParser.toJson(index));
                    }
                });
                buttons.add(button);
            }

        } catch (Throwable e) {
            MLog.error(TAG, e);
        }

        JsUiDelegate ui = null;
        if (jsParam != null) {
            ui = jsParam.getRollResponse();
        }
        DialogLinkManager link = JsMethodUtil.getDialogLinkManager2(null);
        // A UIDelegateEx delegate takes priority and shows the dialog itself. The
        // DialogLinkManager is used only for other or missing delegates, and only when it is
        // non-null.
        if (ui instanceof UIDelegateEx) {
            if (buttons.size() > 0 && ui != null) {
                ((UIDelegateEx) ui).showCommonPopupDialog(TextUtils.isEmpty(title) ? "" : title, buttons, true, true);
            }
        } else if (buttons.size() > 0 && link != null) {
            link.showCommonPopupDialog(TextUtils.isEmpty(title) ? "" : title, buttons, true, true);
        }

        return JsonParser.toJson(true);
    }
}
