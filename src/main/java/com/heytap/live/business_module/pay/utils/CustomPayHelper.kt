/*
 * Starts custom-amount recharges and relays balance and asset-journal queries, working through
 * PayViewModel2 for server calls and PayUtils for the payment itself. A zero fee opens
 * CustomPayActivity and parks the caller's result callback on LiveApplication. Any other fee first
 * fetches an order id, then submitPayOrder hands the order, amount and product texts to PayUtils
 * and installs a LiveApplication pay callback that reports back only for that order id. Product
 * name and description go through StringUtils.getStrByDefault with a string resource as the
 * default. Results come back asynchronously through the nested callback interfaces.
 */
package com.heytap.live.business_module.pay.utils

import android.app.Activity
import android.content.Intent
import com.heytap.live.LiveApplication
import com.heytap.live.R
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.live.app_instance.util.StringUtils
import com.heytap.live.base.StringMath
import com.heytap.live.business_module.pay.ui.CustomPayActivity
import com.heytap.live.business_module.pay.viewmodel.PayViewModel2
import com.heytap.live.pb.PbGetBalance
import com.heytap.live.pb.PbGetOrder
import com.heytap.login.LoginManager
import java.lang.ref.WeakReference

class CustomPayHelper {
    companion object {
        /**
         * Fixed country, currency and pay type passed to every payAutoRenew call made from
         * sendPayRequest.
         */
        private const val COUNTRY = "CN"
        private const val CURRENCY = "CNY"
        private const val PAY_TYPE = 0
        const val AMOUNT_SCALE = 10

        fun productNameOrDefault(name: String?): String {
            // appContext is force-unwrapped, so these helpers need the application context to be
            // set before they run or they throw.
            val context = AppContextHolder.getInstance().appContext
            return StringUtils.getStrByDefault(
                name,
                context!!.resources.getString(
                    R.string.live_customize_product_name
                )
            )
        }

        fun productDescOrDefault(desc: String?): String {
            val context = AppContextHolder.getInstance().appContext
            return StringUtils.getStrByDefault(
                desc,
                context!!.resources.getString(
                    R.string.live_customize_product_desc
                )
            )
        }

        /**
         * fee is in fen: it is divided by 10 twice, into yuan, before it is handed to PayUtils.
         */
        fun sendPayRequest(
            activity: Activity,
            orderId: String,
            fee: Long,
            productName: String,
            productDesc: String,
            payWay: String
        ) {
            // A new PayUtils is built for each request; the token is null when no user info is
            // held in memory, and it is still passed on.
            val mPayUtils = PayUtils(
                activity,
                LoginManager.getInstance().getUserInfoFromMem()?.token,
                orderId
            )
            // divide takes string operands, so the inner quotient is turned back into a string
            // before the second division by 10.
            mPayUtils.setPayAmount(
                StringMath.divide(
                    StringMath.divide(
                        fee.toString(),
                        10.toString()
                    ).toString(), 10.toString()
                )
            ).setProductName(productName).setProductDesc(productDesc)
            // The pay request is sent only after amount, name and description have been set
            // through the builder chain above.
            mPayUtils.payAutoRenew(COUNTRY, CURRENCY, PAY_TYPE, payWay)
        }
    }

    /**
     * Strong holder for the zero-fee callback: LiveApplication keeps only a WeakReference to it,
     * so this field keeps the callback reachable while this helper instance lives.
     */
    var mICustomPayBack: LiveApplication.CustomPayCallback? = null

    /**
     * 自定义金额充值
     * @param activity       调用页面Activity对象
     * @param fee            充值金额
     * @param productName    商品名称
     * @param productDesc    商品描述
     * @param payResultCallback 支付结果回调
     */
    public fun pay(
        activity: Activity,
        fee: Long,
        productName: String?,
        productDesc: String?,
        payResultCallback: PayResultCallback?,
        activityCallback: CustomPayActivity.ActivityPayCallback? = null,
        payWay: String
    ) {
        // A zero fee means the amount is chosen on CustomPayActivity; the result arrives later
        // through LiveApplication.mICustomPayBack, and activityCallback and payWay are not used on
        // this path.
        if (fee == 0L) {
            activity.startActivity(Intent(activity, CustomPayActivity::class.java))
            mICustomPayBack = object : LiveApplication.CustomPayCallback {
                override fun onCustomPayResult(isSuccess: Boolean, orderId: String) {
                    payResultCallback?.onPayResult(isSuccess, orderId)
                }
            }
            LiveApplication.mICustomPayBack = WeakReference(mICustomPayBack!!)
            return
        }
        // Names are resolved once so the same defaulted texts go into both the order request and
        // the pay request.
        val name = productNameOrDefault(productName)
        val desc = productDescOrDefault(productDesc)
        PayViewModel2().fetchOrderId(fee, name, desc, object : PayViewModel2.OrderListener {
            override fun onOrder(data: PbGetOrder.Data?) {
                // 发送支付请求
                submitPayOrder(
                    activity,
                    data,
                    fee,
                    name,
                    desc,
                    payResultCallback,
                    activityCallback,
                    payWay
                )
            }
        })
    }

    private fun submitPayOrder(
        activity: Activity?,
        data: PbGetOrder.Data?,
        fee: Long,
        productName: String,
        productDesc: String,
        payResultCallback: PayResultCallback?,
        activityCallback: CustomPayActivity.ActivityPayCallback? = null,
        payWay: String
    ) {
        // The loading state is dismissed first, on both the success and the failure branch.
        activityCallback?.onLoadingDismiss()
        if (data != null && activity != null) {
            val sourceOrderId = data.orderId
            sendPayRequest(activity, sourceOrderId, fee, productName, productDesc, payWay)
            // mIPayBack is a single slot, so a later order replaces this callback; the id check
            // below drops results that belong to any other order.
            LiveApplication.mIPayBack = object : LiveApplication.PayCallback {
                override fun onPayResult(isSuccess: Boolean, orderId: String) {
                    // 判断orderID，如果相同是当前订单的支付结果，否则是其他订单的支付结果
                    if (sourceOrderId == orderId) {
                        payResultCallback?.onPayResult(isSuccess, orderId)
                    }
                }
            }
        } else {
            // A missing order or activity is reported as a failed payment with order id "-1".
            payResultCallback?.onPayResult(false, "-1")
        }
    }

    public fun queryBalance(callback: BalanceCallback?, refresh: Boolean = false) {
        // refresh is forwarded unchanged; the parsed data is relayed to onBalance and the string
        // form to onResult.
        PayViewModel2().fetchBalance(object : PayViewModel2.BalanceListener {
            override fun onBalance(data: PbGetBalance.Data?) {
                callback?.onBalance(data)
            }

            override fun onBalanceString(balanceData: String) {
                callback?.onResult(balanceData)
            }

        }, refresh)
    }

    public fun queryAssetJournal(timeLine: String, callback: JournalCallback?, refresh: Boolean = false) {
        PayViewModel2().fetchAssetJournal(timeLine, object : PayViewModel2.AssetJournalListener {
            override fun onAssetJournal(assetJournalData: String) {
                callback?.onResult(assetJournalData)
            }

        }, refresh)
    }

    public interface PayResultCallback {

        fun onPayResult(isSuccess: Boolean, orderId: String)

    }

    public interface BalanceCallback {

        fun onBalance(data: PbGetBalance.Data?)

        fun onResult(balanceData: String)
    }

    public interface JournalCallback {
        fun onResult(assetJournalData: String)
    }
}
