/*
 * This receives live stream address updates and show or hide notices from the partner side and
 * relays them to the live video manager held by the application, logging each value. Updates whose
 * result code differs from the success value are dropped before they reach the manager.
 */
package com.heytap.live.partner.yy.yy2op_action.live

import android.os.RemoteException

import com.heytap.browser.yoli.log.LogFacade
import com.heytap.live.LiveApplication
import com.teldafen.mobile.heytap.api.YY2OPLiveStreamAddrAction

object YY2OPLiveStreamAddrActionImpl : YY2OPLiveStreamAddrAction {
    val LIVE_STATE_SUCCESS = 0;

    @Throws(RemoteException::class)
    override fun updateLiveStreamAddr(
        result: Int,
        message: String,
        anchorId: Long, sid: Long, ssid: Long,
        streamInfo: String, trackParam: Map<String, String>
    ) {
        LogFacade.d("zb", "返回状态=${result}")
        // A result such as 1 returns here, so neither the manager nor the track-parameter log sees
        // that update.
        if (result != LIVE_STATE_SUCCESS) {
            return
        }
        // When no manager is available, the safe call skips the update, but the track parameters
        // are still logged below.
        LiveApplication.mIYoliVideoManagerOp.getLiveYoliVideoManager()?.updateLiveStreamAddr(
            result,
            message,
            anchorId, sid, ssid,
            streamInfo, trackParam
        )
        trackParam.forEach {
            LogFacade.d("zb", "map key=${it.key} value=${it.value}")
        }
    }

    override fun notifyShouldShow(shouldShow: Boolean) {
        LogFacade.d("zb", "是否需要播放=${shouldShow}")
        LiveApplication.mIYoliVideoManagerOp.getLiveYoliVideoManager()?.notifyShouldShow(shouldShow)
    }
}
