/*
 * Keeps a cache of the logged-in user's medals for the current channel, with at most one medal per
 * subbiz. The cache is filled by a medal query when the core is built inside a channel or when a
 * ChannelChangeEvent2 arrives. MedalNotify broadcasts update it according to the current top-mic
 * anchor id and each medal's cross and availability flags. FansclubInfoChangeNotify patches the
 * fan name, and a ChannelInfoEvent empties the cache. Broadcast and query results are observed on
 * the Android main thread, so the cache writes in those callbacks run there.
 */
package com.yy.mobile.medal.core

import android.annotation.SuppressLint

import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.medal.MedalConstants
import com.yy.mobile.plugin.main.events.ChannelChangeEvent2
import com.yy.mobile.plugin.main.events.ChannelInfoEvent
import com.yy.mobile.util.log.MLog
import com.yy.mobile.yyprotocol.core.Uint32
import com.garvato.core.AbstractBaseCore
import com.garvato.core.CoreManagerBase
import com.garvato.core.channel.ChannelState

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@SuppressLint("CheckResult")
@DartsRegister(dependent = MedalCore::class)
class MedalCoreImpl : AbstractBaseCore(), MedalCore {

    /**
     * Keyed by the medal's subbiz. A newer medal for the same subbiz overwrites the older one.
     */
    private var userMedalInfos = mutableMapOf<String, MedalInfo>()

    private var eventBinder: EventBinder<MedalCoreImpl>? = null

    /**
     * Protocols are registered and bus events are bound before the broadcasts are subscribed and
     * before the first query is sent.
     */
    init {
        MedalProtocols.registerProtocols()
        onEventBind()
        CoreManagerBase.getEntCore().registerBroadcast(MedalProtocols.MedalNotify::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ medalNotify ->
                    MLog.info(TAG, medalNotify.toString())
                    // Only fans-subbiz medals go through the rules below. userTask medals are
                    // handled after them, and any other subbiz is ignored.
                    if (MedalConstants.FANS_SUBBIZ.equals(medalNotify.medal.subbiz)) {
                        if (userMedalInfos.containsKey(medalNotify.medal.subbiz)) {
                            // Both the cached and the incoming medal belong to the current top-mic
                            // anchor, so the incoming one always replaces the cached one. An
                            // expired one is stored with level 0, so for example an unavailable
                            // medal for top mic 1001 is cached at level 0.
                            if (userMedalInfos[medalNotify.medal.subbiz]?.aid?.toLong() == CoreManagerBase.getChannelLinkCore().currentTopMicId &&
                                medalNotify.medal.aid.toLong() == CoreManagerBase.getChannelLinkCore().currentTopMicId) {
                                if (medalNotify.medal.medalIsAvailable()) {
                                    userMedalInfos[medalNotify.medal.subbiz] = medalNotify.medal
                                } else {
                                    medalNotify.medal.level = Uint32(0)
                                    userMedalInfos[medalNotify.medal.subbiz] = medalNotify.medal
                                }
                            } else if (userMedalInfos[medalNotify.medal.subbiz] != null && !userMedalInfos[medalNotify.medal.subbiz]!!.isCross()) {
                                // Reached when the cached medal is not cross. A cross medal with
                                // the same aid replaces it in the else branch. Any other incoming
                                // medal replaces it only when the cached one has expired and the
                                // incoming one is available and cross.
                                if (userMedalInfos[medalNotify.medal.subbiz] == null || userMedalInfos[medalNotify.medal.subbiz]?.aid?.toLong() != medalNotify.medal.aid.toLong() || !medalNotify.medal.isCross()) {
                                    if (userMedalInfos[medalNotify.medal.subbiz] != null && !userMedalInfos[medalNotify.medal.subbiz]!!.medalIsAvailable()) {// 当前缓存的是过期的勋章
                                        if (medalNotify.medal.medalIsAvailable() && medalNotify.medal.isCross()) {     //当前收到的勋章未过期
                                            userMedalInfos[medalNotify.medal.subbiz] = medalNotify.medal                 //将缓存更新成收到这个当前的未过期勋章
                                        }
                                    }
                                } else {
                                    userMedalInfos[medalNotify.medal.subbiz] = medalNotify.medal
                                }
                            } else if (userMedalInfos[medalNotify.medal.subbiz]?.aid?.toLong() == CoreManagerBase.getChannelLinkCore().currentTopMicId) {
                                // 缓存的是当前主播的勋章，不处理此通知
                                return@subscribe
                            } else if (userMedalInfos[medalNotify.medal.subbiz]?.aid?.toLong() == medalNotify.medal.aid.toLong()) {
                                // Here the cached medal is cross, is not the current anchor's, and
                                // has the same aid as the incoming medal. A non-cross incoming
                                // medal is stored with level 0.
                                if (!medalNotify.medal.isCross()) {
                                    medalNotify.medal.level = Uint32(0)
                                }
                                userMedalInfos[medalNotify.medal.subbiz] = medalNotify.medal
                            } else if (medalNotify.medal.medalIsAvailable() && medalNotify.medal.isCross()) {
                                // The incoming medal is from a different anchor. It replaces the
                                // cache only if it is available and cross.
                                userMedalInfos[medalNotify.medal.subbiz] = medalNotify.medal
                            } else if (!medalNotify.medal.isCross() && medalNotify.medal.aid.toLong() == CoreManagerBase.getChannelLinkCore().currentTopMicId) {
                                // 收到的是当前主播的勋章
                                userMedalInfos[medalNotify.medal.subbiz] = medalNotify.medal
                            }
                        } else {                                         //对于本频道来说没有缓存的勋章
                            if (medalNotify.medal.medalIsAvailable()) {  //判断收到的是否未过期的勋章
                                userMedalInfos[medalNotify.medal.subbiz] = medalNotify.medal //将收到的未过期的勋章存入缓存
                            }
                        }
                    }
                    // userTask medals overwrite the cache with no availability or anchor check.
                    if (MedalConstants.USER_TASK_SUBBIZ.equals(medalNotify.medal.subbiz)) {
                        userMedalInfos[medalNotify.medal.subbiz] = medalNotify.medal
                    }
                }, BroadcastErrorLogger)
        CoreManagerBase.getEntCore().registerBroadcast(MedalProtocols.FansclubInfoChangeNotify::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ fansclubInfoChangeNotify ->
                    MLog.info(TAG, fansclubInfoChangeNotify.toString())
                    // The fan name is written into the extend map of the cached medal with the
                    // same subbiz. Nothing happens if no medal is cached there or if that medal
                    // has no extend map.
                    userMedalInfos[fansclubInfoChangeNotify.subbiz]?.extend?.put("fanName", fansclubInfoChangeNotify.fanName)
                }, FanNameErrorLogger)
        // When the core is created while already in a channel, it runs the same query as a channel
        // change. It uses the top-mic id and falls back to the channel owner uid.
        if (CoreManagerBase.getChannelLinkCore().channelState == ChannelState.In_Channel) {
            val extend = mutableMapOf<String, String>()
            var aid = CoreManagerBase.getChannelLinkCore().currentTopMicId
            if (aid == 0L) {
                aid = CoreManagerBase.getChannelLinkCore().getChannelOwUid()
            }
            // An aid of zero means no anchor was found, so no query is sent and the cache stays as
            // it is.
            if (aid == 0L) {
                MLog.info(TAG, "AID IS ZERO")
            } else {
                MLog.info(TAG, "aid = $aid")
                // Values are sent as decimal strings, for example aid 123456 becomes "123456".
                // fansDisplayType is always "1".
                extend["aid"] = String.format("%d", aid)
                extend["sid"] = String.format("%d", CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid)
                extend["fansDisplayType"] = String.format("%d", 1)
                onJoinChannelSuccess(extend)
            }
        }

    }

    /**
     * Runs on ChannelChangeEvent2 and builds the same extend map as the constructor. If there is
     * no top-mic id, it falls back to the event's sitOwner instead of the channel owner uid. If
     * both are 0, only a log line is written.
     */
    @BusEvent(sync = true)
    @SuppressLint("CheckResult")
    fun onUpdateCurrentChannelInfo(args: ChannelChangeEvent2) {
        val extend = mutableMapOf<String, String>()
        var aid = CoreManagerBase.getChannelLinkCore().currentTopMicId
        if (aid == 0L) {
            aid = args.channelInfo.sitOwner
        }
        MLog.info(TAG, "aid = $aid，sitOwner = ${args.channelInfo.sitOwner}, sid = ${args.channelInfo.topSid}")
        if (aid == 0L) {
            MLog.info(TAG, "AID IS ZERO")
        } else {
            extend["aid"] = String.format("%d", aid)
            extend["sid"] = String.format("%d", args.channelInfo.topSid)
            extend["fansDisplayType"] = String.format("%d", 1)
            onJoinChannelSuccess(extend)
        }
    }

    /**
     * Queries the user's medals with biz "publicScreen" and an empty subbiz. The request is
     * subscribed on the io scheduler and the result is handled on the main thread. Errors go to
     * UserMedalsErrorLogger.
     */
    private fun onJoinChannelSuccess(extend: Map<String, String>) {
        queryUserMedals(LoginUtil.getUid(),
                "publicScreen",
                "",
                extend)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ queryMedalResponse ->
                    MLog.info(TAG, queryMedalResponse.toString())
                    // A non-zero code leaves the cache untouched.
                    if (queryMedalResponse.code.toInt() == 0) {
                        for (medalInfo in queryMedalResponse.medals) {
                            // Expired medals are skipped. Cached subbiz entries missing from the
                            // response are kept, not removed.
                            if (!medalInfo.expire) {
                                userMedalInfos[medalInfo.subbiz] = medalInfo
                            }
                        }
                    }
                }, UserMedalsErrorLogger)
    }

    /**
     * Builds a QueryMedalRequest from the arguments and returns the Flowable from sendEntRequest.
     * toMutableMap copies extend, so later changes to the caller's map do not reach the request.
     */
    override fun queryUserMedals(uid: Long, biz: String, subbiz: String, extend: Map<String, String>): Flowable<MedalProtocols.QueryMedalResponse> {
        val queryMedalRequest = MedalProtocols.QueryMedalRequest()
        queryMedalRequest.uid = uid
        queryMedalRequest.biz = biz
        queryMedalRequest.subbiz = subbiz
        queryMedalRequest.extend = extend.toMutableMap()
        return sendEntRequest(MedalProtocols.QueryMedalResponse::class.java, queryMedalRequest)
    }

    /**
     * Returns the cache map itself, so callers see later updates and clears.
     */
    override fun userCurrentMedalInfo(): Map<String, MedalInfo> {
        return userMedalInfos
    }

    @BusEvent
    fun onLeaveChannel(evetArgs: ChannelInfoEvent) {
        // Any ChannelInfoEvent empties the whole cache.
        userMedalInfos.clear()
    }

    /**
     * The binder is created once and reused. Repeated calls still call bindEvent, which subscribes
     * only while the binder is not yet bound.
     */
    override fun onEventBind() {
        super.onEventBind()
        if (eventBinder == null) {
            eventBinder = MedalCoreImplEventBinder()
        }
        eventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        eventBinder?.unBindEvent()
    }

    companion object {
        /**
         * Also used as the log tag by the three error-logger objects.
         */
        const val TAG = "MedalCoreImpl"
    }
}
