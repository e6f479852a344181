/*
 * Requests the user's asset balance, asset journal and a payment order from PayServiceClient. Each
 * request goes through the SingleSchedulers.ioMain() transformer, and its result is passed to a
 * caller-supplied listener through small Consumer classes. The isUNB flag picks the raw-string
 * endpoints, whose text is handed on unchecked, or the typed endpoints, whose data must pass a
 * PayParams sign check. Errors are never rethrown: they become null or an empty string on the same
 * listener method used for success. The repository is the only state, so the fetch methods can be
 * called in any order.
 */
package com.heytap.live.business_module.pay.viewmodel

import android.annotation.SuppressLint
import androidx.annotation.VisibleForTesting
import com.heytap.live.R
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.live.app_instance.toast.ToastUtils
import com.heytap.yolilivetab.base.QueryParam
import com.heytap.yolilivetab.base.SingleSchedulers
import com.heytap.live.business_module.pay.repository.PayServiceClient
import com.heytap.live.pb.PbGetBalance
import com.heytap.live.pb.PbGetOrder
import com.heytap.struct.webservice.opb.BaseResult
import io.reactivex.functions.Consumer

/**
 * @Description: 支付模块
 */
class PayViewModel2 @VisibleForTesting constructor(private val mPayRepo: PayServiceClient) {

    /**
     * Builds its own PayServiceClient; tests can pass a different client to the primary
     * constructor.
     */
    constructor() : this(PayServiceClient())

    /**
     * The Disposable returned by subscribe is not kept, and this suppression silences lint about
     * the ignored result.
     */
    @SuppressLint("CheckResult")
    fun fetchBalance(listener: BalanceListener?, isUNB: Boolean = false) {
        // isUNB shapes the query parameters as well as choosing the endpoint below.
        val queryParam: QueryParam = PayParams.buildBaseParams(isUNB)
        // 是否需要返回字符串，如果需要返回字符串，直接返回，否则需要对签名进行校验
        if (isUNB) {
            // The raw response string goes straight to onBalanceString; any error sends ""
            // instead.
            mPayRepo.getBalanceStr(queryParam)
                    .compose(SingleSchedulers.ioMain())
                    .subscribe(
                            BalanceStrSuccessConsumer(listener),
                            BalanceStrErrorConsumer(listener)
                    )
        } else {
            // Success reaches onBalance only after PayParams.verifyBalanceSign; an error or a
            // failed check both send onBalance(null).
            mPayRepo.getBalance(queryParam)
                    .compose(SingleSchedulers.ioMain())
                    .subscribe(
                            BalanceSuccessConsumer(listener), BalanceErrorConsumer(listener)
                    )
        }
    }

    /**
     * Only the isUNB path makes a request; without it the listener gets "" at once, before this
     * method returns.
     */
    fun fetchAssetJournal(timeLine: String, listener: AssetJournalListener?, isUNB: Boolean = false) {
        val queryParam: QueryParam = PayParams.buildTimelineParams(timeLine, isUNB)
        if (isUNB) {
            mPayRepo.getAssetJournalStr(queryParam)
                    .compose(SingleSchedulers.ioMain())
                    .subscribe(
                            AssetJournalSuccessConsumer(listener),
                            AssetJournalErrorConsumer(listener)
                    )
        } else {
            listener?.onAssetJournal("")
        }
    }

    /**
     * Unlike the balance calls, the listener here is non-null, so a result is always delivered to
     * it.
     */
    @SuppressLint("CheckResult")
    fun fetchOrderId(productId: Long, productName: String, productDesc: String, iPay: OrderListener) {
        val queryParam: QueryParam = PayParams.buildPayParams(productId, productName, productDesc)
        mPayRepo.getOrderId(queryParam)
                .compose(SingleSchedulers.ioMain())
                .subscribe(OrderIdSuccessConsumer(iPay), OrderIdErrorConsumer(iPay))
    }

    /**
     * The consumers below take a nullable listener, so a null listener makes the call run with its
     * result dropped.
     */
    private class BalanceStrSuccessConsumer(private val listener: BalanceListener?) : Consumer<String> {
        override fun accept(balance: String) {
            listener?.onBalanceString(balance)
        }
    }

    private class BalanceStrErrorConsumer(private val listener: BalanceListener?) : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            // A failure and a server reply of "" look the same to the listener.
            listener?.onBalanceString("")
        }
    }

    private class BalanceSuccessConsumer(private val listener: BalanceListener?) : Consumer<BaseResult<PbGetBalance.UserAssetAmount>> {
        override fun accept(baseResult: BaseResult<PbGetBalance.UserAssetAmount>) {
            // The payload is read from the data of the result's second element.
            val data: PbGetBalance.Data = baseResult.second.data
            // Unverified data is never forwarded; the listener sees null, the same as for a
            // network error.
            if (PayParams.verifyBalanceSign(data)) {
                listener?.onBalance(data)
            } else {
                listener?.onBalance(null)
            }
        }
    }

    private class BalanceErrorConsumer(private val listener: BalanceListener?) : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            listener?.onBalance(null)
        }
    }

    private class AssetJournalSuccessConsumer(private val listener: AssetJournalListener?) : Consumer<String> {
        override fun accept(assetJournal: String) {
            listener?.onAssetJournal(assetJournal)
        }
    }

    private class AssetJournalErrorConsumer(private val listener: AssetJournalListener?) : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            listener?.onAssetJournal("")
        }
    }

    /**
     * The typed fetch path calls onBalance and the isUNB path calls onBalanceString, so an
     * implementation must handle whichever path it asks for.
     */
    interface BalanceListener {
        fun onBalance(data: PbGetBalance.Data?)
        fun onBalanceString(balance: String)
    }

    interface AssetJournalListener {
        fun onAssetJournal(assetJournal: String)
    }

    private class OrderIdSuccessConsumer(private val listener: OrderListener) : Consumer<BaseResult<PbGetOrder.PaymentInfo>> {
        override fun accept(baseResult: BaseResult<PbGetOrder.PaymentInfo>) {
            val data: PbGetOrder.Data = baseResult.second.data
            // Same rule as the balance check: unverified order data is reported as null.
            if (PayParams.verifyOrderSign(data)) {
                listener.onOrder(data)
            } else {
                listener.onOrder(null)
            }
        }
    }

    private class OrderIdErrorConsumer(private val listener: OrderListener) : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            // Any error shows the no-network toast, whatever its real cause, before the listener
            // is told.
            ToastUtils.showToast(AppContextHolder.getInstance().appContext, R.string.live_no_network, false)
            listener.onOrder(null)
        }
    }

    /**
     * A null order means the request failed or the signature check failed; the two cases are not
     * told apart.
     */
    interface OrderListener {
        fun onOrder(data: PbGetOrder.Data?)
    }
}
