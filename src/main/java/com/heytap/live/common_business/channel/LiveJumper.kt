/*
 * Opens a live channel through the YY SDK. It first reports a button event, then gets a channel
 * action for the activity and builds an instance for the sid and ssid pair. It attaches the cover
 * image and the stream info only when they are non-empty, then joins the channel.
 */
package com.heytap.live.common_business.channel

import android.app.Activity
import android.app.Application
import android.text.TextUtils
import com.heytap.live.business_module.report.ButtonReporter
import com.teldafen.mobile.heytap.api.OP2YYChannelAction
import com.yy.mobile.heytap.OPYYSDK

object LiveJumper {
    private var streamInfoKey: String = "channel_stream_info"

    fun getStreamInfoKey(): String {
        return streamInfoKey
    }

    fun joinLiveChannel(
        activity: Activity,
        sid: Long,
        ssid: Long,
        coverImg: String,
        streamInfo: String,
        application: Application
    ) {
        ButtonReporter.reportButtonTwo(application)
        OPYYSDK.obtainAction(
            OP2YYChannelAction::class.java,
            application,
            activity,
            true
        )?.let {
            it.instance(sid, ssid)?.let {
                if (!TextUtils.isEmpty(coverImg)) it.thumb(coverImg)
                // The stream info goes into the extend-info map under the key from
                // getStreamInfoKey.
                if (!TextUtils.isEmpty(streamInfo)) it.extendInfo(hashMapOf(Pair(getStreamInfoKey(), streamInfo)))
                it.joinChannel(activity)
            }
        }
    }
}
