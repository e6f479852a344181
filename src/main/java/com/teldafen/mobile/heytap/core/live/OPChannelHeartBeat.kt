/*
 * Keeps presence in at most one channel. startHeartBeat sends a Join for a channel and starts a
 * timer that sends a Ping every 10 seconds. stopHeartBeat disposes that timer and sends a Leave.
 * Moving to another channel first runs stopHeartBeat, so the old channel gets its Leave before the
 * new Join. currentChannel and heartBeatTask are changed only while locked on the class, and the
 * volatile currentChannel lets the unlocked pre-checks skip the lock. Requests are sent without
 * waiting for the reply, and failures are only logged.
 */
package com.teldafen.mobile.heytap.core.live

import android.annotation.SuppressLint
import com.yy.ent.mobile.heytap.channel.monitor.dto.pb.nano.OPChannelMonitor.ChannelMonitorReq
import com.yy.ent.mobile.heytap.channel.monitor.dto.pb.nano.OPChannelMonitor.ChannelMonitorResp
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import com.garvato.core.statistic.StatisticApi
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic

object OPChannelHeartBeat {

    /**
     * serialize is the integer written into the request's actionType field.
     */
    private enum class ActionType(val serialize: Int) {
        Join(0),
        Leave(1),
        Ping(2)
    }

    /**
     * Data-class equality lets a repeated start with the same sid, ssid and actId be recognized
     * and ignored.
     */
    private data class ChannelId(val sid: Long, val ssid: Long, val actId: String)

    private const val TAG: String = "ChannelHeartBeat"
    private var heartBeatTask: Disposable? = null
    @Volatile
    private var currentChannel: OPChannelHeartBeat.ChannelId? = null

    @JvmStatic
    fun startHeartBeat(sid: Long, ssid: Long, actId: String) {
        // A non-positive sid or a negative ssid is dropped silently, while an ssid of 0 is
        // accepted.
        if (sid <= 0 || ssid < 0)
            return
        val channelId = ChannelId(sid, ssid, actId)
        if (channelId != currentChannel)
            synchronized(OPChannelHeartBeat::class) {
                // The channel is checked again under the lock, since another thread may have
                // switched it after the unlocked check.
                if (channelId != currentChannel) {
                    if (currentChannel != null)
                        // stopHeartBeat locks the same monitor again, which JVM locks allow.
                        stopHeartBeat() // Leave first
                    sendChannelDo(ActionType.Join, channelId)
                    heartBeatTask = startHeartBeatTask(channelId)
                    currentChannel = channelId
                }
            }
    }

    @JvmStatic
    fun stopHeartBeat() {
        // The unlocked check is a fast path, and let re-reads under the lock, so concurrent stops
        // send only one Leave.
        if (currentChannel != null)
            synchronized(OPChannelHeartBeat::class) {
                currentChannel?.let {
                    // Disposing first stops further Pings from being scheduled after the Leave.
                    heartBeatTask?.dispose()
                    heartBeatTask = null
                    sendChannelDo(ActionType.Leave, it)
                    currentChannel = null
                }
            }
    }

    /**
     * The delay is in seconds, and Flowable.interval waits one full delay before its first tick,
     * so the first Ping comes 10 s after Join.
     */
    private const val heartBeatInterval = 10L
    private fun startHeartBeatTask(channelId: ChannelId): Disposable {
        return Flowable.interval(heartBeatInterval, TimeUnit.SECONDS)
                .subscribe(
                        PingConsumer(channelId)
                )
    }

    /**
     * The consumer holds its own channel, so it never reads the shared currentChannel.
     */
    private class PingConsumer(val channelId: ChannelId) : Consumer<Long> {
        override fun accept(l: Long) {
            sendChannelDo(ActionType.Ping, channelId)
        }
    }

    /**
     * The subscription is not kept, so a sent request cannot be cancelled.
     */
    @SuppressLint("CheckResult")
    private fun sendChannelDo(type: ActionType, channelId: ChannelId) {
        MLog.debug(TAG, "send $type of $channelId")
        // Prepare request
        val req = ChannelMonitorReq()
        req.uid = LoginUtil.getUid()
        req.sid = channelId.sid
        req.ssid = channelId.ssid
        req.actionType = type.serialize
        req.hdid = CoreManagerBase.getCore(StatisticApi::class.java).hdid
        req.actId = channelId.actId
        // Send Request
        CoreManagerBase.getEntCore()
                .sendAsSingle(ChannelMonitorResp::class.java, req)
                .subscribe(
                        ChannelMonitorResponseLogger(type, channelId),
                        RxUtils.errorConsumer(TAG)
                )
    }

    private class ChannelMonitorResponseLogger(val type: ActionType, val channelId: ChannelId) :
            Consumer<ChannelMonitorResp> {
        override fun accept(resp: ChannelMonitorResp) {
            // A result of 0 counts as success. Transport errors go to RxUtils.errorConsumer
            // instead of this logger.
            if (resp.result != 0) // If error happen
                MLog.debug(TAG, "send $type of $channelId error = ${resp.msg}")
        }
    }
}
