/*
 * Keeps this client's state for the big-winner turntable game, and updates it from protocol
 * replies that arrive on the event bus. The state is the current and previous game status, a
 * seat-number-to-avatar map, the latest and the watched results, and the last real-time push
 * timestamp. The request methods send status, record, history or watch requests, mostly only when
 * logged in. Their replies come back later into onReceive, which branches on minType, changes the
 * state and posts events for listeners. Every change to the status goes through
 * GameStatusProperty, which saves the old value and announces the new one. cancelGameMatching is
 * the one call that returns its reply, as a mapped Flowable.
 */
package com.yy.mobile.ui.turntable.bigwinner

import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.plugin.main.events.LotteryUpdateEvent
import com.yy.mobile.plugin.main.events.ProtocolWrapper
import com.yy.mobile.ui.turntable.bigwinner.BigWinnerProtocols.ProtocolIds
import com.yy.mobile.ui.turntable.bigwinner.event.BigWinnerActionEvent
import com.yy.mobile.ui.turntable.bigwinner.event.BigWinnerPushPayload
import com.yy.mobile.ui.turntable.bigwinner.event.GameStatusEventArgs
import com.yy.mobile.ui.turntable.bigwinner.event.QueryWinnerHistoryEventArgs
import com.yy.mobile.ui.turntable.bigwinner.event.SeatInfoEventArgs
import com.yy.mobile.ui.turntable.bigwinner.event.WatchRecordRspEventArgs
import com.yy.mobile.ui.turntable.bigwinner.event.WinnerResultNotifyEventArgs
import com.yy.mobile.ui.turntable.core.TurnTableManager
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.log.MLog
import com.yy.mobile.yyprotocol.core.Uint32
import com.garvato.core.AbstractBaseCore
import com.bratevik.utils.CollectionUtils
import io.reactivex.Flowable
import io.reactivex.functions.Function
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * [BigWinnerService]的实现类
 *
 */
@DartsRegister(dependent = BigWinnerService::class)
class BigWinnerCoreImpl : AbstractBaseCore(), BigWinnerService {

    companion object {
        val TAG = "BigWinnerCoreImpl"
    }

    //游戏状态
    private var mCurGameStatus: Int by GameStatusProperty(0, this)
    /**
     * Only GameStatusProperty writes this, with the previous status, and only when the status
     * really changes; resetGameStatus forces it back to 0.
     */
    private var mLastCameStatus: Int = 0

    // 座位表信息
    private val seatInfos: MutableMap<String, String> = mutableMapOf()

    /**
     * Cleared at the start of every record reply and whenever a status reply ends at status 0, so
     * it is non-null only after a successful record reply.
     */
    private var winnerResults: BigWinnerResults? = null

    //当前查看的获奖结果
    private var watchResults: BigWinnerResults? = null

    // 最后一次抽奖排行榜信息 - 时间戳
    private var lastTimestamp: Long = 0

    /**
     * Created on the first onEventBind and reused on later binds.
     */
    private var eventBinder: EventBinder? = null


    /**
     * The constructor registers the protocols and then binds, so the instance is listening for
     * ProtocolWrapper events as soon as it exists.
     */
    init {
        BigWinnerProtocols.registerProtocols()
        onEventBind()
        MLog.debug(TAG, "registerProtocols")
    }

    @BusEvent(scheduler = 2)
    fun onReceive(eventArgs: ProtocolWrapper) {
        // Replies from other services, whose maxType differs, fall through every branch and are
        // ignored.
        val protocol = eventArgs.protocol
        if (protocol.maxType == BigWinnerProtocols.BigWinnerService.SERVICE_ID) {
            if (protocol.minType == BigWinnerProtocols.ProtocolIds.BIG_WINNER_STATUS_RSP_TYPE) {  //大奖游戏协议
                val rsp = protocol as BigWinnerProtocols.BigWinnerStatusRsp
                MLog.debug(TAG, "PBigWinnerStatusRsp : $rsp")
                var newReceiveGameStatus: Int = 0
                var updateSeat = false

                if (rsp.result.toInt() == 0) {
                    // Action 4 rebuilds seats from extendInfo keys "1" to "9": absent keys are
                    // skipped, null values become "", and the old map is cleared even when no key
                    // is found.
                    if (rsp.action.toInt() == 4) {

                        val newSeatInfo = mutableMapOf<String, String>()
                        (1..9).forEach {
                            if (rsp.extendInfo.containsKey(it.toString())) {
                                newSeatInfo[it.toString()] = rsp.extendInfo[it.toString()] ?: ""
                            }
                        }
                        seatInfos.clear()
                        if (!CollectionUtils.empty(newSeatInfo)) {
                            seatInfos.putAll(newSeatInfo)
                        }

                        updateSeat = true
                    }

                    // Statuses of 2 or more are not overwritten by status replies; e.g. with
                    // status 3 from a record reply, an incoming status 0 is ignored, the status
                    // stays 3 and the seat event is cancelled. Otherwise server status 1 maps to 2
                    // with countdown or 1 without, and any other value maps to 0.
                    if (mCurGameStatus < 2) {
                        newReceiveGameStatus = when (rsp.status.toInt()) {
                            0 -> 0
                            1 -> if (rsp.countdown) 2 else 1
                            else -> 0
                        }
                        // This assignment runs GameStatusProperty.afterChange, which posts
                        // GameStatusEventArgs only if the value differs.
                        mCurGameStatus = newReceiveGameStatus
                    } else {
                        MLog.info(TAG, "ignore rsp:")
                        newReceiveGameStatus = mCurGameStatus
                        updateSeat = false
                    }

                    // Ending at status 0 drops the results and seats and forces a seat event with
                    // an empty map.
                    if (newReceiveGameStatus == 0) {
                        winnerResults = null
                        seatInfos.clear()
                        updateSeat = true
                    }

                    // The coupon count is parsed with safeParseInt; LotteryUpdateEvent is posted
                    // even when entryInfo is null and nothing was stored.
                    if (rsp.extendInfo?.containsKey("couponNum") == true) {
                        rsp.extendInfo?.get("couponNum")?.let {
                            TurnTableManager.entryInfo?.coupon_qty = StringUtils.safeParseInt(it)
                            updateLottery()
                        }
                    }
                }
                if (updateSeat) {
                    // Listeners receive a copy, not the live seatInfos map.
                    val param = mutableMapOf<String, String>()
                    param.putAll(seatInfos)
                    EventBus.getDefault().post(SeatInfoEventArgs(param))
                }
                // Posted for every status reply, failed ones included, with the raw action, result
                // and status.
                EventBus.getDefault().post(BigWinnerActionEvent(rsp.action.toInt(), rsp.result.toInt(), rsp.status.toInt()))

            } else if (protocol.minType == ProtocolIds.RECORD_RSP_TYPE) {

                val rsp = protocol as BigWinnerProtocols.BigWinnerRecordRsp
                MLog.info(TAG, "PBigWinnerRecord :$rsp")
                var success = false

                // Cleared first, so a failed record reply leaves no stale result.
                winnerResults = null
                if (rsp.result.toInt() == 0) {
                    if (!CollectionUtils.empty(rsp.bigWinnerResultList)) {
                        seatInfos.clear()
                        // List indices 0 to 8 fill seats "1" to "9". With a 5-item list, seats 1
                        // to 5 are filled, index 5 throws, the catch logs it and no seat event is
                        // posted, but status and results are still set below.
                        try {
                            (0..8).forEach {
                                val result = rsp.bigWinnerResultList[it]
                                if (result != null) {
                                    seatInfos[(it + 1).toString()] = result.logoUrl
                                }
                            }
                            val param = mutableMapOf<String, String>()
                            param.putAll(seatInfos)
                            EventBus.getDefault().post(SeatInfoEventArgs(param))

                        } catch (e: Exception) {
                            MLog.info(TAG, "update seat exception: $e")
                        }
                    }

                    // A direct assignment that skips the below-2 check, made on every successful
                    // reply even with an empty list.
                    mCurGameStatus = 3
                    winnerResults = BigWinnerResults(rsp.bigWinnerSeat.toInt(), rsp.totalScore.toInt(), rsp.totalGiftVector, rsp.bigWinnerResultList)
                    success = true

                } else {

                    if (rsp.extendInfo?.containsKey("couponNum") == true) {
                        rsp.extendInfo?.get("couponNum")?.let {
                            TurnTableManager.entryInfo?.coupon_qty = StringUtils.safeParseInt(it)
                            updateLottery()
                        }
                    }
                }
                EventBus.getDefault().post(WinnerResultNotifyEventArgs(success))

            } else if (protocol.minType == ProtocolIds.QUERY_RECORD_RSP_TYPE) {

                val rsp = protocol as BigWinnerProtocols.QueryBigWinnerRecordRsp
                // Forwarded without checking the result code.
                EventBus.getDefault().post(QueryWinnerHistoryEventArgs(rsp.type.toInt(), rsp.userBigWinnerRecord))

            } else if (protocol.minType == ProtocolIds.WATCH_RECORD_RSP_TYPE) {
                val rsp = protocol as BigWinnerProtocols.WatchBigWinnerRecordRsp
                MLog.info(TAG, "PWatchBigWinnerRecordRsp :$rsp")
                var success = false
                // Success needs both lists non-empty; otherwise the earlier watchResults is kept
                // and false is posted.
                if (!CollectionUtils.empty(rsp.bigWinnerResultList) && !CollectionUtils.empty(rsp.totalGiftVector)) {
                    watchResults = BigWinnerResults(rsp.bigWinnerSeat.toInt(), rsp.totalScore.toInt(), rsp.totalGiftVector, rsp.bigWinnerResultList)
                    success = true
                }
                EventBus.getDefault().post(WatchRecordRspEventArgs(success))
            } else if (protocol.minType == ProtocolIds.LOTTERY_READ_TIME_RSP_TYPE) {
                val rsp = protocol as BigWinnerProtocols.LotteryReadTimeDataRsp
                // Only strictly newer timestamps pass: with lastTimestamp 100, a reply stamped 100
                // is logged and dropped.
                if (rsp.timestamp.toLong() > lastTimestamp) {
                    lastTimestamp = rsp.timestamp.toLong()
                    EventBus.getDefault().post(BigWinnerPushPayload(rsp.timestamp, rsp.interval, rsp.iParam, rsp.sParam, rsp.extendInfo))
                } else {
                    MLog.info(TAG, "rsp.timestamp.toLong() < lastTimestamp")
                }
            }
        }
    }

    private fun updateLottery() {
        EventBus.getDefault().post(LotteryUpdateEvent())
    }

    override fun getWatchResults(): BigWinnerResults? {
        return watchResults
    }

    override fun getWinnerResults(): BigWinnerResults? {
        return winnerResults
    }

    override fun getCurGameStatus(): Int {
        return mCurGameStatus
    }

    override fun getLastGameStatus(): Int {
        return mLastCameStatus
    }

    /**
     * Status 4 is at least 2, so later status replies leave it unchanged until resetGameStatus or
     * a record reply changes it.
     */
    override fun setGameFinishedFlag() {
        MLog.info(TAG, "setGameFinishedFlag")
        mCurGameStatus = 4
    }

    /**
     * Status request with action 0; nothing is sent when logged out, and the reply arrives through
     * onReceive.
     */
    override fun queryGameStatus() {
        if (LoginUtil.isLogined()) {
            sendEntRequest(BigWinnerProtocols.BigWinnerStatusReq().also {
                it.action = Uint32.toUInt(0)
                it.uid = Uint32.toUInt(LoginUtil.getUid())
            })
        }
    }

    /**
     * Same request with action 1.
     */
    override fun startGameMatching() {
        if (LoginUtil.isLogined()) {
            sendEntRequest(BigWinnerProtocols.BigWinnerStatusReq().also {
                it.action = Uint32.toUInt(1)
                it.uid = Uint32.toUInt(LoginUtil.getUid())
            })
        }
    }

    override fun cancelGameMatching(): Flowable<Boolean> {
        MLog.info(TAG, "cancelGameMatching")
        // When logged out, nothing is sent and the result is false at once.
        return if (!LoginUtil.isLogined()) {
            MLog.info(TAG, "cancelGameMatching isSucc false")
            Flowable.just(false)
        } else {
            // This overload returns the typed reply, which CancelMatchingMapper turns into a
            // success flag.
            sendEntRequest(BigWinnerProtocols.BigWinnerStatusRsp::class.java, BigWinnerProtocols.BigWinnerStatusReq().also {
                it.action = Uint32.toUInt(2)
                it.uid = Uint32.toUInt(LoginUtil.getUid())
            }).map { CancelMatchingMapper.instance.apply(it) }
        }
    }

    override fun getSeatInfos(): MutableMap<String, String> {
        // Returns a copy, so callers cannot change seatInfos.
        val newMap: MutableMap<String, String> = mutableMapOf()
        newMap.putAll(seatInfos)
        return newMap
    }

    override fun startWatch() {
        if (LoginUtil.isLogined()) {
            sendEntRequest(BigWinnerProtocols.WatchBigWinnerRecordReq().also {
                it.uid = Uint32.toUInt(LoginUtil.getUid())
            })
        }
    }

    /**
     * Forwards type, start and size unchanged as unsigned fields; the reply is handled in the
     * QUERY_RECORD_RSP_TYPE branch.
     */
    override fun queryWinnerHistory(typ: Int, startnum: Int, size: Int) {
        if (LoginUtil.isLogined()) {
            sendEntRequest(BigWinnerProtocols.QueryBigWinnerRecordReq().also {
                it.uid = Uint32.toUInt(LoginUtil.getUid())
                it.type = Uint32.toUInt(typ)
                it.start = Uint32.toUInt(startnum)
                it.offset = Uint32.toUInt(size)
            })
        }
    }

    override fun queryWinnerRecord() {
        if (LoginUtil.isLogined()) {
            sendEntRequest(BigWinnerProtocols.BigWinnerRecordReq().also {
                it.uid = Uint32.toUInt(LoginUtil.getUid())
            })
        }
    }

    /**
     * Unlike the other requests, this is sent without a login check.
     */
    override fun queryLuckyLotteryRealTimeData() {
        sendEntRequest(BigWinnerProtocols.BigWinnerExtendReq())
    }

    override fun resetGameStatus() {
        MLog.info(TAG, "resetGameStatus")
        // Setting 0 goes through the property, which stores the old status as last; the next line
        // must come after it to bring last back to 0.
        mCurGameStatus = 0
        mLastCameStatus = 0
        seatInfos.clear()
        watchResults = null
        winnerResults = null
    }

    /**
     * The delegate behind mCurGameStatus: assigning an equal value does nothing, while a different
     * value saves the old one into the owner and posts the new one.
     */
    private class GameStatusProperty(initialValue: Int,
                                     private val owner: BigWinnerCoreImpl) :
            ObservableProperty<Int>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
            if (oldValue != newValue) {
                //游戏状态更新
                owner.mLastCameStatus = oldValue
                MLog.info(TAG, "game status : $oldValue -> $newValue")
                EventBus.getDefault().post(GameStatusEventArgs(newValue))
            }
        }
    }

    /**
     * Success means the reply echoes action 2 with result 0; a couponNum in extendInfo is stored
     * and announced whatever the outcome.
     */
    private class CancelMatchingMapper : Function<BigWinnerProtocols.BigWinnerStatusRsp, Boolean> {
        companion object {
            /**
             * A single shared mapper, created on first use.
             */
            val instance: CancelMatchingMapper by lazy { CancelMatchingMapper() }
        }

        override fun apply(t: BigWinnerProtocols.BigWinnerStatusRsp): Boolean {
            val isSucc = t.action.toInt() == 2 && t.result.toInt() == 0
            MLog.info(TAG, "cancelGameMatching isSucc $isSucc")
            val updateCouponNum = t.extendInfo?.containsKey("couponNum")
            if (updateCouponNum == true) {
                val couponNum = t.extendInfo?.get("couponNum")
                if (couponNum != null) {
                    TurnTableManager.entryInfo?.coupon_qty = StringUtils.safeParseInt(couponNum)
                    EventBus.getDefault().post(LotteryUpdateEvent())
                }

            }
            return isSucc
        }
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        // Releases the subscription made by EventBinder.bindEvent.
        eventBinder?.unBindEvent()
    }

    override fun onEventBind() {
        super.onEventBind()
        if (eventBinder == null) {
            eventBinder = EventBinder()
        }
        // bindEvent is called on every bind, but it subscribes only while its invoke flag is
        // false.
        eventBinder?.bindEvent(this)
    }

    class EventBinder : EventProxy<BigWinnerCoreImpl>() {

        override fun projectEventConsume(eventArgs: Any?) {
            // Events are delivered only while the invoke flag is set, and only ProtocolWrapper
            // events reach onReceive.
            if (!invoke.get()) {
                return
            }
            when (eventArgs) {
                is ProtocolWrapper -> target.onReceive(eventArgs)
            }
        }

        override fun bindEvent(any: BigWinnerCoreImpl) {
            // compareAndSet lets only the first of several calls set target and subscribe, so
            // repeated binds do not add duplicate subscriptions.
            if (invoke.compareAndSet(false, true)) {
                target = any
                mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper::class.java, true).subscribe(mProjectConsumer))
            }

        }
    }
}
