/*
 * Handles taps on personal page rows. playReplayFromContext opens the replay detail screen for a
 * recorded item, and playReplayFromActivity joins the anchor's live channel. Both first check the
 * network and stop with a toast when it is unavailable. Each then reports a statistics event, and
 * navigation happens only after that.
 */
package com.heytap.live.business_module.personal_page.mapper

import android.app.Activity
import android.app.Application
import android.content.Context
import com.heytap.browser.tools.util.NetworkUtils2
import com.heytap.live.R
import com.heytap.live.app_instance.toast.ToastUtils
import com.heytap.live.business_module.modelstat.YyDataReport
import com.heytap.live.business_module.modelstat.LiveInfoStat
import com.heytap.live.business_module.personal_page.bean.ReplayListData
import com.heytap.live.common_business.navigation.LiveNavigator
import com.heytap.livecommon.playback.PlayerSettings2
import com.heytap.liveplayer.utils.PlayerHelper

/**
 * 路由
 */
object ReplayNavigator {

    fun playReplayFromContext(
        context: Context,
        application: Application,
        dataInfo: ReplayListData,
        position: Int
    ) {
        // checkNetworkAvailable returns true when there is no network, so true here means the tap
        // is abandoned.
        if (checkNetworkAvailable(context)) return
        // A row missing either replay id or replay URL is treated as deleted: a toast is shown and
        // nothing plays.
        if (dataInfo.replayId.isNullOrEmpty() || dataInfo.replayUrl.isNullOrEmpty()) {
            ToastUtils.showToast(context, R.string.live_video_deleted, false)
            return
        }
        // Requires cpUid to be non-null and numeric; otherwise this line throws before the player
        // is stopped or anything is reported.
        val anchorId: Long = dataInfo.cpUid!!.toLong()
        // Releases any current player and its view before the detail screen starts its own
        // playback.
        PlayerHelper.stopPlayAndReleaseView()
        LiveInfoStat.reportPlaybackInfo(
            context,
            dataInfo.cpUid,
            dataInfo.replayId,
            dataInfo.title,
            position
        )
        // Reads the stored mobile-network play choice and passes it to the detail screen.
        val playType: Boolean = PlayerSettings2.getMoblePlayChoice()
        // 直接进入进行点播播放
        LiveNavigator.openReplayDetail(playType, dataInfo, position, application)
    }

    // 回放列表 - 去到直播间
    fun playReplayFromActivity(
        activity: Activity,
        application: Application,
        dataInfo: ReplayListData,
        position: Int
    ) {
        val context: Context = activity
        if (checkNetworkAvailable(context)) return
        // 缺少sid或ssid时不跳转
        val sid = dataInfo.sid?.toLong() ?: return
        val ssid = dataInfo.ssid?.toLong() ?: return
        LiveInfoStat.reportLiveInfo(
            context,
            dataInfo.cpUid,
            dataInfo.liveRoomLabel,
            ssid.toString(),
            dataInfo.title,
            position
        )
        LiveNavigator.joinLiveChannel(
            activity,
            sid,
            ssid,
            dataInfo.coverImg,
            dataInfo.streamInfo,
            application,
            "10005"
        )
        // Reported after the join request, with the fixed codes passed exactly as written.
        YyDataReport.reportEntryClick(dataInfo.cpUid, "6")

    }

    /**
     * 检测网络状态
     */
    private fun checkNetworkAvailable(context: Context): Boolean {
        // Returns true when the network is not available and false when it is.
        if (!NetworkUtils2.isNetworkAvailable(context)) {
            ToastUtils.showToast(context, R.string.live_no_network_check, false)
            return true
        }
        return false
    }

}
