/*
 * Gates and processes a QQ wallet charge. qqWalletPay reads parents mode from the PluginProxy core
 * and stops with a toast when it is on; otherwise it only shows a toast that wallet pay is
 * unsupported. The response path parses JSON into a QqWalletPayBean on the calling thread, then
 * posts a message to a main-looper handler that checks the result. The loading dialog is dismissed
 * on the main thread. onDisponse drops pending handler messages and the queued runnable.
 */
package com.yy.mobile.ui.pay;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.EmptyUtil;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.yy.mobile.config.BasicConfig;
import com.garvato.core.CoreManager;
import com.garvato.core.Proxy.PluginProxy;

import java.lang.reflect.Type;

public class QqWalletPayManager {
    public static final String TAG = "QQWalletPayManager";
    private DialogLinkManager mDialogManager;
    private final int messageWhat = 1;
    private Context context;
    private String chargeInfo = "";
    private QqWalletPayBean payResult;
    /**
     * Runs on the main looper so doQqWalletPay can show toasts; base dispatch runs first, then
     * message 1 triggers the result check.
     */
    private SafeDispatchHandler handler = new SafeDispatchHandler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == messageWhat) {
                doQqWalletPay();
            }
        }
    };
    ResponseListener responseListener = new ResponseListener<String>() {
        @Override
        public void onResponse(String response) {
            MLog.info(TAG, "yyRechargeCenter:" + response);
            // The shared runnable is run directly here, not posted, so parsing finishes on the
            // listener's thread before the dialog dismissal is queued.
            payInfoRunnable.setPayInfo(response);
            payInfoRunnable.run();
            YYTaskExecutor.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    mDialogManager.dismissDialog();
                }
            });
        }
    };
    ErrorListener errorListener = new ErrorListener() {
        @Override
        public void onErrorResponse(RequestError error) {
            // No result message is sent on error, so doQqWalletPay is not reached.
            mDialogManager.dismissDialog();
            MLog.info(TAG, "yyRechargeCenter: qwallet pay error！");
        }
    };
    PayInfoRunnable payInfoRunnable = new PayInfoRunnable("");
    Gson gson = new Gson();
    Type type = new TypeToken<QqWalletPayBean>() {
    }.getType();

    public QqWalletPayManager(Context context) {
        this.context = context;
        mDialogManager = new DialogLinkManager(context);
    }

    /**
     * Removing pending messages keeps a late result from showing a toast after the owner is gone.
     */
    public void onDisponse() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (payInfoRunnable != null) {
            YYTaskExecutor.removeTask(payInfoRunnable);
        }
    }

    public void qqWalletPay(int chargeType) {

        // Defaults to not parents mode when the proxy core is absent or returns an empty value.
        String parentsMode = "false";
        if (CoreManager.getCore(PluginProxy.class) != null) {
            String value = CoreManager.getCore(PluginProxy.class).object2string("cmdIsParentsMode");
            if (!EmptyUtil.empty(value)) {
                parentsMode = value;
            }
        }
        boolean isParentsMode = StringUtils.safeParseBoolean(parentsMode);

        if (isParentsMode) {
            Toast.makeText(BasicConfig.getInstance().getAppContext(), "你已处于家长模式，无法进行充值", Toast.LENGTH_SHORT).show();
            return;
        }

        Toast.makeText(BasicConfig.getInstance().getAppContext(), "qq不支持钱包支付", Toast.LENGTH_SHORT).show();
    }

    /**
     * 设置支付的信息
     *
     * @param chargeInfo 要支付的信息
     */
    public void setChargeInfo(String chargeInfo) {
        this.chargeInfo = chargeInfo;
    }

    private void doQqWalletPay() {
        if (payResult == null) {
            return;
        }

        // Any nonzero result shows a failure toast; a result of 0 shows nothing here.
        if (payResult.result != 0) {
            Toast.makeText(context, "支付异常", Toast.LENGTH_SHORT).show();
        }
    }

    private class PayInfoRunnable implements Runnable {
        private String payInfo;

        PayInfoRunnable(String payInfo) {
            this.payInfo = payInfo;
        }

        public void setPayInfo(String payInfo) {
            this.payInfo = payInfo;
        }

        @Override
        public void run() {
            try {
                // On a parse exception payResult keeps its previous value and no message is sent;
                // a null result is still sent and then stopped by the null check in doQqWalletPay.
                payResult = gson.fromJson(payInfo, type);
                handler.sendEmptyMessage(messageWhat);
            } catch (Exception e) {
                MLog.info(TAG, "yyRechargeCenter gson parser error!");
            }
        }
    }

}
