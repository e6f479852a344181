/*
 * Singleton entry point that opens recharge when the balance is short. Every path ends in the
 * flavor-provided RechargeUICaller.showRecharge, either directly or after a confirmation dialog.
 * With the OP caller, the confirmation is PayDialogCommond, gated by a preference flag. With any
 * other caller, it is an OK/Cancel dialog tagged TAG. Gift-based calls derive a tiered amount,
 * which reaches only the log. rechargeExtendParamsMap must run before an OP launch so that the
 * caller has its parameters.
 */
package com.yy.mobile.pay

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.teldafen.mobile.flavor.NullableSpdtProperty
import com.yy.mobile.ui.dialog.DialogHelper
import com.yy.mobile.ui.utils.dialog.DialogLinkManager
import com.yy.mobile.ui.utils.dialog.OkCancelListener
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManager
import tv.athena.util.pref.CommonPref

class PayComponentDelegation private constructor(){
    companion object {
        const val TAG = "PayComponentDelegation"

        @JvmStatic
        val instances by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PayComponentDelegation() }
    }

    private var mDialogLinkManager: DialogLinkManager? = null

    /**
     * Resolved per flavor and possibly null. When it is null, every showRecharge call below is
     * skipped by the safe call.
     */
    private val rechargeUICaller by NullableSpdtProperty(RechargeUICaller::class.java)


    fun showPayDialog(context: Context?) {
        if (context == null){
            MLog.info(TAG, "context is null!")
            return
        }
        MLog.info(TAG, "showPayDialog no param")
        toRechargeUI(context, false, "您的账号余额不足，请充值后再赠送")
    }

    fun showPayDialog(context: Context?, message: String, needDialog: Boolean) {
        if (context == null){
            MLog.info(TAG, "context is null!")
            return
        }
        MLog.info(TAG, "showPayDialog no param")
        toRechargeUI(context, needDialog, message)
    }

    /**
     * rechargeNum is logged only and is not passed on to the recharge flow.
     */
    fun showPayDialog(context: Context?, rechargeNum: Int, isNeedSecondDialog: Boolean) {
        if (context == null){
            MLog.info(TAG, "context is null!")
            return
        }
        MLog.info(TAG, "showPayDialog rechargeNum = $rechargeNum")
        toRechargeNotSecondDialog(context, isNeedSecondDialog)
    }

    /**
     * Only the OP caller accepts extra parameters, and other callers ignore this call.
     */
    fun rechargeExtendParamsMap(params: Map<String, String>) {
        if (rechargeUICaller is OPRechargeUICaller) {
            (rechargeUICaller as OPRechargeUICaller).paramsMap = params
        }
    }

    /**
     * Example: giftPrice 250 and number 3 give 7.5 + 0.4 = 7.9, which rint rounds to 8 and
     * getRechargeNumber lifts to the tier 10.
     */
    fun showPayDialogByGiftRecharge(context: Context, giftPrice: Int, number: Int, isNeedSecondDialog: Boolean) {
        showPayDialog(
            context,
            getRechargeNumber(
                    Math.rint(
                            giftPrice * number / 100.0 + 0.4).toInt()
            ),
            isNeedSecondDialog
        )
    }

    /**
     * Rounds up to a tier. Values up to 1 give 1, 2–5 give 5, 6–10 give 10, 11–50 give 50 and
     * 51–100 give 100. Larger values go up to the next multiple of 100, so 250 gives 300 and 300
     * stays 300.
     */
    private fun getRechargeNumber(rechargeNum: Int): Int {
        if (rechargeNum <= 1) {
            return 1
        } else if (rechargeNum <= 5) {
            return 5
        } else if (rechargeNum <= 10) {
            return 10
        } else if (rechargeNum <= 50) {
            return 50
        } else if (rechargeNum <= 100) {
            return 100
        } else if (rechargeNum % 100 > 0) {
            return (rechargeNum / 100 + 1) * 100
        } else {
            return rechargeNum
        }
    }

    private fun toRechargeNotSecondDialog(context: Context, isNeedSecondDialog: Boolean) {
        toRechargeUI(context, isNeedSecondDialog, "当前余额不足，充值后才可以继续赠送礼物，是否去充值")
    }

    /**
     * When no second dialog is wanted, recharge opens at once. Otherwise it opens only when the
     * user confirms.
     */
    private fun toRechargeUI(context: Context, isNeedSecondDialog: Boolean, msg: String) {
        if (isNeedSecondDialog){
            if (rechargeUICaller is OPRechargeUICaller) {
                var commonPref = CommonPref.instance()
                // The OP dialog appears only while CommonPref exists and "IsPayDialogCommondShow"
                // is false (the default). When the flag is true, this branch opens nothing.
                if (commonPref != null && !commonPref.getBoolean("IsPayDialogCommondShow", false)) {
                    val commond = PayDialogCommond.instance()
                    // isAdded keeps the shared dialog instance from being shown a second time
                    // while it is already up.
                    if (!commond.isAdded) {
                        commond.clickCallBack { isClick ->
                            if (isClick) {
                                rechargeUICaller?.showRecharge(context)
                            }
                        }
                        commond.show((context as FragmentActivity).getSupportFragmentManager(), "PayDialogCommond")
                    }
                }
            } else {
                // Uses the same TAG that is passed to showOkCancelDialog below, so a confirmation
                // dialog that is already showing is not stacked.
                var fragment = (context as FragmentActivity).getSupportFragmentManager().findFragmentByTag(TAG)
                if (fragment == null || !fragment.isAdded) {
                    CoreManager.getCore(DialogHelper::class.java).showOkCancelDialog(
                      (context as FragmentActivity).getSupportFragmentManager(),
                      "余额不足",
                      msg,
                      "充值",
                      "取消",
                      false,
                      false,
                      TAG,
                      object : OkCancelListener {
                          override fun onOk() {
                              // Only OK opens recharge, and Cancel just closes the dialog.
                              rechargeUICaller?.showRecharge(context)
                          }

                          override fun onCancel() {
                          }
                      }
                    )
                }
            }
        }else{
            rechargeUICaller?.showRecharge(context)
        }
    }

}
