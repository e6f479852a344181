/*
 * Exposes four JavaScript bridge calls as public IApiModule.IApiMethod fields: credit pay, go-back
 * toggle, parent-mode query and parent-mode tip dialog. Each one parses its JSON param string. It
 * then either forwards the request to a core service, posts an EventBus event or shows a dialog,
 * and answers through the optional callback and its return string. The only shared state is
 * dialogLinkManager, which the dialog method creates on its first use and then reuses.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import android.content.Context;

import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.webviewutil.state.BooleanStateHolder;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManager;
import com.garvato.core.ParentModeTipModel;
import com.garvato.core.Proxy.PluginProxy;
import com.garvato.core.pay.IPayCore;
import com.garvato.core.statistic.StatisticReporter2;

import org.json.JSONObject;

public class LiveUiModuleMethods {
    public static final String TAG = "LiveUiModule";
    /**
     * Created from the first non-null context passed to showParentsModeDialogMethod and kept for
     * later calls, even if a later call passes a different context.
     */
    private DialogLinkManager dialogLinkManager;

    /**
     * 切换支付接口
     *
     */
    public IApiModule.IApiMethod yyAnchorCreditPayMethod = new IApiModule.IApiMethod(){

        @Override
        public String invoke(String param, IApiModule.ApiCallback callback, Context context) {
            try {
                JSONObject jsonObject = new JSONObject(param);
                // A missing or non-integer "paytype" yields -1, which skips the pay call and only
                // logs. "payInfo" becomes an empty string when it is absent.
                int payType = jsonObject.optInt("paytype", -1);
                String payInfo = jsonObject.optString("payInfo");
                if (payType == -1) {
                    MLog.info(TAG, "params is error!");
                } else {
                    if (CoreManager.getCore(IPayCore.class) != null) {
                        // The callback is handed to the pay core, so the pay result reaches
                        // JavaScript only through commonPayMethod. If the core is not registered,
                        // the callback is never invoked.
                        CoreManager.getCore(IPayCore.class).commonPayMethod(payType, payInfo, callback);
                    }
                }
            } catch (Exception e) {
                MLog.error(TAG, e);
            }
            // Every path, including success, a skipped call and a parse failure, returns the same
            // JSON of "-1", so callers must rely on the callback.
            return JsonParser.toJson("-1");
        }

        @Override
        public String methodName() {
            return "YYAnchorCreditPay";
        }
    };

    /*
     * 开启关闭goBack功能
     */
    public IApiModule.IApiMethod enableGoBackMethod = new IApiModule.IApiMethod() {

        @Override
        public String invoke(String param, IApiModule.ApiCallback callback, Context context) {
            try {
                JSONObject jsonObject = new JSONObject(param);
                // A missing "enable" key means false, so a bare {} disables the feature.
                boolean enable = jsonObject.optBoolean("enable", false);
                BooleanStateHolder booleanStateHolder = new BooleanStateHolder(enable);
                // Subscribers to BooleanStateHolder receive the flag. The empty callback below
                // runs only after the post, so it is skipped when the param fails to parse.
                EventBus.getDefault().post(booleanStateHolder);
                if (callback != null) {
                    callback.invokeCallback("");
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

    /*
    是否开启青少年防沉迷开关
     */
    public IApiModule.IApiMethod isParentModeMethod = new IApiModule.IApiMethod() {

        @Override
        public String invoke(String param, IApiModule.ApiCallback callback, Context context) {
            // Stays "false" when the PluginProxy core is absent or returns an empty string.
            // Otherwise the plugin's string is passed through unchanged.
            String isPluginOpen = "false";
            if (CoreManager.getCore(PluginProxy.class) != null) {
                isPluginOpen = CoreManager.getCore(PluginProxy.class).object2string("cmdIsParentsMode");
                if (StringUtils2.empty(isPluginOpen)) {
                    //如果获取不到就表示该插件没有开启
                    isPluginOpen = "false";
                }
            }
            if (callback != null) {
                // The callback and the return value carry the same string.
                callback.invokeCallback(isPluginOpen);
            }
            return isPluginOpen;
        }

        @Override
        public String methodName() {
            return "isParentMode";
        }
    };

    /*
    弹出青少年防沉迷模式提示dialog
     */
    public IApiModule.IApiMethod showParentsModeDialogMethod = new IApiModule.IApiMethod() {

        @Override
        public String invoke(String param, IApiModule.ApiCallback callback, Context context) {
            // The model keeps its own defaults unless a non-empty "content" is supplied. Invalid
            // JSON still shows the dialog with the default texts.
            ParentModeTipModel model = new ParentModeTipModel();
            try {
                JSONObject jsonObject = new JSONObject(param);
                String content = jsonObject.optString("content");
                if (!StringUtils2.empty(content)) {
                    model.setContent(content);
                }
            } catch (Exception e) {
                MLog.error(TAG, e);
            }
            // A null context skips the dialog but still answers "0" through the callback and the
            // return value.
            if (context != null) {
                if (dialogLinkManager == null) {
                    dialogLinkManager = new DialogLinkManager(context);
                }
                // While a dialog is already up, repeated calls neither stack a second dialog nor
                // send the statistic event again.
                if (!dialogLinkManager.isDialogShowing()) {
                    CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51412", "0004");
                    dialogLinkManager.showTitleAndMessageOkDialog(model.getTitle(), model.getMsgContent(), model.getOkLableStr(), false, false, new DialogLinkManager.OkDialogListener() {
                        @Override
                        public void onOk() {
                            // The OK button only closes the dialog and sends nothing back to
                            // JavaScript.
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

        @Override
        public String methodName() {
            return "showParentsModeDialog";
        }
    };

}
