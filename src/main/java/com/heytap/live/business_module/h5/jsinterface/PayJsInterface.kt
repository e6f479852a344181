package com.heytap.live.business_module.h5.jsinterface

import android.app.Activity
import android.content.Intent
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.heytap.live.R
import com.heytap.live.app_instance.toast.ToastUtils
import com.heytap.live.business_module.h5.H5Constants
import com.heytap.live.business_module.pay.utils.CustomPayHelper
import com.heytap.live.pb.PbGetBalance
import com.heytap.live.view.dialog.YouthDialogActivity
import com.heytap.live.youth_mode.viewModel.YouthModeViewModel
import com.heytap.login.LoginManager

/**
 * Bridges the wallet page: balance, bill list and recharge. Every call goes through one lazily
 * created CustomPayHelper and returns nothing to the script right away. Results arrive in
 * callbacks and are pushed to the page through sendResultToJs under the crystallCount, billList or
 * reacharge type, so the page has to wait for livingDataCallBack.
 */
class PayJsInterface(webview: WebView) : BaseJsInterface(webview) {

  override val liveType: String
    get() = H5Constants.PAY_LIVE_VIDEO

  private val mCustomPayHelper: CustomPayHelper by lazy {
    CustomPayHelper()
  }

  @JavascriptInterface
  fun getBalance() {
    mCustomPayHelper.queryBalance(object : CustomPayHelper.BalanceCallback {
      // Only the string form of the balance goes to the page. onBalance is left empty here.
      override fun onResult(balanceData: String) {
        sendResultToJs(
          H5Constants.CRYSTAL_COUNT,
          emptyToDefault(balanceData));
      }

      override fun onBalance(data: PbGetBalance.Data?) {
      }

    }, true)
  }

  @JavascriptInterface
  fun getAssetJournal(timeLine: String) {
    // timeLine is passed through unchanged. The resulting journal string becomes the billList
    // payload, with {} used when it is empty.
    mCustomPayHelper.queryAssetJournal(timeLine, object : CustomPayHelper.JournalCallback {
      override fun onResult(assetJournalData: String) {
        sendResultToJs(
          H5Constants.BILL_LIST,
          emptyToDefault(assetJournalData));
      }
    }, true)
  }

  @JavascriptInterface
  fun jumpToRecharge() {
    // Checks run in order: a blacklisted uid gets a toast and no payment, and then youth mode
    // opens YouthDialogActivity in place of the payment. Only when neither applies does pay start.
    if (YouthModeViewModel.isInBlackListStatus(LoginManager.getInstance().uid)) {
      ToastUtils.showToast(
        webView.context, R.string.live_in_blacklist,
        false
      )
    } else {
      if (YouthModeViewModel.getOpenYouthStatusFromPref
          (LoginManager.getInstance().uid)
      ) {
        val intent = Intent(webView.context, YouthDialogActivity::class.java)
        webView.context.startActivity(intent)
      } else {
        // The cast needs webView.context to be an Activity.
        mCustomPayHelper.pay(webView.context as Activity,
            0, null, null, object : CustomPayHelper.PayResultCallback {
          override fun onPayResult(result: Boolean, orderId: String) {
            // Only a successful payment notifies the page, with {} as the payload. A failure sends
            // nothing.
            if (result) {
              sendResultToJs(
                H5Constants.RECHARGE, H5Constants.EMPTY_JSON
              )
            }
          }
        }, null, "")
      }
    }
  }

}
