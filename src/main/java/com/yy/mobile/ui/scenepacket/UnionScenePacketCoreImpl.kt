/*
 * Keeps the latest scene-packet activity status for the logged-in user and fetches it again on
 * channel changes, logins and lottery broadcasts. Construction binds the event handlers and
 * subscribes to LotteryBroadcast, and every fetch goes through queryScenePacketInfo, which does
 * nothing until isEnable(true) is called. A successful response replaces the cached
 * ScenePacketInfo, may start UnionScenePacketMgr interval timers, sends actType to SceneState and
 * posts the info on the EventBus. Leaving a channel clears the cache and resets
 * UnionScenePacketMgr. Responses and broadcasts are handled on the Android main thread.
 */
package com.yy.mobile.ui.scenepacket

import android.annotation.SuppressLint

import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.android.sniper.api.event.EventBinder
import com.yy.lianyun.oppo.frfp.domain.pb.nano.SceneGiftStatus
import com.yy.mobile.EventBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.liveapi.necklace.scene.SceneState
import com.yy.mobile.plugin.main.events.ChannelChangeEvent2
import com.yy.mobile.plugin.main.events.ChannelInfoEvent
import com.yy.mobile.plugin.main.events.UserIdEvent
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.log.MLog
import com.garvato.core.AbstractBaseCore
import com.garvato.core.CoreManagerBase

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@SuppressLint("CheckResult")
@DartsRegister(dependent = UnionScenePacketCore::class)
class UnionScenePacketCoreImpl : AbstractBaseCore(), UnionScenePacketCore {
    companion object {
        const val TAG: String = "UnionScenePacketCoreImpl"

        //礼物赠送后发放礼券
        const val LOTTERY_TYPE_GIFT: Int = 1

        //赠送礼券后，刷新开关状态
        const val LOTTERY_TYPE_REFRESH: Int = 2
    }

    private var scenePacketInfo: ScenePacketInfo? = null
    /**
     * Starts as false, so no request goes out until isEnable(true) is called; this gates all four
     * query triggers alike.
     */
    private var enable: Boolean = false
    /**
     * Created lazily in onEventBind and then reused, so binding again does not allocate a second
     * binder.
     */
    private var eventBinder: EventBinder<UnionScenePacketCoreImpl>? = null

    init {
        onEventBind()
        CoreManagerBase.getEntCore().registerBroadcast(SceneGiftStatus.LotteryBroadcast::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                MLog.info(TAG, it.toString())
                // Both types trigger a refresh, and only type 1 also forwards the broadcast
                // content as a GiftToPackage; any other type is only logged.
                if (it.type == LOTTERY_TYPE_GIFT || it.type == LOTTERY_TYPE_REFRESH) {
                    queryScenePacketInfo("LotteryBroadcast")
                    if (it.type == LOTTERY_TYPE_GIFT) {
                        val giftToPackage: GiftToPackage = GiftToPackage(it.content)
                        EventBus.getDefault().post(giftToPackage)
                    }
                }

            }, {
                MLog.info(TAG, it.toString())
            })
    }

    @SuppressLint("CheckResult")
    @BusEvent(sync = true)
    fun onUpdateCurrentChannelInfo(args: ChannelChangeEvent2) {

        if (LoginUtil.isLogined()) {
            MLog.info(TAG, "onUpdateCurrentChannelInfo")
            val channelLinkCore = CoreManagerBase.getChannelLinkCore()
            val currTopMic = channelLinkCore.currentTopMicId
            // The anchor id is the current top-mic id, falling back to the channel's sitOwner when
            // that id is 0; for example, top mic 0 with sitOwner 123 gives aid 123, and a query is
            // sent.
            var aid: Long = if (currTopMic == 0L) {
                args.channelInfo.sitOwner
            } else {
                currTopMic
            }
            if (aid > 0L) {
                queryScenePacketInfo("onUpdateCurrentChannelInfo")
            } else {
                MLog.info(TAG, "aid is zero")
            }

        } else {
            MLog.info(TAG, "user loginstate is false")
        }
    }

    @BusEvent
    fun onLeaveChannel(evetArgs: ChannelInfoEvent) {
        MLog.debug(TAG, "onLeaveChannel")
        // Resets the manager and drops the cache, so userCerificationIsNormal returns false until
        // the next successful query.
        UnionScenePacketMgr.instance.reset()
        scenePacketInfo = null
    }

    @BusEvent(sync = true)
    fun onLoginSuccess(event: UserIdEvent) {
        queryScenePacketInfo("onLoginSuccess")
    }

    @Override
    override fun onQueryScenePacketInfo(source: String) {
        queryScenePacketInfo(source)
    }

    @SuppressLint("CheckResult")
    private fun queryScenePacketInfo(source: String) {
        // A disabled core drops the call silently; the source string is sent only as debug data
        // under the key reqSource.
        if (!enable) return
        var request: SceneGiftStatus.ActStatusReq = SceneGiftStatus.ActStatusReq()
        var map: MutableMap<String, String> = mutableMapOf()
        map["reqSource"] = source
        request.extendsDebug = map
        sendEntRequest(SceneGiftStatus.ActStatusResp::class.java, request).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                MLog.info(TAG, it.toString())
                // Only result code 0 replaces the cache; any other code leaves the previous info
                // in place and only logs the message.
                if (it.result.code == 0) {
                    scenePacketInfo = ScenePacketInfo(
                        it.actType,
                        it.iconUrl,
                        it.tipsContent,
                        it.adUrl,
                        it.popUpUrl,
                        it.rechargeLotteryNum,
                        it.payLotteryFirstNum,
                        it.payLotterySecondNum,
                        it.lotteryExpiredTime,
                        it.unlockIndex
                    )
                    // For an active activity (nonzero actType) with no recharge lottery, a
                    // positive unlockIndex is only logged; otherwise the interval timer starts if
                    // the manager allows either the auto dialog or the tips.
                    if (it.actType != 0 && it.rechargeLotteryNum <= 0) {
                        if (it.unlockIndex > 0) {
                            MLog.info(TAG, "payLotterySecond times")
                        } else if (UnionScenePacketMgr.instance.canAutoShowDialog() || UnionScenePacketMgr.instance
                                .canShowTips()
                        ) {
                            UnionScenePacketMgr.instance.intervalTime()
                        } else {
                            MLog.info(TAG, "Authority be rejected")
                        }
                    }
                    // A positive recharge count starts the certification interval from
                    // extendsInfo's expiredTimeStamp, parsed through safeParseLong.
                    if (it.rechargeLotteryNum > 0) {
                        UnionScenePacketMgr.instance.cerificationIntervalTime(
                            StringUtils.safeParseLong(it.extendsInfo["expiredTimeStamp"])
                        )
                    }

                    // Sends the new actType to SceneState subscribers after the cache has been
                    // updated.
                    SceneState.observableIsFirstCharge.onNext(
                        if (scenePacketInfo != null) scenePacketInfo!!.actType else
                            -1
                    )
                    // Posted after the cache is assigned, so a subscriber calling
                    // unionScenePacketInfo() reads the same info it received.
                    EventBus.getDefault().post(scenePacketInfo)
                } else {
                    MLog.info(TAG, "${it.result.message}")
                }

            }, {
                MLog.info(TAG, it.toString())
            })
    }


    @Override
    override fun unionScenePacketInfo(): ScenePacketInfo? {
        return scenePacketInfo
    }

    /**
     * True only when info is cached, actType is nonzero, rechargeLotteryNum is at most 0 and
     * unlockIndex is at most 0; for example, actType 1, recharge 0 and unlock 0 give true, while
     * recharge 2 gives false.
     */
    override fun userCerificationIsNormal(): Boolean {
        val rechargeLottery =
            scenePacketInfo != null && scenePacketInfo!!.rechargeLotteryNum > 0
        return (scenePacketInfo != null && scenePacketInfo!!.actType != 0 && !rechargeLottery && scenePacketInfo!!.unlockIndex <= 0)
    }

    @Override
    override fun isEnable(enable: Boolean) {
        this.enable = enable
    }

    @Override
    override fun onEventBind() {
        super.onEventBind()
        if (null == eventBinder) {
            eventBinder = UnionScenePacketCoreImplEventBinder()
        }
        eventBinder?.bindEvent(this)
    }

    @Override
    override fun onEventUnBind() {
        super.onEventUnBind()
        if (null != eventBinder) {
            eventBinder?.unBindEvent()
        }
    }
}
