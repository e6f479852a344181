/*
 * Lets the H5 page, as PayLiveVideo, query the balance and asset journal and start a recharge.
 * Each JavaScript call hands a callback to one shared PayLauncher. Results go back through the
 * base class's sendCallback under a fixed event name.
 */
package com.heytap.live.business_module.h5.jsinterface

import android.app.Activity
import android.content.Intent
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.heytap.live.business_module.pay.utils.PayLauncher
import com.heytap.live.pb.PbGetBalance
import com.heytap.live.view.dialog.YouthDialogActivity
import com.heytap.live.youth_mode.viewModel.YouthMode
import com.heytap.login.live.LoginManagerDelegate

/**
 * 提供给H5的调用js借口
 * 1、提供了查询余额、账单和充值的
 * 2、组件内部的公共回调方法已经在BaseJsInterface里进行实现了
 * 3、该类里面的函数都需要添加@JavascriptInterface
 */
class PayLiveVideoJsInterface constructor(
    webView: WebView
): BaseJsInterface(webView) {
    override val interfaceName: String
        get() = "PayLiveVideo"

    /**
     * Created on the first JavaScript call and then reused by all three methods.
     */
    private val mPayBusiness: PayLauncher by lazy {
        PayLauncher()
    }

    @JavascriptInterface
    fun getBalance() {
        mPayBusiness.queryBalance(object : PayLauncher.BalanceCallback {
            override fun onResult(balanceData: String) {
                sendCallback("crystallCount",orEmptyJson(balanceData))
            }
            // Only the string result is forwarded; the parsed balance data is ignored.
            override fun onBalance(data: PbGetBalance.Data?) {}
        },true)
    }

    @JavascriptInterface
    fun getAssetJournal(timeLine:String) {
        mPayBusiness.queryAssetJournal(timeLine, object : PayLauncher.AssetJournalCallback{
            override fun onResult(assetJournalData: String) {
                sendCallback("billList",orEmptyJson(assetJournalData))
            }
        }, true)
    }

    @JavascriptInterface
    fun jumpToRecharge() {
        // When youth mode is on for the current uid, a dialog activity opens instead of payment.
        // The payment branch casts the WebView context to Activity and throws ClassCastException
        // if it is not one.
        if (YouthMode.getOpenYouthStatusFromPref(LoginManagerDelegate.getInstance().uid)) {
            webView.context.startActivity(Intent(webView.context, YouthDialogActivity::class.java))
        } else {
            mPayBusiness.startPayment(webView.context as Activity, 0L, null, null, object : PayLauncher.PayResultCallback {
                override fun onPayFinished(success: Boolean, orderId: String) {
                    // A failed payment sends nothing back, so the page only hears of successes.
                    if (success) {
                        sendCallback("reacharge", "{}")
                    }
                }
            })
        }
    }

}
