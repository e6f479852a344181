/*
 * Implements the data-report callbacks for Flavor139 and keeps no state of its own, so calls can
 * come in any order. Some callbacks do nothing, and some forward to the chat-tips, encourage-gift
 * or ticket reporters. The rest read the current channel from core services at call time and send
 * a string map to HiidoStatisticApi under event "10001" with a per-action sub-id.
 */
package com.yy.mobile.statistic

import android.content.Context
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor139
import com.yy.hiidostatis.api.HiidoSDK
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.ui.profile.encouragegift.EncourageGiftReporter
import com.yy.mobile.ui.publicchat.uiv2.ChatTipsReporter
import com.yy.mobile.ui.treasurechest.TicketStatReporter
import com.garvato.core.CoreFactory
import com.garvato.core.CoreManagerBase
import com.garvato.core.basechannel.BaseChannelCore
import com.garvato.core.channel.ChannelInfo
import com.garvato.core.statistic.HiidoStatisticApi
import com.garvato.core.statistic.IDataReportCore
import com.garvato.core.statistic.Yy2MiReportBuilder

/**
 * Bound to Flavor139 through SpdtActual, and every Hiido event below is tagged with the same
 * flavor class.
 */
@SpdtActual(Flavor139::class)
class DataReportCoreImpl : IDataReportCore{
    /**
     * Empty, so entering a channel reports nothing; the other empty overrides below likewise send
     * no event.
     */
    override fun reportChannelEnter() {
    }

    /**
     * Step numbers don't follow the method order: mic-on sends step 1, channel exit sends step 2
     * and mic-off sends step 3.
     */
    override fun reportChannelExit() {
        ChatTipsReporter.reportStep2()
    }

    override fun reportMicOn() {
        ChatTipsReporter.reportStep1()
    }

    override fun reportMicOff() {
        ChatTipsReporter.reportStep3()
    }

    override fun reportMessageSend() {
    }

    override fun reportPlayStart() {
    }

    override fun reportPlayStop() {
    }

    override fun reportLiveStart() {
    }

    override fun reportLiveStop() {
    }

    override fun reportRoomOpen() {
    }

    override fun reportChannelInfo(uoid: Long, channelInfo: ChannelInfo) {
        // The Yy2Mi report carries both channel ids as one room_id pair, for example topSid 100
        // and subSid 200.
        Yy2MiReportBuilder.create(7)
                .put("oid", uoid.toString())
                .putLongPair("room_id", channelInfo.topSid, channelInfo.subSid)
                .report()

        // Unlike the Yy2Mi report above, this Hiido payload sends only topSid as key2 and leaves
        // subSid out.
        val map = HashMap<String, String>()
        map["key1"] = uoid.toString()
        map["key2"] = channelInfo.topSid.toString()
        CoreFactory.getCore(HiidoStatisticApi::class.java)
            .sendEventKClass(Flavor139::class, "10001", "0001", map)
    }

    override fun reportCounter(uid: Long, top: Int, sub: Int) {
    }

    /**
     * Reads the top mic id and the channel info from the link core when called, so the values
     * reflect the channel current at that moment.
     */
    override fun reportSeatClick() {
        val channelApi = CoreManagerBase.getChannelLinkCore()
        val uid = channelApi.currentTopMicId
        val info = CoreManagerBase.getChannelLinkCore().currentChannelInfo
        val sid = info.topSid
        val map = HashMap<String, String>()
        map["key1"] = uid.toString()
        map["key2"] = sid.toString()
        CoreFactory.getCore(HiidoStatisticApi::class.java)
            .sendEventKClass(Flavor139::class, "10001", "0008", map)
    }

    override fun reportGiftClick() {
        EncourageGiftReporter.reportEvent0004()
    }

    override fun reportShareClick() {
        EncourageGiftReporter.reportEvent0005()
    }

    override fun reportSearchClick() {
        EncourageGiftReporter.reportEvent0006()
    }

    override fun registerReceiver(context: Context) {
        // Sends the Hiido device id and the logged-in uid as a string; unregisterReceiver sends
        // the same pair as event two.
        TicketStatReporter.sendEventOne(HiidoSDK.instance().getDeviceId(context), LoginUtil.getUid().toString())
    }

    override fun unregisterReceiver(context: Context) {
        TicketStatReporter.sendEventTwo(HiidoSDK.instance().getDeviceId(context), LoginUtil.getUid().toString())
    }

    override fun reportFollowClick() {
        // Looks up BaseChannelCore through CoreFactory rather than the link core, and sends only
        // the top sid as key1.
        val channelLinkCore = CoreFactory.getCore(BaseChannelCore::class.java)
        val sid = channelLinkCore.currentChannelInfo.topSid
        val map = HashMap<String, String>()
        map["key1"] = sid.toString()
        CoreFactory.getCore(HiidoStatisticApi::class.java)
            .sendEventKClass(Flavor139::class, "10001", "0003", map)
    }

    /**
     * Builds the same key1/key2 payload as reportSeatClick, but sends it under sub-id "0004".
     */
    override fun reportPraiseClick() {
        val channelApi = CoreManagerBase.getChannelLinkCore()
        val info = channelApi.currentChannelInfo
        val channelApis = CoreManagerBase.getChannelLinkCore()
        val uid = channelApis.currentTopMicId
        val sid = info.topSid
        val map = HashMap<String, String>()
        map["key1"] = uid.toString()
        map["key2"] = sid.toString()
        CoreFactory.getCore(HiidoStatisticApi::class.java)
            .sendEventKClass(Flavor139::class, "10001", "0004", map)
    }
}
