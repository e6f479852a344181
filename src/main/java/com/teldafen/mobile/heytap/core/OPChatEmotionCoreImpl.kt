/*
 * Puts a local notice line into the current channel's chat. The text is wrapped in a NoticeMessage
 * with priority 2 for the current top channel, colored with the common message color from
 * OPPublicChatParser, and appended to the channel messages through the channel link core.
 */
package com.teldafen.mobile.heytap.core

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.teldafen.mobile.heytap.publicchat.privilege.OPPublicChatParser
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.liveapi.chatemotion.uicore.ChatInputView
import com.yy.mobile.ui.chatemotion.uicore.IChatEmotionCoreImpl
import com.garvato.core.CoreManagerBase
import com.garvato.core.channel.ChannelMessage
import com.garvato.core.channel.NoticeMessage

/**
 * <p> chat outter sdk for Heytap.
 */
@DartsRegister(dependent = ChatInputView::class)
open class OPChatEmotionCoreImpl : IChatEmotionCoreImpl(), ChatInputView {
    override fun sendNoticeToFair(noticeText: String?) {
        // A null text does nothing, so no message is built or appended.
        noticeText?.run {
            val noticeMsg = NoticeMessage()
            noticeMsg.channelMessageType = ChannelMessage.ChannelMsgType.NOTICE_MESSAGE_TYPE
            noticeMsg.priority = 2
            noticeMsg.uid = 0
            noticeMsg.sid = CoreManagerBase.getChannelLinkCore().currentChannelInfo.topSid
            noticeMsg.nickname = ""
            noticeMsg.text = noticeText

            //纯本地消息，使用常规的正常色
            val ss = SpannableStringBuilder(noticeMsg.text)
            // The span runs from index 0 to the text length, so every character takes the common
            // color; for a 5-character notice it covers indexes 0 to 5.
            ss.setSpan(ForegroundColorSpan(OPPublicChatParser.colors.commonMessageColor()), 0, noticeMsg.text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            noticeMsg.spannable = ss
            CoreManagerBase.getChannelLinkCore().appendChannelMsg(noticeMsg)
        }
    }
}
