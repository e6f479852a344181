/*
 * Connects the partner recharge and balance API to the app's own pay flow. queryBalances asks a
 * new PayViewModel2 for the balance, and onBalanceReceive turns the reply into a (code, amount)
 * pair. toOPPay first stops blacklisted or youth-mode users. It then either opens the custom pay
 * screen when costCoins is 0, or fetches an order and hands it to onPayReceive, which sends the
 * pay request. Results reach callers through the listener slots LiveApplication.mICustomPayBack
 * and LiveApplication.mIPayBack, so each new payment replaces the previous listener. The caller's
 * callback is reached only through its WeakReference, so a collected callback gets nothing.
 */
package com.heytap.live.partner.yy.yy2op_action.pay

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.heytap.live.LiveApplication
import com.heytap.live.R
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.live.app_instance.toast.ToastUtils
import com.heytap.live.business_module.pay.ui.CustomPayActivity
import com.heytap.live.business_module.pay.utils.CustomPayHelper
import com.heytap.live.business_module.pay.viewmodel.PayViewModel2
import com.heytap.live.pb.PbGetBalance
import com.heytap.live.pb.PbGetOrder
import com.heytap.live.view.dialog.YouthDialogActivity
import com.heytap.live.youth_mode.viewModel.YouthModeViewModel
import com.heytap.login.LoginManager
import com.teldafen.mobile.heytap.api.YY2OPRechargeAction
import com.yy.mobile.baseapi.YY2OPQueryBalanceCallBack
import com.yy.mobile.baseapi.YYRechargeCallBack
import java.lang.ref.WeakReference

class YY2OPRechargeActionImpl : YY2OPRechargeAction {
    private val GET_BALANCE_ERROR_CODE: Int = -1
    private val GET_BALANCE_ERROR_BALANCE: Long = -1L
    private var GET_BALANCE_SUCCESS_CODE: Int = 0
    /**
     * Keeps the custom pay listener strongly reachable while this instance lives, because
     * LiveApplication is given only a WeakReference to it.
     */
    private var mICustomPayBack: LiveApplication.CustomPayCallback? = null

    override fun queryBalances(activity: Activity, callback: WeakReference<YY2OPQueryBalanceCallBack?>?) {
        PayViewModel2().fetchBalance(object: PayViewModel2.BalanceListener
        {
            override fun onBalance(data: PbGetBalance.Data?) {
                onBalanceReceive(data, callback)
            }

            // The string form of the balance is ignored; only the parsed Data reaches the caller.
            override fun onBalanceString(balanceData: String) {

            }
        })
    }

    private fun onBalanceReceive(result: PbGetBalance.Data?, callback: WeakReference<YY2OPQueryBalanceCallBack?>?) {
        if (result == null) {
            // A null reply is reported as code -1 with balance -1, so callers can tell a failure
            // apart from a real zero balance.
            callback?.get()?.onResult(GET_BALANCE_ERROR_CODE, GET_BALANCE_ERROR_BALANCE)
            return
        }
        // On success the code is 0 and the amount is widened to Long, for example amount 120 is
        // reported as (0, 120).
        callback?.get()?.onResult(GET_BALANCE_SUCCESS_CODE, result.amount.toLong());
    }

    override fun toOPPay(
        activity: Activity,
        costCoins: Int,
        number: Int,
        productName: String,
        productDesc: String,
        callback: WeakReference<YYRechargeCallBack?>?) {
        //这里需要判断是否黑名单以及处于青少年模式中，如果满足其中之一则禁止充值
        if (YouthModeViewModel.isInBlackListStatus(LoginManager.getInstance().uid)) {
            // Blacklisted users get only a toast; the caller's recharge callback is not invoked.
            ToastUtils.showToast(
                AppContextHolder.getInstance().appContext,
                R.string.live_in_blacklist,
                false
            )
            return
        }
        // In youth mode the youth dialog is shown instead, and again no recharge result is
        // reported.
        if (YouthModeViewModel.getOpenYouthStatusFromPref(LoginManager.getInstance().uid)) {
            val intent = Intent(AppContextHolder.getInstance().appContext, YouthDialogActivity::class.java)
            // Required because the activity is started from the application context rather than
            // from an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            AppContextHolder.getInstance().appContext.startActivity(intent)
            return
        }
        // Only exactly 0 opens the custom amount page; any other value, including a negative one,
        // goes through order creation.
        if (costCoins == 0) {
            //costCoins为0时打开自定义充值页面
            val customPayIntent = Intent(activity, CustomPayActivity::class.java)
            activity.startActivity(customPayIntent)
            mICustomPayBack = object : LiveApplication.CustomPayCallback {
                override fun onCustomPayResult(success: Boolean, orderId: String) {
                    //将充值结果回调给调用方
                    callback?.get()?.onRechargeResult(success)
                }
            }
            // Replaces any earlier custom pay listener. The caller learns the outcome only if this
            // instance is still alive when the result arrives.
            LiveApplication.mICustomPayBack = WeakReference<LiveApplication.CustomPayCallback>(mICustomPayBack!!)
        } else {
            // These shadow the parameters, so the helper's values are used for both the order and
            // the pay request.
            val productName = CustomPayHelper.productNameOrDefault(productName)
            val productDesc = CustomPayHelper.productDescOrDefault(productDesc)
            //创建订单的接口封装在viewModel中，注册回调逻辑处理订单结果
            PayViewModel2().fetchOrderId(costCoins.toLong(), productName, productDesc, object : PayViewModel2.OrderListener {
                override fun onOrder(data: PbGetOrder.Data?) {
                    // The coin count doubles as the price, for example 50 coins is sent as price
                    // 50L.
                    onPayReceive(activity, data, costCoins.toLong(), productName, productDesc, callback)
                }
            })
        }
    }

    private fun onPayReceive(
        activity: Activity?,
        result: PbGetOrder.Data?,
        price: Long,
        productName: String,
        productDesc: String,
        callback: WeakReference<YYRechargeCallBack?>?
    ) {
        // A missing order or activity fails the recharge straight away without sending any pay
        // request.
        if (result == null || activity == null) {
            callback?.get()?.onRechargeResult(false)
            return
        }
        //获取订单Id
        val sourceOrderId = result.orderId
        //下单逻辑封装在helper中，传入参数包括订单Id和产品信息
        CustomPayHelper.sendPayRequest(activity, sourceOrderId, price, productName, productDesc, "")
        // Registered after the request is sent and stored directly, replacing any earlier pay
        // listener.
        LiveApplication.mIPayBack = (object : LiveApplication.PayCallback {
            override fun onPayResult(success: Boolean, orderId: String) {
                // Only results for this order are forwarded; a result for another order id is
                // dropped.
                if (sourceOrderId == orderId) {
                    //将充值结果回调给调用方
                    callback?.get()?.onRechargeResult(success)
                }
            }
        })
    }

    override fun showRechargeDialog(context: Context) {
    }

    override fun showRechargeDialog(context: Context, rechargeNum: Int) {
    }

    override fun showRechargeDialog(context: Context, rechargeNum: Int, callBack: YYRechargeCallBack) {
    }

    override fun showRechargeDialog(context: Context, callBack: YYRechargeCallBack) {
    }
}
