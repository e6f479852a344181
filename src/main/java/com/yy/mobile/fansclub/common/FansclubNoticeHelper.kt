/*
 * Turns a fan-club open-up event into a channel notice and appends it to the channel message list.
 * The Base64 message is decoded as UTF-8 into the notice text, the Base64 "uname" extra becomes
 * the nickname, and "uid" becomes the sender uid. Medal and user-level extras go into a
 * PenetrateInfoEntry value map. MedalCenter then combines that map with the message before the
 * highlighted spannable is built and the message is handed to the channel link core.
 */
package com.yy.mobile.fansclub.common

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Base64
import com.yy.mobile.util.StringUtils
import com.garvato.core.CoreManagerBase
import com.garvato.core.channel.ChannelMessage
import com.garvato.core.channel.NoticeMessage
import com.garvato.core.medal.MedalCenter
import com.garvato.core.medal.PenetrateInfoEntry
import java.util.HashMap
import kotlin.text.Charsets

class FansclubNoticeHelper {
  companion object {
    @JvmStatic
    fun onUserOpenUpNotice(msg: String, extendInfo: Map<String, String>) {
      val bytes = Base64.decode(msg, Base64.DEFAULT)
      val nickname = String(bytes, charset = Charsets.UTF_8)
      val bytes2 =  extendInfo.get("uname")
      val userName = String(Base64.decode(bytes2, Base64.DEFAULT), charset = Charsets.UTF_8)
      val entry = PenetrateInfoEntry();
      val noticeMessage = NoticeMessage().apply {
        channelMessageType = ChannelMessage.ChannelMsgType.NOTICE_MESSAGE_TYPE
        this.nickname = userName
        text = nickname
        uid = StringUtils.safeParseLong(extendInfo["uid"])
      }

      if (entry.values == null) {
        entry.values = HashMap()
      }
      // The medal level and fan-club name are attached only when medalLevel parses to a number
      // above zero.
      if (StringUtils.safeParseInt(extendInfo["medalLevel"]) > 0) {
        entry.values.put("heytap_fansclub_level", extendInfo["medalLevel"])
        entry.values.put("heytap_fansclub_medal_name", extendInfo["fanClub"])
      }
      if (StringUtils.safeParseInt(extendInfo["userLevel"]) > 0) {
        // When isRed parses as true the red colour is stored; otherwise an empty string is stored
        // under the colour key.
        val color = if (StringUtils.safeParseBoolean(extendInfo["isRed"])) "#FF3649" else ""
        entry.values.put("op_privilege_nick_color", color);
        entry.values.put("op_privilege_user_level", extendInfo["userLevel"])
      }

      // This runs before the spannable below, which reads formatNick from the same message.
      MedalCenter.getInstance().createMedalEntry(noticeMessage, entry);
      noticeMessage.run {
        // highlight only the message text after the nick
        val spannable = SpannableStringBuilder(this.formatNick).append(" ").append(this.text)
        // The span starts at the total length minus the text length. For example, formatNick "Ann"
        // (3) plus " " plus text "hi" (2) gives length 6, so the span covers 4..6, only "hi".
        spannable.setSpan(
          ForegroundColorSpan(Color.parseColor("#FDB600")),
          spannable.length - this.text.length,
          spannable.length,
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        noticeMessage.spannable = spannable
      }
      CoreManagerBase.getChannelLinkCore().appendChannelMsg(noticeMessage)

    }
  }
}
