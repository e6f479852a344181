/*
 * Shows subscribe broadcasts in the current channel and sends subscribe feedback. At construction
 * it registers the request/response protocol pair and binds bus events. Each incoming response
 * whose idol is the current top-mic user becomes a SubscribeMessage, which is appended to the
 * channel and posted on PluginBus. sendSubscribeFeedback builds and sends a SubscribeRequest.
 * hashMap links the two directions: idols the logged-in user was broadcast as subscribing to are
 * skipped by later feedback calls. Every ChannelInfoEvent or clear call empties it.
 */
package com.teldafen.mobile.heytap.core.subscribe

import com.duowan.mobile.entlive.events.ChannelMessageEvent
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.plugin.main.events.ChannelInfoEvent
import com.yy.mobile.plugin.main.model.ProtocolHolder
import com.yy.mobile.plugin.pluginunionlive.PluginBus
import com.yy.mobile.ui.subscribebroadcast.SubscribeBroadcastService
import com.yy.mobile.ui.subscribebroadcast.SubscribeMessage
import com.yy.mobile.util.ChannelUtil
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.log.MLog
import com.garvato.core.AbstractBaseCore
import com.garvato.core.CoreManagerBase
import com.garvato.core.channel.ChannelMessage
import com.garvato.core.medal.MedalCenter
import com.garvato.core.noble.EntIdentity
import com.garvato.core.noble.NobleService

@DartsRegister(dependent = SubscribeBroadcastService::class,lazyLoad = false)
class OppoSubscribeBroadcastCoreImpl : AbstractBaseCore(),EventCompat, SubscribeBroadcastService {

    /**
     * Keys are idol uid strings and values are always true. An entry is added only when a received
     * broadcast's fan is the logged-in user. Its presence makes sendSubscribeFeedback return early
     * for that idol.
     */
    private val hashMap: HashMap<String, Boolean> = HashMap()
    private var eventBinder: EventBinder<OppoSubscribeBroadcastCoreImpl>? = null

    /**
     * Registers the protocol classes first and then binds events, so broadcasts reach onReceive as
     * soon as the core is constructed.
     */
    init {
        MLog.info(TAG, "init")
        OppoSubscribeBroadcastProtocol.registerProtocols()
        onEventBind()
    }

    companion object {
        private const val TAG = "OppoSubscribeBroadcastCoreImpl"
    }


    @BusEvent
    fun onReceive(busEventArgs: ProtocolHolder) {
        val protocol = busEventArgs.protocol

        // Only the response type of this protocol's max type is handled; every other protocol on
        // the shared bus falls through.
        if (protocol.maxType === OppoSubscribeBroadcastProtocol.MaxType.getmaxType()) {
            when {
                protocol.minType === OppoSubscribeBroadcastProtocol.MinType.responseType -> {
                    //1045 response
                    val pMobileSubscribeBroadcastRsp: OppoSubscribeBroadcastProtocol.PMobileSubscribeBroadcastRsp =
                            protocol as OppoSubscribeBroadcastProtocol.PMobileSubscribeBroadcastRsp

                    MLog.info(TAG, "[onReceive] idolUid  = ${pMobileSubscribeBroadcastRsp.broadcastInfo.idolUid};" +
                            "fansUid =${pMobileSubscribeBroadcastRsp.broadcastInfo.fansUid};" +
                            "idolNick =${pMobileSubscribeBroadcastRsp.broadcastInfo.idolNick};" +
                            "fansNick = ${pMobileSubscribeBroadcastRsp.broadcastInfo.fansNick};" +
                            "nobellevel = ${pMobileSubscribeBroadcastRsp.broadcastInfo.nobellevel}:" +
                            "extInfo${pMobileSubscribeBroadcastRsp.broadcastInfo.extInfo}:" +
                            "extInfo")

                    // Broadcasts are shown only for the user now on the top mic. idolUid is
                    // compared as a string, e.g. idolUid "123" matches topMicId 123L.
                    val topMicId = CoreManagerBase.getChannelLinkCore().getCurrentTopMicId()
                    if (pMobileSubscribeBroadcastRsp.broadcastInfo.idolUid == topMicId.toString()) {

                        val subscribeMessage = SubscribeMessage()
                        subscribeMessage.uid = StringUtils.safeParseLong(pMobileSubscribeBroadcastRsp.broadcastInfo.fansUid)
                        subscribeMessage.nickname = pMobileSubscribeBroadcastRsp.broadcastInfo.fansNick
                        subscribeMessage.text = "  关注了主播"
                        subscribeMessage.channelMessageType = ChannelMessage.ChannelMsgType.SUBSCRIBE_MESSAGE_TYPE


                        // Medal and noble decoration is applied only when extInfo is present. The
                        // parsed entry's nobleLevel is replaced by the broadcast's nobellevel when
                        // that level is below the NobleService open level. For example, nobellevel
                        // "3" with open level 5 sets 3, while "6" keeps the parsed value.
                        if (pMobileSubscribeBroadcastRsp.broadcastInfo.extInfo != null) {
                            val entry = MedalCenter.getInstance().parsePenetrateInfo(pMobileSubscribeBroadcastRsp.broadcastInfo.extInfo)
                            if (CoreManagerBase.getCore(NobleService::class.java) != null &&
                                    StringUtils.safeParseInt(pMobileSubscribeBroadcastRsp.broadcastInfo.nobellevel) <
                                    CoreManagerBase.getCore(NobleService::class.java).getOpenLevel()) {
                                entry.nobleLevel = StringUtils.safeParseInt(pMobileSubscribeBroadcastRsp.broadcastInfo.nobellevel)
                            }
                            MedalCenter.getInstance().applyPenetrateInfo(subscribeMessage, entry)
                        }

                        // The message goes into the channel link core's message list and is also
                        // posted on PluginBus as a ChannelMessageEvent.
                        CoreManagerBase.getChannelLinkCore().appendMessage(subscribeMessage)
                        PluginBus.INSTANCE.get().post(ChannelMessageEvent(subscribeMessage))
                        // Only the logged-in user's own subscription is remembered, so a later
                        // sendSubscribeFeedback for the same idol is skipped.
                        if (pMobileSubscribeBroadcastRsp.broadcastInfo.fansUid != null && pMobileSubscribeBroadcastRsp.broadcastInfo.fansUid == LoginUtil.getUid().toString()) {

                            pMobileSubscribeBroadcastRsp.broadcastInfo.idolUid?.let { hashMap.put(it, true) }
                        }
                    } else {
                        if (!MLog.isLogLevelAboveDebug()) {
                            MLog.debug(TAG, "Uid is not the same, no notify")
                        }
                    }

                }
            }
        }
    }

    /**
     * Returns without sending if reqUid is already recorded in hashMap, if there is no top-mic
     * user (id 0), or if reqUid is not that user. Otherwise it fills a SubscribeRequest with both
     * uids, both nicknames, a noble level, the channel source and medal info, and sends it.
     */
    override fun sendSubscribeFeedback(reqUid: String) {

        if (hashMap.containsKey(reqUid) && hashMap[reqUid] != null) {
            return
        }
        val requestMobileSubscribeBroadcastReq: OppoSubscribeBroadcastProtocol.SubscribeRequest = OppoSubscribeBroadcastProtocol.SubscribeRequest()
        val uid = LoginUtil.getUid()
        val currentTopMicId = CoreManagerBase.getChannelLinkCore().getCurrentTopMicId()
        if (currentTopMicId == 0L || reqUid != currentTopMicId.toString()) {
            return
        }
        // Nicknames come from the user cache. A missing cache entry or a null nickName falls back
        // to the fixed default strings.
        val userInfo = (if (CoreManagerBase.getUserCore().getCachedUserInfo(currentTopMicId) != null) (CoreManagerBase.getUserCore().getCachedUserInfo(currentTopMicId).nickName) else ("主播")) ?: "主播"
        val userInfoFan = (if (CoreManagerBase.getUserCore().getCachedUserInfo(uid) != null) (CoreManagerBase.getUserCore().getCachedUserInfo(uid).nickName) else ("用户")) ?: "用户"
        MLog.info(TAG, "[subscribeSuccessFeedBack] idolUid  = $currentTopMicId;fansUid =$uid;idolNick =$userInfo;fansNick = $userInfoFan")
        // SubscribeRequest.toString(PackBytes) later writes these fields into one JSON string.
        requestMobileSubscribeBroadcastReq.idolUid = reqUid
        requestMobileSubscribeBroadcastReq.fansUid = uid.toString()
        requestMobileSubscribeBroadcastReq.fansNick = userInfoFan
        requestMobileSubscribeBroadcastReq.idolNick = userInfo
        // noble level to report, 0 when none applies
        val nobellevel: Int = if (CoreManagerBase.getCore(NobleService::class.java)?.hasNobleInfo() == true) {
            // With noble info present, its type is used only when it is above 0 and below the open
            // level. For example, with open level 5, type 3 gives 3 and type 5 gives 0.
            CoreManagerBase.getCore(NobleService::class.java).getNobleInfo().let {
                if (it == null) {
                    0
                } else if (it.type > 0 && it.type < CoreManagerBase.getCore(NobleService::class.java).getOpenLevel()) {
                    it.type
                } else {
                    0
                }
            }
        } else {
            // Without NobleService noble info, hidden nobility gives 0. Otherwise the EntIdentity
            // level is used when positive, then actNobleType when positive, then 0.
            if (EntIdentity.isNobleHidden()) {
                0
            } else {
                if (EntIdentity.identityInfo.level > 0) {
                    EntIdentity.identityInfo.level
                } else if (EntIdentity.identityInfo.actNobleType > 0) {
                    EntIdentity.identityInfo.actNobleType
                } else {
                    0
                }
            }
        }
        if (nobellevel.toString().isEmpty()) {
            requestMobileSubscribeBroadcastReq.nobellevel = ""
        } else {
            requestMobileSubscribeBroadcastReq.nobellevel = nobellevel.toString()
        }

        // source carries the app channel id read from the core's context.
        val channelId: String = ChannelUtil.getChannelID(context)
        requestMobileSubscribeBroadcastReq.source = channelId

        val penetrateInfo: String = MedalCenter.getInstance().penetrateInfoV3()
        requestMobileSubscribeBroadcastReq.extInfo = penetrateInfo

        sendEntRequest(requestMobileSubscribeBroadcastReq)
    }

    /**
     * Empties hashMap so that feedback can again be sent for idols recorded earlier.
     */
    override fun clear() {
        hashMap?.clear()
    }


    /**
     * Handled synchronously, so hashMap is reset as soon as any ChannelInfoEvent is posted. This
     * keeps the recorded idols scoped to a single channel.
     */
    @BusEvent(sync = true)
    fun leaveCurrentChannel(busEventArgs: ChannelInfoEvent) {
        busEventArgs.getChannelInfo()
        clear()
    }

    /**
     * init event subBinding
     */
    override fun onEventBind() {
        super.onEventBind()
        // The binder is created once and reused. Its compareAndSet guard keeps repeated
        // onEventBind calls from subscribing twice.
        if (eventBinder == null) {
            eventBinder = `OppoSubscribeBroadcastCoreImpl$$EventBinder`()
        }

        eventBinder?.bindEvent(this)
    }

    /**
     * unInit event subBinding
     */
    override fun onEventUnBind() {
        super.onEventUnBind()
        if (eventBinder != null) {
            eventBinder!!.unBindEvent()
        }
    }

}
