/*
 * Exposes four JavaScript-callable methods for a web view, each an IApiMethod object that pairs a
 * method name with an invoke handler taking a JSON parameter string, an optional callback and a
 * Context. Handlers parse their parameters with org.json and hand the work to a core service, the
 * event bus or a dialog. They answer through the callback when one is given, and also through
 * their return string. The payment and back-enable handlers return the serialized "-1" whatever
 * happens. The parents-mode dialog handler keeps one DialogLinkManager in a field and reuses it on
 * later calls.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import android.content.Context;

import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.webviewutil.event.WebViewEnableBackEvent;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.FamilyModeTip;
import com.garvato.core.Proxy.ParentsModeProxy;
import com.garvato.core.pay.IPayCore;
import com.garvato.core.statistic.StatisticApi;

import org.json.JSONObject;

public class LiveUiApiModule {

    public static final String TAG = "LiveUiModule";
    /**
     * Created on the first dialog request from that call's Context and kept afterwards, so later
     * dialogs go through the Context the first call supplied.
     */
    private DialogLinkManager dialogLinkManager;

    //充值接口
    public IApiModule.IApiMethod anchorCreditPayMethod = new IApiModule.IApiMethod() {
        @Override
        public String invoke(String params, IApiModule.ApiCallback jsCallback, Context ctx) {
            try {
                JSONObject json = new JSONObject(params);
                // -1 stands for a missing or non-numeric paytype; in that case nothing is paid and
                // only a log line is written.
                int payType = json.optInt("paytype", -1);
                String payInfo = json.optString("payInfo");
                if (payType == -1) {
                    MLog.info(TAG, "params is error!");
                } else if (CoreManagerBase.getCore(IPayCore.class) != null) {
                    // The callback is handed to the pay core so the payment result can reach the
                    // page through it; this handler never invokes the callback itself.
                    CoreManagerBase.getCore(IPayCore.class).commonPayMethod(payType, payInfo, jsCallback);
                }
            } catch (Exception e) {
                MLog.error(TAG, e);
            }
            // The return value carries no payment outcome; it is the same serialized "-1" on
            // success, bad params or exception.
            return JsonParser.toJson("-1");
        }

        @Override
        public String methodName() {
            return "YYAnchorCreditPay";
        }
    };

    public IApiModule.IApiMethod enableGoBackAndCloseMethod = new IApiModule.IApiMethod() {
        @Override
        public String invoke(String params, IApiModule.ApiCallback jsCallback, Context ctx) {
            try {
                JSONObject jsonObject = new JSONObject(params);
                // A missing enable key posts an event carrying false.
                boolean enable = jsonObject.optBoolean("enable", false);
                WebViewEnableBackEvent event = new WebViewEnableBackEvent(enable);
                EventBus.getDefault().post(event);
                if (jsCallback != null) {
                    // The page is answered with an empty string only after the event was posted; a
                    // JSON parse error skips both the post and the callback.
                    jsCallback.invokeCallback("");
                }
            } catch (Exception e) {
                MLog.error(TAG, e);
            }
            return JsonParser.toJson("-1");
        }

        @Override
        public String methodName() {
            return "enableGoBackAndCloseModal";
        }
    };

    public IApiModule.IApiMethod isParentModeMethod = new IApiModule.IApiMethod() {
        @Override
        public String invoke(String s, IApiModule.ApiCallback jsCallback, Context ctx) {
            // Stays "false" when the proxy core is absent or returns an empty string; otherwise
            // the command's string is passed through unchanged to both callback and return value.
            String json = "false";
            if (CoreManagerBase.getCore(ParentsModeProxy.class) != null) {
                String result = CoreManagerBase.getCore(ParentsModeProxy.class).invokeCommand("cmdIsParentsMode");
                if (!StringUtils2.empty(result)) {
                    json = result;
                }
            }
            if (jsCallback != null) {
                jsCallback.invokeCallback(json);
            }
            return json;
        }

        @Override
        public String methodName() {
            return "isParentMode";
        }
    };

    public IApiModule.IApiMethod showParentsModeDialogMethod = new IApiModule.IApiMethod() {
        @Override
        public String invoke(String json, IApiModule.ApiCallback jsCallback, Context ctx) {
            // The tip keeps its own default content unless params carry a non-empty content, so
            // malformed JSON still shows the default tip.
            FamilyModeTip tip = new FamilyModeTip();
            try {
                JSONObject jsonObject = new JSONObject(json);
                String content = jsonObject.optString("content");
                if (!StringUtils2.empty(content)) {
                    tip.setContent(content);
                }
            } catch (Exception e) {
                MLog.error(TAG, e);
            }
            if (ctx != null) {
                if (dialogLinkManager == null) {
                    dialogLinkManager = new DialogLinkManager(ctx);
                }
                // While a dialog is already showing, neither a second dialog nor the statistic
                // report is produced.
                if (!dialogLinkManager.isDialogShowing()) {
                    CoreFactory.getCore(StatisticApi.class).reportLegacyEvent(LoginUtil.getUid(), "51412", "0004");
                    dialogLinkManager.showOkDialog(tip.getTitle(), tip.getContent(), tip.getButtonText(), false, false, new DialogLinkManager.OkDialogListener() {
                        @Override
                        public void onOk() {
                            // Dismisses through the shared manager, which is non-null by the time
                            // the dialog can be shown.
                            dialogLinkManager.dismissDialog();
                        }
                    });
                }
            }
            if (jsCallback != null) {
                // The page gets "0" even when no dialog appeared, for example with a null Context
                // or one already showing.
                jsCallback.invokeCallback("0");
            }
            return JsonParser.toJson("0");
        }

        @Override
        public String methodName() {
            return "showParentsModeDialog";
        }
    };
}
