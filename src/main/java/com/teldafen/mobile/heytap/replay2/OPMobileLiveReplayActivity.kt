/*
 * Plays back a recorded mobile live show on top of MobileLiveReplayActivity and reports playback
 * data through OPDataReporter. queryLiveSetRecord fetches the record list for a replay id, hands
 * it to onGetLiveSetRecord and reports a numbered error when that fails. If no network is
 * available at that moment, it sets noNetworkAtStart so that onConnectivityChange can run the
 * query again once the network returns. The @BusEvent handlers are fed by the generated event
 * binder after onEventBind. They track watch time with lastLiveTime and liveDuration, keep the
 * current play position in currentTime, and report start, seek and error events. startActivity in
 * the companion builds the launching Intent.
 */
package com.teldafen.mobile.heytap.replay2

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import com.gyf.immersionbar.ImmersionBar
import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.dialog.OPNoticeDialogFragment
import com.teldafen.mobile.heytap.replay.ReplayProtocols.QueryRecordByPidReq
import com.teldafen.mobile.heytap.replay.ReplayProtocols.QueryRecordByPidRsp
import com.teldafen.mobile.heytap.report2.OPDataReporter
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.plugin.main.events.ConnectivityChangeEvent
import com.yy.mobile.plugin.main.events.DataListResult
import com.yy.mobile.plugin.main.events.EmptyEventFive3
import com.yy.mobile.plugin.main.events.EmptyEventFour3
import com.yy.mobile.plugin.main.events.LengthEvent
import com.yy.mobile.plugin.main.events.LoginFailEvent
import com.yy.mobile.plugin.main.events.PregomParamInfo
import com.yy.mobile.plugin.main.events.TimeEvent
import com.yy.mobile.ui.mobilelive.MobileLiveReplayActivity
import com.yy.mobile.ui.utils.ToastUtil
import com.yy.mobile.util.NetworkUtils2
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManager
import com.garvato.core.CoreManagerBase
import com.garvato.core.ent.TimeoutRetryPolicy
import com.garvato.core.live.LiveCore.LiveChannelService
import com.garvato.core.utils.IConnectivityCore
import io.reactivex.android.schedulers.AndroidSchedulers

class OPMobileLiveReplayActivity : MobileLiveReplayActivity() {
    private var mOPMobileLiveReplayActivitySniperEventBinder: EventBinder<OPMobileLiveReplayActivity>? = null

    /**
     * Cleared by the first playing event, so reportOnReplayStart fires once per activity instance
     * even when playback resumes after a pause.
     */
    private var isFirstPlaying: Boolean = true
    private var liveDuration = 0L
    /**
     * Wall-clock start of the current playing stretch, where 0 means no stretch is being timed;
     * pause and end add the elapsed time to liveDuration and reset this field to 0.
     */
    private var lastLiveTime = 0L
    /**
     * Last play position taken from PregomParamInfo and used as the position in error and seek
     * reports; it stays 0 until the first such event arrives.
     */
    private var currentTime = 0L

    //标记一上来就没有网络的场景，恢复网络后进行回放查询
    private var noNetworkAtStart = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).fitsSystemWindows(true, R.color.black).init()
    }

    @SuppressLint("CheckResult")
    override fun queryLiveSetRecord(replayId: String?) {
        // Without a network no request is sent: the user sees a toast, code 4 is reported, and the
        // flag lets a later connectivity change retry this query.
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            ToastUtil.showToast("网络不给力")
            noNetworkAtStart = true
            reportOnReplayError(4)
            return
        }
        CoreManagerBase.getEntCore().run {
            val req = QueryRecordByPidReq().apply {
                pid = replayId
            }
            MLog.info(TAG, "queryRecordByPid: req = $req")
            // Results are moved to the Android main thread, so onGetLiveSetRecord and the
            // reporting run there; the returned subscription is not kept, which is why CheckResult
            // is suppressed.
            sendAsFlowable(QueryRecordByPidRsp::class.java, req, TimeoutRetryPolicy(5000, 0, 0.5f, false))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ rsp ->
                    MLog.info(TAG, "queryRecordByPid: rsp = $rsp")
                    val state = onGetLiveSetRecord(DataListResult(rsp.result, rsp.recordList))
                    // 0 means the record was loaded successfully
                    if (state == 0) {
                        // A zero state is taken to mean that the list holds a record, and its
                        // first entry seeds the common report parameters.
                        OPDataReporter.genReplayCommonParams(rsp.recordList[0])
                    } else {
                        reportOnReplayError(state)
                    }
                }, { e ->
                    MLog.error(TAG, "queryRecordByPid: error = ${e.message}")
                    // A failed request is passed to onGetLiveSetRecord as result 2 with no list,
                    // and code 2 is reported, which maps to the server-error description.
                    onGetLiveSetRecord(DataListResult(2, null))
                    reportOnReplayError(2)
                })
        }
    }

    private fun reportOnReplayError(errorCode: Int) {
        // Codes 1 to 4 get fixed descriptions; any other code, such as a nonzero state from
        // onGetLiveSetRecord outside that range, falls back to the unknown-error text. Each report
        // also carries the last known play position.
        val desc = when (errorCode) {
            1 -> "客户端错误"
            2 -> "服务端错误"
            3 -> "该回放内容已删除"
            4 -> "无可用网络"
            else -> "未知错误"
        }
        OPDataReporter.reportOnReplayError(currentTime, errorCode, desc)
    }

    @BusEvent
    fun onReportReplayPlaying(busEventArgs: LengthEvent) {
        MLog.info(TAG, "onReportReplayPlaying")
        // Timing starts only when no stretch is running, so repeated playing events without a
        // pause in between do not restart the stretch.
        if (lastLiveTime == 0L) {
            lastLiveTime = System.currentTimeMillis()
        }
        if (isFirstPlaying) {
            OPDataReporter.reportOnReplayStart(busEventArgs.length)
            isFirstPlaying = false
        }
    }

    @BusEvent
    fun onReportReplayPause(busEventArgs: EmptyEventFive3) {
        MLog.info(TAG, "onReportReplayPause")
        // Because of this guard, a pause with no earlier playing event, or a second pause in a
        // row, adds nothing. Example: playing at 1000 ms and pausing at 4000 ms adds 3000 ms to
        // liveDuration.
        if (lastLiveTime != 0L) {
            liveDuration += (System.currentTimeMillis() - lastLiveTime)
            lastLiveTime = 0L
        }
    }

    @BusEvent
    fun onReportReplayEnd(busEventArgs: EmptyEventFour3) {
        MLog.info(TAG, "onReportReplayEnd")
        // Works the same way as pause, so an end that comes right after a pause adds nothing more.
        if (lastLiveTime != 0L) {
            liveDuration += (System.currentTimeMillis() - lastLiveTime)
            lastLiveTime = 0L
        }
    }

    @BusEvent
    fun onReportTimeChanged(eventArgs: PregomParamInfo) {
        currentTime = eventArgs.curTime.toLong()
    }

    @BusEvent
    fun onReportSeekBarChanged(eventArgs: TimeEvent) {
        // Reports the jump from the last known position to the TimeEvent position; currentTime is
        // not changed here and waits for the next PregomParamInfo.
        OPDataReporter.reportOnChangeProgress(currentTime, eventArgs.time.toLong())
    }

    @BusEvent
    fun onLoginFail(args: LoginFailEvent) {
        MLog.info(TAG, "[onLoginFail] args = $args")
        // A null or empty error message falls back to a fixed prompt asking the user to log in
        // again.
        val msg = args.err.message.let {
            if (it.isNullOrEmpty())
                "你的账号登录态已失效，请重新登录"
            else
                it
        }
        // The dialog is not cancelable and has an exit button as its negative action.
        OPNoticeDialogFragment.newInstance(
            message = msg,
            negativeButtonText = "退出",
            canCancel = false,
            gravity = Gravity.CENTER
        ).show(supportFragmentManager, "VivoNoticeDialogFragment")
    }

    @BusEvent(sync = true)
    fun onConnectivityChange(busEventArgs: ConnectivityChangeEvent) {
        val previousState = busEventArgs.previousState
        val currentState = busEventArgs.currentState
        MLog.info(
            TAG,
            "previousState = ${previousState.name}, currentState = ${currentState.name}, noNetworkAtStart = $noNetworkAtStart"
        )
        // Only a change out of NetworkUnavailable counts as recovery. The flag is cleared before
        // the query runs, so later reconnects do not repeat the query unless that query again
        // finds no network.
        if (previousState == IConnectivityCore.ConnectivityState.NetworkUnavailable
            && currentState != IConnectivityCore.ConnectivityState.NetworkUnavailable
        ) {
            //恢复网络
            if (noNetworkAtStart) {
                noNetworkAtStart = false
                queryLiveSetRecord(mReplayId)
            }
        }
    }

    override fun onEventBind() {
        super.onEventBind()
        // The binder is created once and reused, so unbinding and then binding again keeps the
        // same proxy instance.
        if (mOPMobileLiveReplayActivitySniperEventBinder == null) {
            mOPMobileLiveReplayActivitySniperEventBinder = `OPMobileLiveReplayActivity$$EventBinder`()
        }
        mOPMobileLiveReplayActivitySniperEventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        mOPMobileLiveReplayActivitySniperEventBinder?.unBindEvent()
    }

    companion object {
        private const val TAG = "OPMobileLiveReplayActivity"
        fun startActivity(context: Context, replayId: String?, uid: Long, playUrl: String, imgUrl: String, title: String?,
                          toMobileLiveReplayPath: Int,
                          replayType: Int = 0
        ) {
            if (replayId.isNullOrEmpty()) {
                ToastUtil.showToast("该视频已删除")
            }
            CoreManagerBase.getUserCore().requestDetailUserInfo(uid, true)
            CoreManager.getCore(LiveChannelService::class.java).sendPlayRecord(uid, replayId)

            val intent = Intent(context, OPMobileLiveReplayActivity::class.java).apply {
                putExtra("data_replay_id", replayId)
                putExtra("data_replay_uid", uid)
                putExtra("data_replay_url", playUrl)
                putExtra("data_replay_imgurl", imgUrl)
                title?.run {
                    putExtra("data_replay_title", this)
                }
                // FLAG_ACTIVITY_CLEAR_TOP reuses an instance of this activity that is already in
                // the task and clears the activities above it, instead of stacking a new one.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("to_mobile_live_replay_path", toMobileLiveReplayPath)
                putExtra("data_replay_type", replayType)
            }
            context.startActivity(intent)
        }
    }
}
