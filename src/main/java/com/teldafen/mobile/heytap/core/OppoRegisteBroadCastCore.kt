/*
 * Subscribes to the server's LogBroadcast when the core is constructed and turns each broadcast's
 * log text into a feedback upload. onLogBroadcast builds FeedbackData from the Spdt feedback app
 * id, the logged-in uid and the log. It adds the device id from getImei and the market channel,
 * then hands the result to LogUploadTaskCompat.
 */
package com.teldafen.mobile.heytap.core

import android.annotation.SuppressLint

import com.teldafen.mobile.spdt.SpdtManager
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.ent.mobile.oppo.popularity.server.msg.nano.OppoPopularity
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.ui.feedback.FeedbackData
import com.yy.mobile.ui.feedback.LogUploadTaskCompat
import com.yy.mobile.ui.feedback.SpdtFeedbackAppId
import com.yy.mobile.util.ChannelUtil
import com.yy.mobile.util.DeviceInfoUtil
import com.yy.mobile.util.log.MLog
import com.garvato.core.AbstractBaseCore
import com.garvato.core.CoreManagerBase
import com.garvato.core.broadcastgroup.BroadcastGroupCore

import io.reactivex.android.schedulers.AndroidSchedulers

@DartsRegister(dependent = BroadcastGroupCore::class, lazyLoad = false)
class OppoRegisteBroadCastCore : AbstractBaseCore(), BroadcastGroupCore {

    companion object {
        private const val TAG = "OppoRegisteBroadCastCore"
    }

    /**
     * Registration runs in init, so creating the instance is enough to start listening; each
     * further call of registeFeedBackBroadCast subscribes again.
     */
    init {
        registeFeedBackBroadCast()
    }

    @SuppressLint("CheckResult")
    override fun registeFeedBackBroadCast() {
        MLog.error(TAG, "enter registeFeedBackBroadCast")
        // If the ent core is not available, nothing is registered and this code never retries.
        if (CoreManagerBase.getEntCore() == null){
            MLog.error(TAG, "registeFeedBackBroadCast error = current GetEntCore is null")
            return
        }
        MLog.error(TAG, "enter registeFeedBackBroadCast end ")
        // The subscription's Disposable is not kept, so nothing here unsubscribes; stream errors
        // are only logged.
        CoreManagerBase.getEntCore()
            .registerBroadcast(OppoPopularity.LogBroadcast::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onLogBroadcast(it)
            }, {
                MLog.error(TAG, "registeFeedBackBroadCast error = $it")
            })

    }

    private fun onLogBroadcast(it: OppoPopularity.LogBroadcast) {
        MLog.info(TAG, "-- recieve log broadcast = ${it.log}")
        val feedbackData: FeedbackData = FeedbackData.FeedbackBuilder(
            SpdtManager.createSpdt(SpdtFeedbackAppId::class.java).appId,
            LoginUtil.getUid(), it.log
        )
            .guid(DeviceInfoUtil.getImei(BasicConfig.getInstance().appContext))
            .marketChannel(
                ChannelUtil.getMarketChannel(BasicConfig.getInstance().appContext)
            )
            .build()
        LogUploadTaskCompat.uploadFeedback(feedbackData, true)
    }

}
