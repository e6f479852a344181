/*
 * Handles the ui module's showActionSheet call from a web page. It reads a title and a list of
 * button labels from the JSON argument and turns each label into a PopupDialogButton whose click
 * reports that button's index through the JS callback. The buttons are shown as a popup dialog,
 * through the page's UIDelegateEx when the UiJsParam carries one and otherwise through a
 * DialogLinkManager. The call returns JSON true at once; the chosen index arrives later through
 * the callback.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.text.TextUtils;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.js.delegate.WebViewDelegate;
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

/**
 * Api 属于 ui module
 * 显示actionSheet.
 */
public class ShowActionSheet {

    private static final String TAG = "ShowActionSheet";

    @JsMethod(methodName = "showActionSheet", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String json,
                         @Param(type = ParamType.JS_PARAM) final UiJsParam uiJsParam,
                         @Param(type = ParamType.JS_CALLBACK) final IApiModule.ApiCallback callback) {

        // Filled by the parse loop; if parsing fails before the first button it stays empty, and
        // then no dialog is shown on either path.
        final List<PopupDialogButton> popupDialogButton = new ArrayList<PopupDialogButton>();

        String title = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            title = jsonObject.optString("title", "");
            JSONArray array = jsonObject.optJSONArray("buttons");
            // A missing "buttons" array leaves array null, so this line throws and the catch below
            // logs it. An exception at a later element stops the loop but keeps the buttons
            // already added, e.g. a failure at element 2 leaves buttons 0 and 1.
            for (int i = 0; i < array.length(); i++) {
                // Copied to a final local so each listener reports its own position: tapping the
                // third label sends 2.
                final int index = i;
                popupDialogButton.add(new PopupDialogButton(array.getString(i), new PopupDialogButton.ClickListener() {

                    @Override
                    public void onClick() {
                        //让H5 返回的是index 的索引
                        callback.invokeCallback(JsonParser.toJson(index));
                    }
                }));
            }
        } catch (Throwable e) {
            MLog.error(TAG, e);
        }

        WebViewDelegate WebViewDelegate = null;
        final String titleStr = title;

        if (null != uiJsParam) {
            WebViewDelegate = uiJsParam.getMUiDelegate();
        }
        DialogLinkManager dialogLinkManager = JsMethodUtil.obtainDialogLinkManager(null);
        // The UIDelegateEx check wins; dialogLinkManager is used only when the delegate is absent
        // or of another type.
        if (WebViewDelegate instanceof UIDelegateEx) {
            if (popupDialogButton.size() > 0 && WebViewDelegate != null) {
                ((UIDelegateEx) WebViewDelegate).showCommonPopupDialog(TextUtils.isEmpty(titleStr)?"":titleStr, popupDialogButton, true, true);
            }
        } else {
            if (popupDialogButton.size() > 0 && dialogLinkManager != null) {
                dialogLinkManager.showCommonPopupDialog(TextUtils.isEmpty(titleStr)?"":titleStr, popupDialogButton, true, true);
            }
        }
        // True is returned even when no dialog could be shown.
        return JsonParser.toJson(true);
    }
}
