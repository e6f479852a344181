/*
 * Turns a UserTagPro.EntranceMsg broadcast into an EnterChannelMessage notice for the public chat.
 * It reads uid, medal ID, tiny-video data, from and hdid out of the message's info map, copies any
 * tags, and colours the whole text. registerEntranceMsg uses it as the map step, and
 * AppendEntranceMsgConsumer then appends the result.
 */
package com.teldafen.mobile.heytap.publicchat.broadcast

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import com.yy.ent.mobile.user.tag.domain.pb.mobile.nano.UserTagPro
import com.yy.mobile.ui.publicchat.EnterChannelMessage
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.StringUtils2
import com.yy.mobile.util.log.MLog
import com.garvato.core.channel.ChannelMessage
import com.garvato.core.medal.MedalCenter
import com.garvato.core.medal.PenetrateInfoEntry
import io.reactivex.functions.Function

/**
 * rx 包装入场消息
 */
internal object EntranceMsgMapper : Function<UserTagPro.EntranceMsg, EnterChannelMessage> {
    override fun apply(result: UserTagPro.EntranceMsg): EnterChannelMessage {
        val channelMessage = EnterChannelMessage()
        channelMessage.channelMessageType = ChannelMessage.ChannelMsgType.NOTICE_MESSAGE_TYPE

        // A null nick falls back to a fixed placeholder in the text only, while nickname keeps the
        // raw value. Example: nick "Ann" gives "Ann  来了", with two spaces.
        val text = "${result.nick ?: "YY新人"}  来了"
        channelMessage.text = text
        channelMessage.nickname = result.nick
        val info = result.info
        channelMessage.uid = StringUtils.safeParseLong(info["uid"])

        val userMedalWallMaxPriorityID = StringUtils.safeParseInt(info["UserMedalWallKey"])
        // Only a parsed medal ID above zero creates a medal entry, so an absent or non-positive
        // value adds no badge.
        if (userMedalWallMaxPriorityID > 0) {
            // 徽章入场
            val channelInfo = PenetrateInfoEntry()
            channelInfo.userMedalWallMaxPriorityId = userMedalWallMaxPriorityID
            MedalCenter.getInstance().createMedalEntry(channelMessage, channelInfo)
        }

        val tinyVideoData = info["TinyVideoData"]
        if (!TextUtils.isEmpty(tinyVideoData)) {
            channelMessage.tailMap["fromTinyVideoEnter"] = tinyVideoData
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("OPPublicChatBroadcastCoreImpl", "tinyVideoData-->$tinyVideoData")
        }
        val from = info["from"]
        if (!TextUtils.isEmpty(from)) {
            channelMessage.generateFrom(from)
            channelMessage.tailMap["from"] = from
        }
        if (!StringUtils2.empty(result.tags)) {
            channelMessage.tagsList = listOf(*result.tags)
        }
        // hdid is written on every message, even when info has no hdid entry.
        channelMessage.tailMap["hdid"] = info["hdid"]
        val spannableStr = SpannableStringBuilder(channelMessage.text)
        val proximityColorSpan = ForegroundColorSpan(Color.parseColor("#6DEAFF"))
        // The span runs from 0 to the text length, so one fixed colour covers the whole notice,
        // the same way enterChannelTextRequest colours the local notice.
        spannableStr.setSpan(proximityColorSpan, 0, channelMessage.text.length, 33)
        channelMessage.spannable = spannableStr
        MLog.debug("OPPublicChatBroadcastCoreImpl", "[registerEntranceMsg] , tagsList = ${result.tags}")
        return channelMessage
    }

}
