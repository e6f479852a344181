/*
 * Starts live screens from a selected stream: joining a partner SDK channel, or opening the
 * replay-detail or live-room activity. A channel join checks login first; when the user is locally
 * logged in but has no uid, it shows a loading screen and waits for the login refresh, which joins
 * only on success and closes the loading screen either way. The join itself reports page leave,
 * builds a channel intent with optional thumbnail and stream info, then sets the floating window
 * by page id.
 */
package com.heytap.live.common_business.navigation

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.heytap.live.business.commoninterface.bean.LiveListInfo
import com.heytap.live.business_module.home_list.ui.ReplayDetailActivity
import com.heytap.live.business_module.live_room.ui.LiveRoomActivity
import com.heytap.live.business_module.login.business.LiveLogin
import com.heytap.live.business_module.modelstat.PageStat
import com.heytap.live.common_business.LoadingActivity
import com.heytap.live.partner.yy.actions.FloatingWindowActionHolder
import com.heytap.livecommon.playback.PlayerSettings2
import com.heytap.login.LoginManager
import com.teldafen.mobile.heytap.api.OP2YYChannelAction
import com.yy.mobile.baseapi.Union2YYChannelIntent
import com.yy.mobile.heytap.OPYYSDK

object LiveNavigator {

    /**
     * Key under which joinChannelNow stores the stream info in the channel intent's extend-info
     * map.
     */
    private val streamInfoKey = "channel_stream_info"

    /**加入频道 streamInfoKey*/
    fun getStreamInfoKey(): String {
        return streamInfoKey
    }

    /**
     * 加入频道
     * @param application 全局application
     * @param pageID 页面ID，仅为 10001 时允许悬浮窗
     * */
    fun joinLiveChannel(activity: Activity?, sid: Long, ssid: Long, coverImg: String, streamInfo: String, application: Application, pageID: String) {
        // 本地已登录但 uid 为空时，先刷新登录状态再加入频道
        if (LoginManager.getInstance().isLocalLogin() && TextUtils.isEmpty(LiveLogin.getInstance().uid)) {
            // The loading screen stays up until JoinAfterLoginCallback closes it, on success or
            // failure.
            LoadingActivity.start(application)
            LiveLogin.getInstance().refreshLoginState(false, JoinAfterLoginCallback(activity, sid, ssid, coverImg, streamInfo, application, pageID))
        } else {
            joinChannelNow(activity, sid, ssid, coverImg, streamInfo, application, pageID)
        }
    }

    /**
     * Joins with no login check; joinLiveChannel calls it directly or after the login refresh
     * succeeds.
     */
    fun joinChannelNow(activity: Activity?, sid: Long, ssid: Long, coverImg: String, streamInfo: String, application: Application, pageID: String) {
        PageStat.reportPageLeave(application, pageID)
        // A null action leaves the builder null, so every builder call below is skipped and no
        // join is made.
        val channelAction = OPYYSDK.obtainAction(OP2YYChannelAction::class.java, application, activity, true)
        val channelIntentBuilder: Union2YYChannelIntent.ChannelIntentBuilder? = channelAction?.instance(sid, ssid)
        if (!TextUtils.isEmpty(coverImg)) channelIntentBuilder?.thumb(coverImg)
        // Stream info is sent as a one-entry map, e.g. {"channel_stream_info": streamInfo}; an
        // empty string sends no map.
        if (!TextUtils.isEmpty(streamInfo)) {
            val map = HashMap<String, String>()
            map[getStreamInfoKey()] = streamInfo
            channelIntentBuilder?.extendInfo(map)
        }
        channelIntentBuilder?.joinChannel(activity)
        // Runs even when the join was skipped; only pageID "10001" enables the window, e.g.
        // "10002" disables it.
        var floatingWindowAction = FloatingWindowActionHolder.instance.getOP2YYFloatingWindowAction()
        floatingWindowAction?.enableWindow(pageID=="10001")
    }

    /**
     * Keeps the join arguments so the join can run after the asynchronous login refresh.
     */
    private class JoinAfterLoginCallback(val activity: Activity?, val sid: Long, val ssid: Long, val coverImg: String,
                                         val streamInfo: String, val application: Application, val pageID: String) : LiveLogin.CodeCallback {
        override fun onSuccess2() {
            // Joins before closing the loading screen.
            joinChannelNow(activity, sid, ssid, coverImg, streamInfo, application, pageID)
            LoadingActivity.finishActivity()
        }

        override fun onFail2() {
            // On failure the channel is not joined; only the loading screen is closed.
            LoadingActivity.finishActivity()
        }
    }

    /**
     * 进入录播详情
     */
    fun openReplayDetail(isFromPushMsg: Boolean, currentVideo: LiveListInfo, index: Int, application: Application) {
        // Stores the push-message flag in player settings before the screen opens.
        PlayerSettings2.putMoblePlayChoice(isFromPushMsg)
        val i = Intent(application, ReplayDetailActivity::class.java)
        val data = Bundle()
        data.putSerializable("key_livelistinfo", currentVideo)
        data.putInt("key_position", index)
        i.putExtras(data)
        // Starting an activity from a non-activity context needs NEW_TASK; an Application is never
        // an Activity, so the flag is always added.
        if (application !is Activity) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        application.startActivity(i)
    }

    /**
     * Passes only the list item, with no position and no player setting.
     */
    fun openLiveRoom(currentVideo: LiveListInfo, application: Application) {
        val i = Intent(application, LiveRoomActivity::class.java)
        val data = Bundle()
        data.putSerializable("key_livelistinfo", currentVideo)
        i.putExtras(data)
        if (application !is Activity) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        application.startActivity(i)
    }


}
