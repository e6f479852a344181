/*
 * Wraps payment calls for callers. Balance and asset-journal queries each create a fresh
 * PayViewModel2 and forward its results to the caller's callback. startPayment either opens
 * CustomPayActivity for a zero amount or creates an order through PayViewModel2, then hands the
 * order id to PayManager. In both cases a callback registered on LiveApplication relays the
 * outcome back to the caller. The companion supplies default product texts and scales the amount
 * before it reaches PayManager.
 */
package com.heytap.live.business_module.pay.utils

import android.app.Activity
import android.content.Intent
import com.heytap.live.LiveApplication
import com.heytap.live.R
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.live.app_instance.util.StringUtils
import com.heytap.live.base.MoneyUtils
import com.heytap.live.business_module.pay.ui.CustomPayActivity
import com.heytap.live.business_module.pay.ui.CustomPayActivity.CloseCallback
import com.heytap.live.business_module.pay.viewmodel.PayViewModel2
import com.heytap.live.pb.PbGetBalance
import com.heytap.live.pb.PbGetOrder
import com.heytap.login.live.LoginManagerDelegate

/**
 * Pay launcher.
 */
class PayLauncher {

    /**
     * 查询余额
     */
    fun queryBalance(balanceCallback: BalanceCallback?, toast: Boolean = false) {
        // A new view model is built on every call, and the toast flag is passed through unchanged.
        val viewModel = PayViewModel2()
        viewModel.fetchBalance(object : PayViewModel2.BalanceCallback {
            override fun onBalance(bd: PbGetBalance.Data?) {
                balanceCallback?.onBalance(bd)
            }

            override fun onResult(balanceData: String) {
                balanceCallback?.onResult(balanceData)
            }
        }, toast)
    }


    /**
     * Receives both the parsed balance data, which may be null, and a string form through
     * onResult.
     */
    interface BalanceCallback {
        fun onBalance(bd: PbGetBalance.Data?)
        fun onResult(balanceData: String)
    }

    /**
     * 查询流水
     */
    fun queryAssetJournal(
        timeLine: String,
        assetJournalCallback: AssetJournalCallback?,
        toast: Boolean = false
    ) {
        val viewModel = PayViewModel2()
        // timeLine is forwarded as given; any paging or range rule for it lives in PayViewModel2.
        viewModel.fetchAssetJournal(timeLine, object : PayViewModel2.AssetJournalFetcher {
            override fun onResult(assetJournalData: String) {
                assetJournalCallback?.onResult(assetJournalData)
            }
        }, toast)
    }

    interface AssetJournalCallback {
        fun onResult(assetJournalData: String)
    }

    /**
     * 启动支付。
     *  @param amount 价格
     *  @param productName 任意字符串
     *  @param productDesc 任意字符串
     */
    fun startPayment(
        activity: Activity,
        amount: Long,
        productName: String?,
        productDesc: String?,
        resultCallback: PayResultCallback?,
        closeCallback: CloseCallback? = null,
    ) {
        // A zero amount skips order creation and lets CustomPayActivity handle the payment, while
        // negative amounts still go through createOrder. The custom-pay result is relayed without
        // any order-id check.
        if (amount == 0L) {
            activity.startActivity(Intent(activity, CustomPayActivity::class.java))
            LiveApplication.registerCustomPayCallback(object :
                LiveApplication.ICustomPayCallback {
                override fun onCustomPayResult(result: Boolean, orderId: String) {
                    resultCallback?.onPayFinished(result, orderId)
                }
            })
            return
        }

        // Both texts are resolved once and reused for the order request and for PayManager, so the
        // two always match.
        val name = PaymentStarter.buildProductName(productName)
        val desc = PaymentStarter.buildProductDesc(productDesc)

        val viewModel = PayViewModel2()
        viewModel.createOrder(amount, name, desc, object : PayViewModel2.OrderCallback {
            override fun onOrder(bd: PbGetOrder.Data?) {
                payOrder(activity, bd, amount, name, desc, resultCallback, closeCallback)
            }
        })
    }

    private fun payOrder(
        activity: Activity?,
        bd: PbGetOrder.Data?,
        amount: Long,
        productName: String,
        productDesc: String,
        resultCallback: PayResultCallback?,
        closeCallback: CloseCallback? = null
    ) {
        // closeCallback fires before the null check, so the caller's UI is closed on failure as
        // well as on success.
        closeCallback?.close()

        // A missing order or activity is reported as a failed payment with the order id "-1".
        if (bd == null || activity == null) {
            resultCallback?.onPayFinished(false, "-1")
            return
        }

        val sourceOrderId = bd.orderId
        PaymentStarter.launchPayment(
            activity, sourceOrderId, amount, productName, productDesc
        )
        // The listener forwards only results whose orderId equals this order's id, so outcomes for
        // other orders are ignored.
        LiveApplication.registerPayCallback(object : LiveApplication.IPayCallback {
            override fun onPayResult(result: Boolean, orderId: String) {
                if (sourceOrderId == orderId) {
                    resultCallback?.onPayFinished(result, orderId)
                }
            }
        })
    }

    interface PayResultCallback {
        fun onPayFinished(result: Boolean, orderId: String)
    }

    companion object PaymentStarter {

        fun launchPayment(
            activity: Activity,
            orderId: String,
            amount: Long,
            productName: String,
            productDesc: String
        ) {
            // The payment is tied to the token of the currently logged-in user.
            val token = LoginManagerDelegate.getInstance().userInfo.token
            val payManager = PayManager(activity, token, orderId)
            // amount is divided by AMOUNT_SCALE twice, so 1234 is passed as 1234 / 10 / 10.
            payManager.setAmount(
                    MoneyUtils.divide(
                        MoneyUtils.divide(amount.toString(), AMOUNT_SCALE.toString()).toString(),
                        AMOUNT_SCALE.toString()
                    )
                )
                .setProductName(productName)
                .setProductDesc(productDesc)
            payManager.pay2(COUNTRY, CURRENCY_CODE, PAY_CHANNEL)
        }

        /**
         * Falls back to the live_customize_product_name resource when getStrByDefault rejects
         * productName, for example when it is null.
         */
        fun buildProductName(productName: String?): String {
            return StringUtils.getStrByDefault(
                productName,
                AppContextHolder.getInstance().getAppContext()
                    .getResources()
                    .getString(R.string.live_customize_product_name)
            )
        }

        /**
         * Uses the same fallback pattern as buildProductName, with the live_customize_product_desc
         * resource.
         */
        fun buildProductDesc(productDesc: String?): String {
            return StringUtils.getStrByDefault(
                productDesc,
                AppContextHolder.getInstance().getAppContext()
                    .getResources()
                    .getString(R.string.live_customize_product_desc)
            )
        }

        private const val CURRENCY_CODE = "CNY"
        private const val COUNTRY = "CN"
        private const val PAY_CHANNEL = 0

        /**
         * This is public because it is the divisor applied in launchPayment, and that conversion
         * is done twice.
         */
        const val AMOUNT_SCALE = 10

    }
}
