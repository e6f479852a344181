/*
 * Completes Alipay app payments and relays WeChat pay results for the live plugin. An Alipay
 * result string arrives as a main-thread Handler message, and checkSign validates login and the
 * result status. sendRequest then asks the pay gateway, test or production by environment, to
 * check the signature, and parseRecharge and handleRecharge turn the gateway's code into a success
 * or failure callback. WeChat outcomes arrive as bus events through the generated EventBinder,
 * attached in onEventBind and detached in onEventUnBind. Failures are reported with PayResultCode
 * values through the private invoke callback methods.
 */
package com.garvato.core.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.duowan.mobile.livecore.R;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.plugin.main.events.WXPayCancelEvent;
import com.yy.mobile.plugin.main.events.WXPaySuccessEvent;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.BaseEnv;
import com.garvato.core.CoreManagerBase;

@DartsRegister(dependent = PayChannelApi.class)
public class LivePluginPayCoreImpl extends AbstractBaseCore implements EventCompat, PayChannelApi {
    public static final String TAG = "ILivePluginPayCore";

    /**
     * Base URLs handed to PayUtils.getCheckSignUrl; url() picks one on each call, so changing
     * these static fields affects later requests only.
     */
    public static String productionUrl = "https://pay-gate.example";
    public static String testUrl = "https://pay-gate-test.example";

    /**
     * Localized retry text, read once in the constructor and logged when the HTTP request fails.
     */
    private String retryErrorMessage;
    private EventBinder eventBinder;
    /**
     * Compared case-insensitively with the Alipay resultStatus; any other non-empty status counts
     * as a failure.
     */
    private static final String ALIPAY_SUCCESS_STATUS = "9000";
    private static final int ALIPAY_RESULT_WHAT = 1929;
    /**
     * Bound to the main looper, so checkSign runs on the UI thread whichever thread posts the
     * message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (MLog.isLogLevelAboveDebug())
                MLog.debug(TAG, "mAlipayHander handleMessage " + msg);
            // Only ALIPAY_RESULT_WHAT messages are handled here, and their obj must be the raw
            // result String; other messages fall through to the default Handler.
            if (msg != null && msg.what == ALIPAY_RESULT_WHAT) {
                String resultStr = (String) msg.obj;
                if (StringUtils2.empty(resultStr)) {
                    invokeAliPayFailedCallback(PayResultCode.ERROR_PARSE);
                    MLog.error(TAG, "Paylane parseRechargeGetUrl the result from alipay-app-pay is empty or null");
                    return;
                }
                checkSign(resultStr);
            } else {
                super.handleMessage(msg);
            }
        }
    };

    /**
     * Registers with CoreManagerBase and caches the retry text, so BasicConfig's app context must
     * already be available at construction.
     */
    public LivePluginPayCoreImpl() {
        CoreManagerBase.addClient(this);
        retryErrorMessage = BasicConfig.getInstance().getAppContext().getString(R.string.str_pay_error_pls_retry);
    }

    @Override
    public void payByWX(String payUrl, IApiModule.ApiCallback apiCallback) {
        MLog.info(TAG, "[payByWX] payUrl=" + payUrl);
    }

    @BusEvent(sync = true)
    public void onWXPaySuccess(WXPaySuccessEvent event) {
        MLog.info(TAG, "[onWXPaySuccess] onWXPaySuccess code=%d", event.getCode());
        invokeWXPaySuccessCallback();
        MLog.info(TAG, "[onWXPaySuccess] success");
    }

    @BusEvent(sync = true)
    public void onWXPayCancel(WXPayCancelEvent event) {
        int errorCode = event.getCode();
        MLog.info(TAG, "[onWXPayCancel] onWXPayCancel code=%d", errorCode);
        // map WeChat error codes to this module's result codes
        if (errorCode == -2) {
            errorCode = 6;
        } else if (errorCode == -1) {
            errorCode = 100;
        }

        // Codes other than -2 and -1 pass through unchanged: -2 becomes 6, -1 becomes 100, and -3
        // stays -3.
        invokeWXPayFailedCallback(errorCode);
    }

    @Override
    public void payByAli(Activity activity, String payUrl, IApiModule.ApiCallback apiCallback) {
        MLog.info(TAG, "[payByAli] mActivity=" + activity);
    }

    /**
     * Checks run in a fixed order and the first failure wins: an unparsable result gives
     * ERROR_PARSE, no login gives ERROR_LOGIN_REQUIRED, an empty status gives
     * ERROR_RESULT_STATUS_EMPTY, and any status other than 9000 gives ERROR_RESULT_STATUS_FAILED.
     * A logged-out user therefore gets the login error whatever the status is.
     */
    private void checkSign(String resultStr) {
        MLog.info(TAG, "[checkSign] aliPay checkSigh(String resultStr) " + resultStr);
        final PayUtils.AliPayResult aliPayResult = PayUtils.parseAliPayResult(resultStr);
        if (aliPayResult == null) {
            invokeAliPayFailedCallback(PayResultCode.ERROR_PARSE);
            MLog.error(TAG, "Paylane checkSign parse alipay app pay content error");
            return;
        }

        if (LoginUtil.isLogined()) {
            long uid = LoginUtil.getUid();
            // Exceptions from building the check-sign URL or starting the request are reported as
            // ERROR_PARSE rather than propagated.
            try {
                if (StringUtils2.empty(aliPayResult.resultStatus)) {
                    invokeAliPayFailedCallback(PayResultCode.ERROR_RESULT_STATUS_EMPTY);
                    MLog.error(TAG, "Paylane error resultStatus from AliPay is null or empty");
                    return;
                }
                if (!aliPayResult.resultStatus.equalsIgnoreCase(ALIPAY_SUCCESS_STATUS)) {
                    invokeAliPayFailedCallback(PayResultCode.ERROR_RESULT_STATUS_FAILED);
                    MLog.error(TAG, "Paylane recharge error resultStatus:%s, meno: %s", aliPayResult.resultStatus, aliPayResult.memo);
                    return;
                }
                // The URL carries the parsed result, the logged-in uid, the configured app id and
                // the environment's base URL.
                String url = PayUtils.getCheckSignUrl(aliPayResult, uid, appId(), url());
                sendRequest(url, QueryType.AliAppPayRechargeCheckSign, IPayCore.PayType.AliAppPay);
            } catch (Exception e) {
                invokeAliPayFailedCallback(PayResultCode.ERROR_PARSE);
                MLog.error(TAG, "Paylane checkSign error: %s", e, new Object[0]);
            }
        } else {
            invokeAliPayFailedCallback(PayResultCode.ERROR_LOGIN_REQUIRED);
            MLog.error(TAG, "Paylane recharge error, not login");
        }
    }

    private String appId() {
        return PayAppConfig.getInstance().getAppId();
    }

    /**
     * Chooses the gateway base from BaseEnv on each call, so switching environments takes effect
     * on the next request.
     */
    private String url() {
        if (BaseEnv.instance().shouldUseTestEnv()) {
            return testUrl;
        }
        return productionUrl;
    }

    /**
     * Issues an HTTP string query for the URL. An empty response is reported as ERROR_PARSE
     * whatever the query type, and only AliAppPayRechargeCheckSign responses are parsed further. A
     * transport error is reported as CODE_UNKNOWN and is only logged, with the retry text.
     */
    public void sendRequest(final String url, final QueryType queryType, final IPayCore.PayType payType) {
        if (MLog.isLogLevelAboveDebug())
            MLog.debug(TAG, "[sendRequest] Paylane sendRequest url: " + url);
        HttpManager.instance().submitStringQueryRequest(url, null, new ResponseListener<String>() {
            @Override
            public void onResponse(String result) {
                MLog.info(TAG, "onResponse url:" + url + ", response:" + result);
                if (StringUtils2.empty(result)) {
                    invokeAliPayFailedCallback(PayResultCode.ERROR_PARSE);
                    return;
                }

                if (queryType == QueryType.AliAppPayRechargeCheckSign) {
                    parseRecharge(result, payType);
                }
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                invokeAliPayFailedCallback(PayResultCode.CODE_UNKNOWN);
                String message = retryErrorMessage;
                MLog.error(TAG, "onErrorResponse url:" + url + ", error:" + message);
            }
        }, true);
    }

    /**
     * Turns the gateway body into a RechargeResult. A null or unparsable body gives ERROR_PARSE;
     * otherwise its code, order id, pay URL and status message go to onRecharge.
     */
    private void parseRecharge(String result, IPayCore.PayType payType) {
        if (result == null) {
            invokeAliPayFailedCallback(PayResultCode.ERROR_PARSE);
            MLog.info(TAG, "[parseRecharge] pay result Is Null!");
            return;
        }
        PayUtils.RechargeResult rechargeResult = PayUtils.parseRechargeResult(result);

        if (rechargeResult == null) {
            invokeAliPayFailedCallback(PayResultCode.ERROR_PARSE);
            MLog.error(TAG, "[parseRecharge] Paylane parseRecharge error! " + "result.content parse error");
            return;
        }
        onRecharge(payType, rechargeResult.code, rechargeResult.orderId, rechargeResult.payUrl, rechargeResult.statusMsg);
    }

    private void setLivePayContext() {
        if (CoreManagerBase.getCore(IPayCore.class) != null && ((LivePayCore) CoreManagerBase.getCore(IPayCore.class)).getLivePayCoreContext() != null) {
            ((LivePayCore) CoreManagerBase.getCore(IPayCore.class)).setLivePayCoreContext(LivePayCore.CONTEXT_FROM_PLUGIN);
        }
    }

    /**
     * Public entry point that logs every field and delegates to handleRecharge.
     */
    public void onRecharge(final IPayCore.PayType payType, int code, String orderId, String payUrl, String statusMsg) {
        MLog.info(TAG, "[onRecharge] payType:" + payType + ", code: " + code + ", orderId: " + orderId + ", payUrl: " + payUrl + ", statusMsg: " + statusMsg);
        handleRecharge(payType, code, orderId, payUrl, statusMsg);
    }

    /**
     * Maps the gateway code: RESULT_START_SUCCESS (-2) only logs, RESULT_FAILED (-1) gives
     * ERROR_PARSE, RESULT_NETWORK_ERROR (-3) gives ERROR_NETWORK plus a long toast, and
     * CODE_SUCCESS (1) gives the success callback. Any other code, for example 0, produces no
     * callback at all.
     */
    private void handleRecharge(final IPayCore.PayType payType, int code, String orderId, String payUrl, String statusMsg) {
        MLog.info(TAG, "[handleRecharge]");

        if (code == PayConstants.RESULT_START_SUCCESS) {
            if (payType == IPayCore.PayType.AliAppPay) {
                MLog.info(TAG, "[handleRecharge] aliappPay start success");
            }
        } else if (code == PayConstants.RESULT_FAILED) {
            invokeAliPayFailedCallback(PayResultCode.ERROR_PARSE);
            MLog.info(TAG, "[handleRecharge] code:" + code + " statusMsg:" + statusMsg);
        } else if (code == PayConstants.RESULT_NETWORK_ERROR) {
            invokeAliPayFailedCallback(PayResultCode.ERROR_NETWORK);
            Toast.makeText(getContext().getApplicationContext(), "网络异常", Toast.LENGTH_LONG).show();
        } else if (code == PayConstants.CODE_SUCCESS) {
            invokeAliPaySuccessCallback();
            MLog.info(TAG, "[handleRecharge] pay success ! payType=" + payType);
        }
    }

    private void invokeAliPayFailedCallback(int code) {
    }

    private void invokeAliPaySuccessCallback() {

    }

    private void invokeWXPayFailedCallback(int code) {

    }

    private void invokeWXPaySuccessCallback() {

    }

    @Override
    public boolean isSupportWXPay() {
        return false;
    }


    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created lazily, kept across unbind, and then bound to this core.
        if (eventBinder == null) {
            eventBinder = new LivePluginPayCoreImpl$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Unbinding before any bind does nothing, because no binder exists yet.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }

    /**
     * Labels a gateway request; sendRequest acts on the response only for
     * AliAppPayRechargeCheckSign.
     */
    private enum QueryType {
        GetProductList, Balance, Recharge, VerifyOrder, AliAppPayRechargeGetUrl, AliAppPayRechargeCheckSign;
    }
}
