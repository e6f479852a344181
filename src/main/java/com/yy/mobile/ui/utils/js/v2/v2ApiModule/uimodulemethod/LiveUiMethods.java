/*
 * Groups several "ui" bridge methods. They forward a pay request to IPayCore, broadcast whether
 * go-back-and-close is enabled, report parents mode from PluginProxy and show a parents-mode tip
 * dialog. The one piece of state, dialogLinkManager, is created on the first dialog request and
 * reused, so a call made while its dialog is showing does nothing. Results reach the page mostly
 * through the callback, and several methods return a fixed JSON string.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.webviewutil.state.BooleanStateHolder;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.ParentModeTipModel;
import com.garvato.core.Proxy.PluginProxy;
import com.garvato.core.pay.IPayCore;
import com.garvato.core.statistic.StatisticReporter2;

import org.json.JSONObject;

/**
 * Js交互接口
 */
public class LiveUiMethods {
    /**
     * Log tag shared by these methods.
     */
    private static final String TAG = "LiveUi";

    /**
     * Reads "paytype" and "payInfo" and passes them, together with the callback, to
     * IPayCore.commonPayMethod, which then handles any reply. The return value is always the JSON
     * of "-1". A missing paytype defaults to -1 and is only logged, so the callback is never
     * called in that case.
     */
    @JsMethod(methodName = "YYAnchorCreditPay", module = "ui")
    public String yyAnchorCreditPay(@Param(type = ParamType.JSON_PARAM) String msg, @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback callback) {
        try {
            JSONObject jsonObject = new JSONObject(msg);
            int payType = jsonObject.optInt("paytype", -1);
            String payInfo = jsonObject.optString("payInfo");
            if (payType == -1) {
                MLog.info(TAG, "params is error!");
            } else {
                // Without a registered IPayCore the request is dropped with nothing logged.
                if (CoreManagerBase.getCore(IPayCore.class) != null) {
                    CoreManagerBase.getCore(IPayCore.class).commonPayMethod(payType, payInfo, callback);
                }
            }
        } catch (Exception e) {
            MLog.error(TAG, e);
        }
        return JsonParser.toJson("-1");
    }

    /**
     * Reads "enable" (false when absent) and posts it wrapped in a BooleanStateHolder, then calls
     * back with an empty string. Unparseable JSON is logged, nothing is posted and the callback is
     * skipped.
     */
    @JsMethod(methodName = "enableGoBackAndCloseModal", module = "ui")
    public String enableGoBackAndCloseModal(@Param(type = ParamType.JSON_PARAM) String msg, @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback callback) {
        try {
            JSONObject jsonObject = new JSONObject(msg);
            boolean enable = jsonObject.optBoolean("enable", false);
            BooleanStateHolder stateHolder = new BooleanStateHolder(enable);
            EventBus.getDefault().post(stateHolder);
            if (callback != null) {
                callback.invokeCallback("");
            }
        } catch (Exception e) {
            MLog.error(TAG, e);
        }
        return JsonParser.toJson("-1");
    }

    /**
     * 查询是否是家长模式
     */
    @JsMethod(methodName = "isParentMode", module = "ui")
    public String isParentMode(@Param(type = ParamType.JSON_PARAM) String msg, @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback callback) {
        // Default used when no PluginProxy is registered or it returns an empty string. msg is
        // never read.
        String isParentsMode = "false";
        if (CoreManagerBase.getCore(PluginProxy.class) != null) {
            String tmpPM = CoreManagerBase.getCore(PluginProxy.class).object2string("cmdIsParentsMode");
            if (!StringUtils2.empty(tmpPM)) {
                isParentsMode = tmpPM;
            }
        }
        if (callback != null) {
            // The raw string goes to the callback without quotes or JSON encoding.
            callback.invokeCallback(isParentsMode);
        }
        return isParentsMode;
    }

    /**
     * Built on the first showParentsModeDialog call with a non-null context, then reused for every
     * later call on this instance, even when a later call passes another context.
     */
    private DialogLinkManager dialogLinkManager;

    /**
     * 显示家长模式的提示，点击确定关闭
     */
    @JsMethod(methodName = "showParentsModeDialog", module = "ui")
    public String showParentsModeDialog(@Param(type = ParamType.JSON_PARAM) String msg, @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback callback, @Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context context) {
        // Non-empty "content" from the message replaces the model's content. A parse error is
        // logged and the model keeps its own values.
        ParentModeTipModel parentModeTipModel = new ParentModeTipModel();
        try {
            JSONObject jsonObject = new JSONObject(msg);

            String tmpHref = jsonObject.optString("content");
            if (!StringUtils2.empty(tmpHref)) {
                parentModeTipModel.setContent(tmpHref);
            }

        } catch (Exception e) {
            MLog.error(TAG, e);
        }
        // Without a context no dialog is shown, but the callback still gets "0".
        if (context != null) {
            if (dialogLinkManager == null) {
                dialogLinkManager = new DialogLinkManager(context);
            }
            // Prevents a second dialog and a second statistic event while one is already showing.
            if (!dialogLinkManager.isDialogShowing()) {
                // The statistic event is sent with fixed ids only when a dialog is actually about
                // to be shown.
                CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51412", "0004");
                dialogLinkManager.showTitleAndMessageOkDialog(parentModeTipModel.getTitle(), parentModeTipModel.getMsgContent(), parentModeTipModel.getOkLableStr(), false, false, new DialogLinkManager.OkDialogListener() {

                    @Override
                    public void onOk() {
                        // The OK button dismisses through the same manager that showed the dialog.
                        dialogLinkManager.dismissDialog();
                    }
                });
            }
        }
        if (callback != null) {
            callback.invokeCallback("0");
        }
        return JsonParser.toJson("0");
    }
}
