/*
 * Chat live model that plugs OPPublicChatParser in as the parser. It builds notice messages with
 * their whole text in the rule notice colour. Before each message is shown, it runs the given
 * callback on the main thread.
 */
package com.teldafen.mobile.heytap.publicchat.privilege

import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.yy.mobile.ui.publicchat.NoticeChannelMessage
import com.yy.mobile.ui.publicchat.model.PublicChatLiveModel
import com.yy.mobile.ui.publicchat.model.parser.PublicChatBaseParser
import com.garvato.core.CoreManagerBase
import com.garvato.core.channel.ChannelMessage
import com.garvato.core.channel.NoticeMessage

class OPPublicChatLiveModel(historyType: Int, private val beforeChannelMessageShow: () -> Unit) : PublicChatLiveModel(historyType) {

    /**
     * Bound to the main looper, so beforeChannelMessageShow runs on the main thread whatever
     * thread calls onInterceptBeforeShow.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    override fun createParser(): PublicChatBaseParser = OPPublicChatParser()

    override fun createNoticeMessage(notice: String): NoticeMessage {
        val noticeMessage = NoticeChannelMessage()
        noticeMessage.channelMessageType =
            ChannelMessage.ChannelMsgType.NOTICE_MESSAGE_TYPE
        // A notice has no sender: uid 0 and an empty nickname, with sid taken from the current
        // channel's top sid.
        noticeMessage.uid = 0L
        noticeMessage.sid = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid
        noticeMessage.nickname = ""
        noticeMessage.text = notice
        val noticeSpan = SpannableStringBuilder(noticeMessage.text)
        if (noticeMessage.text.length <= noticeSpan.length) {
            noticeSpan.setSpan(
                ForegroundColorSpan(OPPublicChatParser.ruleNoticeMessageColor()),
                0,
                noticeMessage.text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        noticeMessage.spannable = noticeSpan
        return noticeMessage
    }

    override fun onInterceptBeforeShow(message: ChannelMessage): Boolean {
        // Posting queues the callback instead of running it now, so it runs after this returns;
        // whether to intercept is still decided by the base class.
        mainHandler.post(beforeChannelMessageShow)
        return super.onInterceptBeforeShow(message)
    }
}
