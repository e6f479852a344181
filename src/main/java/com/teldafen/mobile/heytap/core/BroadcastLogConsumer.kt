/*
 * Turns each log broadcast pushed by the server into a feedback log upload. The received text is
 * logged, then wrapped in a feedback report that carries the app id from ServiceLocator, the
 * current user id, the device guid and the market channel, and is handed to LogUploadTaskCompat.
 */
package com.teldafen.mobile.heytap.core

import com.yy.ent.mobile.heytap.popularity.server.msg.nano.HeyTapPopularity
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.ui.feedback.FeedbackData
import com.yy.mobile.ui.feedback.LogUploadTaskCompat
import com.yy.mobile.ui.feedback.SpdtFeedbackAppId
import com.yy.mobile.util.ChannelUtil
import com.yy.mobile.util.TelephonyUtils
import com.yy.mobile.util.log.MLog
import com.teldafen.mobile.flavor.ServiceLocator
import io.reactivex.functions.Consumer

internal object BroadcastLogConsumer : Consumer<HeyTapPopularity.LogBroadcast> {
    override fun accept(t: HeyTapPopularity.LogBroadcast) {
        MLog.info("OPRegisteBroadCastCore", "-- recieve log broadcast = ${t.log}")
        // The broadcast's log text becomes the report content, and both the guid and the channel
        // are read from the application context kept by BasicConfig.
        val feedReportData =
                FeedbackData.FeedbackDataBuilder(ServiceLocator.of(SpdtFeedbackAppId::class.java).getAppId(), LoginUtil.getUid(), t.log)
                        .setGuid(TelephonyUtils.getImei(BasicConfig.getInstance().appContext))
                        .setMarketChannel(ChannelUtil.getChannelID(BasicConfig.getInstance().appContext))
                        .create()
        LogUploadTaskCompat.execute(feedReportData, true)
    }
}
