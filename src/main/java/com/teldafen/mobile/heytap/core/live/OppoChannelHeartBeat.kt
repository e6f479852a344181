/*
 * Tracks the one channel the user is in and reports Join, periodic Ping and Leave actions for it
 * through ChannelMonitorReq. joinChannel first leaves any previous channel, then sends Join and
 * starts a 10-second interval that sends Ping. leaveChannel disposes that interval and sends
 * Leave. currentChannel and heartBeatDisposable are shared state, changed only under a class-level
 * lock and checked both before and inside it.
 */
package com.teldafen.mobile.heytap.core.live

import android.annotation.SuppressLint
import com.yy.ent.mobile.oppo.channel.monitor.dto.pb.nano.OppoChannelMonitor
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import com.garvato.core.statistic.HiidoStatisticApi
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

/**
 * @desc 进入频道后定时发送心跳，离开频道时上报离开
 */
object OppoChannelHeartBeat {
    /**
     * Tag passed to MLog for every message from this object.
     */
    private const val TAG = "ChannelHeartBeat"

    /**
     * Seconds between pings; Flowable.interval also waits this long before the first Ping.
     */
    private const val HEART_BEAT_INTERVAL = 10L

    private var heartBeatDisposable: Disposable? = null

    /**
     * Volatile so the unlocked first checks in joinChannel and leaveChannel see writes made under
     * the lock.
     */
    @Volatile
    private var currentChannel: ChannelId? = null

    @JvmStatic
    fun joinChannel(sid: Long, ssid: Long, actId: String) {
        // A non-positive sid or a negative ssid is ignored, so ssid 0 is accepted.
        if (sid <= 0 || ssid < 0) {
            return
        }
        val temp = ChannelId(sid, ssid, actId)
        // Rejoining the same sid, ssid and actId does nothing, because the data class compares by
        // value.
        if (temp != currentChannel) {
            synchronized(OppoChannelHeartBeat::class) {
                if (temp != currentChannel) {
                    if (currentChannel != null) {
                        // Calling leaveChannel here re-enters the same monitor, which synchronized
                        // allows.
                        leaveChannel()
                    }
                    sendAction(ActionType.Join, temp)
                    heartBeatDisposable = startHeartBeat(temp)
                    currentChannel = temp
                }
            }
        }
    }

    @JvmStatic
    fun leaveChannel() {
        if (currentChannel != null) {
            synchronized(OppoChannelHeartBeat::class) {
                val temp = currentChannel
                if (temp != null) {
                    heartBeatDisposable?.dispose()
                    heartBeatDisposable = null

                    sendAction(ActionType.Leave, temp)
                    currentChannel = null
                }
            }
        }
    }

    /**
     * Each Ping uses the channel captured here, not currentChannel.
     */
    private fun startHeartBeat(channel: ChannelId): Disposable {
        return Flowable.interval(HEART_BEAT_INTERVAL, TimeUnit.SECONDS)
                .subscribe({
                    sendAction(ActionType.Ping, channel)
                })
    }

    @SuppressLint("CheckResult")
    private fun sendAction(type: ActionType, channel: ChannelId) {
        MLog.debug(TAG, "send $type of $channel")
        OppoChannelMonitor.ChannelMonitorReq().apply {
            this.uid = LoginUtil.getUid()
            this.sid = channel.sid
            this.ssid = channel.ssid
            this.actionType = type.serialize
            this.hdid = CoreManagerBase.getCore(HiidoStatisticApi::class.java).hdid
            this.actId = channel.actId
        }.let {
            // The subscription is not kept, and errors are only logged through
            // RxUtils.logErrorConsumer.
            CoreManagerBase.getEntCore().sendAsSingle(OppoChannelMonitor.ChannelMonitorResp::class.java, it)
        }.subscribe(
                Consumer { resp ->
                    if (resp.result != 0) {
                        MLog.debug(TAG, "send $type of $channel error = ${resp.msg}")
                    }
                },
                RxUtils.logErrorConsumer(TAG)
        )
    }

    /**
     * serialize is the value written into the request's actionType.
     */
    private enum class ActionType(val serialize: Int) {
        Join(0),
        Leave(1),
        Ping(2)
    }

    private data class ChannelId(val sid: Long, val ssid: Long, val actId: String)
}
