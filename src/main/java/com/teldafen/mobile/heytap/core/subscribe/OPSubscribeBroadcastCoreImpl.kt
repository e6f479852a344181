/*
 * Tells the server that the logged-in user followed the current top-mic anchor, and turns the
 * server's follow notices into channel chat messages. subscribeSuccessFeedBack builds a request
 * with both nicknames, a noble level, the channel source and medal info. It sends the request only
 * when the uid is the current top-mic anchor and that uid has no entry in hashMap. onReceive
 * handles the matching response: if it concerns the current anchor, it appends a message and posts
 * an update event. When the fan is the logged-in user, it also stores the idol uid in hashMap, so
 * later feedback for that anchor is skipped. Any ChannelInfoEvent or a call to clear() empties the
 * map. Events arrive through the binder attached in init.
 */
package com.teldafen.mobile.heytap.core.subscribe

import com.duowan.mobile.entlive.events.ChannelMessageUpdateEvent
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.plugin.main.events.ChannelInfoEvent
import com.yy.mobile.plugin.main.events.ProtocolWrapper
import com.yy.mobile.plugin.pluginunionlive.PluginBus
import com.yy.mobile.ui.subscribebroadcast.SubscribeBroadcastCore
import com.yy.mobile.ui.subscribebroadcast.SubscribeMessage
import com.yy.mobile.util.ChannelUtil
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.log.MLog
import com.garvato.core.AbstractBaseCore
import com.garvato.core.CoreManagerBase
import com.garvato.core.channel.ChannelMessage
import com.garvato.core.medal.MedalCenter
import com.garvato.core.noble.EntIdentity
import com.garvato.core.noble.NobleStateManager

@DartsRegister(dependent = SubscribeBroadcastCore::class, lazyLoad = false)
class OPSubscribeBroadcastCoreImpl : AbstractBaseCore(), EventCompat, SubscribeBroadcastCore {
    companion object {
        private const val TAG = "OPSubscribeBroadcastCoreImpl"
    }

    private var eventBinder: EventBinder<OPSubscribeBroadcastCoreImpl>? = null

    /**
     * 一次lifecycle只反馈一次
     */
    private val hashMap = hashMapOf<String, Boolean>()
    /**
     * Entries are only added in onReceive, so skipping starts once the server's notice for this
     * user has come back, and lasts until the map is cleared.
     */
    override fun subscribeSuccessFeedBack(reqUid: String) {
        if(!hashMap.containsKey(reqUid) || hashMap[reqUid] == null) {
            val req = OPSubscribeBroadcastProtocol.SubscribeBroadcastReq()
            val fansUid = LoginUtil.getUid()
            val currentTopMicId = CoreManagerBase.getChannelLinkCore().currentTopMicId
            // Zero means there is no top-mic anchor, so nothing is sent.
            if (currentTopMicId != 0L) {
                // Feedback is only for the anchor currently on the top mic; any other uid is
                // ignored.
                if (reqUid == currentTopMicId.toString()) {
                    // Without cached user info, the default names are used. A cached entry whose
                    // nickName is null is handled below and gets the same defaults.
                    val fansNick: String? = if (CoreManagerBase.getUserCore().getCacheUserInfoByUid(currentTopMicId) !== null) {
                        CoreManagerBase.getUserCore().getCacheUserInfoByUid(currentTopMicId).nickName
                    } else {
                        "主播"
                    }
                    val nickName: String? = if (CoreManagerBase.getUserCore().getCacheUserInfoByUid(fansUid) !== null) {
                        CoreManagerBase.getUserCore().getCacheUserInfoByUid(fansUid).nickName
                    } else {
                        "用户"
                    }
                    // Turns a null nickname into the default, so the request never carries null.
                    // For example, a cached anchor with a null nickName gives myNick "主播".
                    var myNick = ""
                    fansNick?.let {
                        myNick = it
                    } ?: let {
                        myNick = "主播"
                    }

                    var userNick = ""
                    nickName?.let {
                        userNick = it
                    } ?: let {
                        userNick = "用户"
                    }
                    MLog.info(TAG, "[subscribeSuccessFeedBack] idolUid  = $currentTopMicId;fansUid =$fansUid;idolNick =$myNick;fansNick = $userNick")
                    req.idolUid = reqUid
                    req.fansUid = fansUid.toString()
                    req.fansNick = userNick
                    req.idolNick = myNick

                    // With the new noble type, the bean's type is used only when 0 < type <
                    // vulgarTag. For example, type 3 with vulgarTag 10 gives 3, and type 12 gives
                    // 0. Otherwise, a noble status that is not overdue uses level if it is
                    // positive, else actNobleType if it is positive, else 0.
                    val isNoble = if (CoreManagerBase.getCore(NobleStateManager::class.java)!!.isNewNobleType) {
                        if (CoreManagerBase.getCore(NobleStateManager::class.java)!!.getNobleInfoBean() != null && CoreManagerBase.getCore(NobleStateManager::class.java)!!.getNobleInfoBean().type > 0 && CoreManagerBase.getCore(NobleStateManager::class.java)!!.getNobleInfoBean().type < CoreManagerBase.getCore(NobleStateManager::class.java)!!.vulgarTag) CoreManagerBase.getCore(NobleStateManager::class.java)!!.getNobleInfoBean().type else 0
                    } else {
                        if (!EntIdentity.isNobleOverDue()) {
                            if (EntIdentity.nobleProtocol.level > 0) {
                                EntIdentity.nobleProtocol.level
                            } else if (EntIdentity.nobleProtocol.actNobleType > 0) {
                                EntIdentity.nobleProtocol.actNobleType
                            } else {
                                0
                            }
                        } else {
                            0
                        }
                    }
                    // The Int is sent as decimal text, so a user without noble status sends "0".
                    req.nobellevel = if (isNoble.toString().isEmpty()) "" else isNoble.toString()
                    req.source = ChannelUtil.getChannelID(context)
                    req.extInfo =
                            MedalCenter.getInstance().penetrateInfoV3()
                    // The request goes out without marking hashMap; marking happens when the
                    // response reaches onReceive.
                    sendEntRequest(req)
                }
            }
        }
    }

    /**
     * Emptying the map lets feedback be sent again for every anchor.
     */
    override fun clear() {
        hashMap.clear()
    }


    /**
     * Both branches clear the map, so every ChannelInfoEvent, with or without info, resets the
     * per-anchor feedback state.
     */
    @BusEvent(sync = true)
    fun leaveCurrentChannel(busEventArgs: ChannelInfoEvent) {
        if (busEventArgs.getInfo() == null) {
            clear()
        } else {
            clear()
        }
    }

    /**
     * Protocols are registered before events are bound, so this core is ready to handle
     * ProtocolWrapper events once the binder subscribes.
     */
    init {
        MLog.info(TAG, "init")
        OPSubscribeBroadcastProtocol.registerProtocols()
        onEventBind()
    }

    @BusEvent
    fun onReceive(busEventArgs: ProtocolWrapper) {
        val protocol = busEventArgs.getProtocol()
        // Unrelated protocols on the shared bus are dropped here by their max type before any
        // cast.
        if (protocol.maxType != OPSubscribeBroadcastProtocol.MaxTypeConstants.MAX_TYPE_SUBSCRIBE_BROADCAST)
            return
        if (protocol.minType == OPSubscribeBroadcastProtocol.MinTypeConstants.MIN_TYPE_SUBSCRIBE_BROADCAST_RSP) {
            // The cast relies on the min type check above matching this response class.
            val rsp = protocol as OPSubscribeBroadcastProtocol.PMobileSubscribeBroadcastRsp
            MLog.info(TAG, "[onReceive] idolUid  = ${rsp.mSubscribeBroadcastInfo.idolUid};fansUid =${rsp.mSubscribeBroadcastInfo.fansUid};idolNick =${rsp.mSubscribeBroadcastInfo.idolNick};fansNick = ${rsp.mSubscribeBroadcastInfo.fansNick};nobellevel = ${rsp.mSubscribeBroadcastInfo.nobellevel}:extInfo${rsp.mSubscribeBroadcastInfo.extInfo}:extInfo")
            // Only notices for the anchor currently on the top mic become chat messages.
            if (rsp.mSubscribeBroadcastInfo.idolUid == CoreManagerBase.getChannelLinkCore().currentTopMicId.toString()) {
                //后台通知当前频道有用户关注了主播
                var msg = SubscribeMessage()
                // safeParseLong turns the fan uid text into the message's numeric uid.
                msg.uid = StringUtils.safeParseLong(rsp.mSubscribeBroadcastInfo.fansUid)
                msg.nickname = rsp.mSubscribeBroadcastInfo.fansNick
                msg.text = " 关注了主播"
                msg.channelMessageType=ChannelMessage.ChannelMsgType.SUBSCRIBE_MESSAGE_TYPE
                // Medal info is attached only when the response carries extInfo. The sender's
                // noble level replaces the parsed value only when it is below vulgarTag; for
                // example, "3" with vulgarTag 10 sets level 3.
                if (rsp.mSubscribeBroadcastInfo.extInfo != null) {
                    val penetrateInfoEntry = MedalCenter.getInstance().parserPenetraInfoV3(rsp.mSubscribeBroadcastInfo.extInfo)
                    if (CoreManagerBase.getCore(NobleStateManager::class.java) != null && StringUtils.safeParseInt(rsp.mSubscribeBroadcastInfo.nobellevel) < (CoreManagerBase.getCore(NobleStateManager::class.java) as NobleStateManager).vulgarTag) {
                        penetrateInfoEntry.nobleLevel = StringUtils.safeParseInt(rsp.mSubscribeBroadcastInfo.nobellevel)
                    }
                    MedalCenter.getInstance().createMedalEntry(msg, penetrateInfoEntry)
                }
                // The message is added to the channel list first, then the update event is posted
                // so listeners can show it.
                CoreManagerBase.getChannelLinkCore().appendChannelMsg(msg)
                PluginBus.INSTANCE.get().post(ChannelMessageUpdateEvent(msg))
                if (rsp.mSubscribeBroadcastInfo.fansUid != null) {
                    // Only the user's own follow, echoed back by the server, marks the anchor,
                    // which blocks further feedback from subscribeSuccessFeedBack.
                    if (rsp.mSubscribeBroadcastInfo.fansUid == LoginUtil.getUid().toString()) {
                        rsp.mSubscribeBroadcastInfo.idolUid?.let { hashMap.put(it, true) }
                    }
                }
            } else {
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "Uid is not the same, no notify")
                }
            }
        }

    }

    /**
     * The binder is created once and reused. Its bindEvent ignores repeated calls while it is
     * already bound.
     */
    override fun onEventBind() {
        super.onEventBind()
        if (eventBinder == null) {
            eventBinder = OPSubscribeBroadcastCoreImplEventBinder()
        }
        eventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        eventBinder?.unBindEvent()
    }
}
