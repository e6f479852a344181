/*
 * Turns a plain string into a channel notice. sendNoticeMessage builds a NoticeMessage for the
 * current top channel, colors its whole text with the notice color from OPPublicChatParser, and
 * appends it to the channel link core. A null message is ignored.
 */
package com.teldafen.mobile.heytap.core

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

import com.teldafen.mobile.heytap.publicchat.privilege.OPPublicChatParser
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.liveapi.chatemotion.uicore.FairChatView
import com.yy.mobile.ui.chatemotion.uicore.IChatEmotionCoreImpl
import com.garvato.core.CoreManagerBase
import com.garvato.core.channel.ChannelMessage
import com.garvato.core.channel.NoticeMessage

@DartsRegister(dependent = FairChatView::class)
open class OppoChatEmotionCoreImpl: IChatEmotionCoreImpl(), FairChatView {
  override fun sendNoticeMessage(msg: String?) {
    if (msg != null) {
      val message: NoticeMessage = NoticeMessage()
      message.channelMessageType = ChannelMessage.ChannelMsgType.NOTICE_MESSAGE_TYPE
      message.priority = 2
      message.uid = 0L
      message.sid = CoreManagerBase.getChannelLinkCore().channelInfo.topSid
      message.nickname = ""
      message.text = msg
      val aSpannableString = SpannableStringBuilder(message.text)

      // The span runs from 0 to the text's length, so it covers the whole text; flag 33 is
      // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not colored.
      aSpannableString.setSpan(
        ForegroundColorSpan(OPPublicChatParser.colors.getNoticeTextColor()), 0, message.text.length,
        33
      )
      message.spannable = aSpannableString
      CoreManagerBase.getChannelLinkCore().appendMessage(message)
    }
  }
}
