/*
 * Plays a live replay and reports playback statistics. launch records the anchor as user and
 * joined channel, then starts this activity with the replay data as extras. queryLiveSetRecord
 * fetches the record for the replay id and either stores report params or reports an error code;
 * when it ran without network, onConnectivityChange retries it. Bus handlers, wired through the
 * generated binder in onEventBind, track played time and the current position.
 */
package com.teldafen.mobile.heytap.replay

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import com.gyf.immersionbar.ImmersionBar
import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.dialog.OppoNoticeDialogFragment
import com.teldafen.mobile.heytap.protocol.QueryRecordByPidReq
import com.teldafen.mobile.heytap.protocol.QueryRecordByPidRsp
import com.teldafen.mobile.heytap.report2.OppoDataReport
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.plugin.main.events.ConnectivityChangeEvent
import com.yy.mobile.plugin.main.model.LiveSetRecordInfo
import com.yy.mobile.plugin.main.events.LoginFailEvent
import com.yy.mobile.plugin.main.model.ReplayEndEvent
import com.yy.mobile.plugin.main.model.ReplayPauseEvent
import com.yy.mobile.plugin.main.model.ReplayPlayingEvent
import com.yy.mobile.plugin.main.model.ReplayTimeChangedEvent
import com.yy.mobile.plugin.main.model.SeekEvent
import com.yy.mobile.ui.mobilelive.MobileLiveReplayActivity
import com.yy.mobile.ui.utils.ToastUtil
import com.yy.mobile.util.NetworkUtils
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreFactory
import com.garvato.core.CoreManagerBase
import com.garvato.core.ent.DefaultRetryPolicy
import com.garvato.core.live.LiveCore.LiveChannelService
import com.garvato.core.utils.IConnectivityCore
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 直播回放页面
 */
class OppoMobileLiveReplayActivity : MobileLiveReplayActivity() {
    /**
     * Wall-clock start of the current playing span in ms; 0 means no span is open.
     */
    private var lastLiveTime: Long = 0
    /**
     * Sum of closed playing spans in ms, e.g. playing at 1000 and pausing at 4000 adds 3000.
     */
    private var liveDuration: Long = 0
    private var currentTime: Long = 0
    private var isFirstPlaying = true
    /**
     * Set when queryLiveSetRecord found no network, so a later connectivity change knows to retry.
     */
    private var noNetworkAtStart = false
    private var mOppoMobileLiveReplayActivitySniperEventBinder: EventBinder<OppoMobileLiveReplayActivity>? = null

    companion object {
        private const val TAG = "OppoMobileLiveReplayActivity"

        /**
         * Updates the user core and joins the channel for uid and replayId before starting the
         * activity; replayTitle is only put when non-null, and FLAG_ACTIVITY_CLEAR_TOP clears
         * activities above an existing instance.
         */
        fun launch(context: Context, replayId: String, uid: Long, playUrl: String,
                   imgUrl: String, replayTitle: String?, replayPath: Int, replayType: Int = 0) {
            CoreManagerBase.getUserCore().updateUser(uid, true)
            CoreFactory.getCore(LiveChannelService::class.java).onChannelJoined(uid, replayId)
            val intent = Intent(context, OppoMobileLiveReplayActivity::class.java).apply {
                putExtra("data_replay_id", replayId)
                putExtra("data_replay_uid", uid)
                putExtra("data_replay_url", playUrl)
                putExtra("data_replay_imgurl", imgUrl)
                replayTitle?.run { putExtra("data_replay_title", this) }
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("to_mobile_live_replay_path", replayPath)
                putExtra("data_replay_type", replayType)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).c(true, R.color.black).init()
    }

    /**
     * 获取录制信息
     */
    @SuppressLint("CheckResult")
    override fun queryLiveSetRecord(replayId: String?) {
        // Without network the request is not sent: a toast is shown, code 4 is reported and the
        // flag is set so onConnectivityChange can call this again.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.showToast("网络不给力")
            noNetworkAtStart = true
            reportOnReplayError(4)
            return
        }
        val req = QueryRecordByPidReq()
        req.setPid(replayId)
        MLog.info(TAG, "queryRecordByPid: req = $req")
        // Responses and errors are observed on the main thread, where onGetLiveSetRecord and the
        // reports run.
        CoreManagerBase.getEntCore().requestWithPolicy(QueryRecordByPidRsp::class.java,
                req, DefaultRetryPolicy(5000, 0, 0.5f, false))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ rsp ->
                    MLog.info(TAG, "queryRecordByPid: rsp = $rsp")
                    val errorCode = onGetLiveSetRecord(LiveSetRecordInfo(rsp.getResult(), rsp.getRecordList()))
                    // A zero code from onGetLiveSetRecord counts as success, and only the first
                    // record of the list is passed to the report params; any other code is
                    // reported as an error.
                    if (errorCode == 0) {
                        OppoDataReport.setReplayParams(rsp.getRecordList()[0])
                    } else {
                        reportOnReplayError(errorCode)
                    }
                }, { throwable ->
                    MLog.error(TAG, "queryRecordByPid: error = ${throwable.message}")
                    // A failed request is treated as a server error: the parent gets result 2 with
                    // no records and code 2 is reported.
                    onGetLiveSetRecord(LiveSetRecordInfo(2, null))
                    reportOnReplayError(2)
                })
    }

    /**
     * Maps a code to a reason text, e.g. 3 to the deleted-content text; any code outside 1 to 4
     * gets the unknown-error text.
     */
    private fun reportOnReplayError(errorCode: Int) {
        val errorReason = when (errorCode) {
            1 -> "客户端错误"
            2 -> "服务端错误"
            3 -> "该回放内容已删除"
            4 -> "无可用网络"
            else -> "未知错误"
        }
        OppoDataReport.reportPlaybackError(currentTime, errorCode, errorReason)
    }

    @BusEvent
    fun onReportReplayPlaying(busEventArgs: ReplayPlayingEvent) {
        MLog.info(TAG, "onReportReplayPlaying")
        // Only opens a span when none is open, so repeated playing events do not move its start
        // forward.
        if (lastLiveTime == 0L) {
            lastLiveTime = System.currentTimeMillis()
        }
        // The event length is passed to reportPlaybackEnd only on the first playing event of this
        // activity instance.
        if (isFirstPlaying) {
            OppoDataReport.reportPlaybackEnd(busEventArgs.length)
            isFirstPlaying = false
        }
    }

    @BusEvent
    fun onReportReplayPause(busEventArgs: ReplayPauseEvent) {
        MLog.info(TAG, "onReportReplayPause")
        if (lastLiveTime != 0L) {
            liveDuration += System.currentTimeMillis() - lastLiveTime
            lastLiveTime = 0
        }
    }

    @BusEvent
    fun onReportReplayEnd(busEventArgs: ReplayEndEvent) {
        MLog.info(TAG, "onReportReplayEnd")
        // Closes the span like a pause; after a pause lastLiveTime is 0, so a following end adds
        // nothing twice.
        if (lastLiveTime != 0L) {
            liveDuration += System.currentTimeMillis() - lastLiveTime
            lastLiveTime = 0
        }
    }

    @BusEvent
    fun onReportTimeChanged(eventArgs: ReplayTimeChangedEvent) {
        currentTime = eventArgs.curTime
    }

    @BusEvent
    fun onReportSeekBarChanged(eventArgs: SeekEvent) {
        // Reports the position before the seek together with the seek target.
        OppoDataReport.reportPlaybackSeek(currentTime, eventArgs.time)
    }

    @BusEvent
    fun onLoginFail(args: LoginFailEvent) {
        MLog.info(TAG, "[onLoginFail] args = $args")
        val message = args.failInfo.message
        OppoNoticeDialogFragment.newInstance(
                content = if (message.isNullOrEmpty()) "你的账号登录态已失效，请重新登录"
                else message,
                confirmText = "退出",
                cancelable = false,
                gravity = Gravity.CENTER
        ).show(supportFragmentManager, "VivoNoticeDialogFragment")
    }

    /**
     * Retries the record query only on a change from NetworkUnavailable to another state, and only
     * if the first query was blocked; the flag is cleared first, and the retry sets it again if
     * the network is still missing.
     */
    @BusEvent(sync = true)
    fun onConnectivityChange(busEventArgs: ConnectivityChangeEvent) {
        val previousState = busEventArgs.previousState
        val currentState = busEventArgs.currentState
        MLog.info(TAG, "previousState = ${previousState.name}, " +
                "currentState = ${currentState.name}, noNetworkAtStart = $noNetworkAtStart")
        if (previousState == IConnectivityCore.ConnectivityState.NetworkUnavailable
                && currentState != IConnectivityCore.ConnectivityState.NetworkUnavailable
                && noNetworkAtStart) {
            noNetworkAtStart = false
            queryLiveSetRecord(mReplayId)
        }
    }

    override fun onEventBind() {
        super.onEventBind()
        if (mOppoMobileLiveReplayActivitySniperEventBinder == null) {
            mOppoMobileLiveReplayActivitySniperEventBinder = `OppoMobileLiveReplayActivity$$EventBinder`()
        }
        mOppoMobileLiveReplayActivitySniperEventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        mOppoMobileLiveReplayActivitySniperEventBinder?.unBindEvent()
    }
}
