/*
 * Chat parser that enables extra rich text features and installs a medal registry whose base
 * spannable step delegates to removeMedalNote. It overrides how gift, notice, custom, nickname and
 * enter messages are styled. Gift lines get an enlarged combo count and, in filter mode 1,
 * coloured text. Nicknames get a colour plus a click span, and notices containing 来了 have their
 * tail dimmed. Message and nickname colours both come from commonMessageColor.
 */
package com.teldafen.mobile.heytap.publicchat.privilege

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.richtext.RichTextManager
import com.yy.mobile.ui.publicchat.EnterChannelMessage
import com.yy.mobile.ui.publicchat.NickClickableSpan
import com.yy.mobile.ui.publicchat.handler.PublicChatMessageHelper
import com.yy.mobile.ui.publicchat.model.parser.PublicChatBaseParser
import com.yy.mobile.util.log.MLog
import com.garvato.core.channel.ChannelMessage
import com.garvato.core.gift.GiftChannelMessage
import com.garvato.core.gift.GiftConfigParser
import com.garvato.core.medal.MedalBaseEntry

class OPPublicChatParser : PublicChatBaseParser() {

    /**
     * commonMessageColor feeds getMessageColor and getNickColor; OPPublicChatLiveModel uses
     * ruleNoticeMessageColor for notices.
     */
    companion object colors {
        const val TAG = "OPPublicChatParser"

        fun commonMessageColor() = Color.parseColor("#FDB600")

        fun ruleNoticeMessageColor() = Color.parseColor("#FDB600")
    }

    init {
        // Adds these to whatever features the base class already holds, so its rich text handling
        // covers them.
        features.add(RichTextManager.Feature.CHANNELAIRTICKET)
        features.add(RichTextManager.Feature.EMOTICON)
        features.add(RichTextManager.Feature.GROUPTICKET)
        features.add(RichTextManager.Feature.NOBLEEMOTION)
        features.add(RichTextManager.Feature.NOBLEGIFEMOTION)

        // Replaces the inherited medal parser; initModelType is then called on this new instance.
        medalParser = object : PrivilegeMedalRegistry() {
            override fun applyBaseSpannable(
                spannable: SpannableStringBuilder,
                message: ChannelMessage,
                entity: MedalBaseEntry
            ) = removeMedalNote(spannable, message, entity)
        }

        //属性初始化
        medalParser.initModelType()
    }

    // 构建礼物消息的富文本：放大连击数量并设置礼物文字颜色
    @SuppressLint("CheckResult")
    override fun parseGiftMessage(giftChannelMessage: GiftChannelMessage?, i: Int, str: String?) {
        // Leaves the spannable unset when the message or context is missing, or when no base span
        // can be built.
        if (null == giftChannelMessage || null == mContext) return
        val giftSpan = giftChannelMessage.getSpannableString(
            mContext,
            R.drawable.lr_ic_default_gift,
            R.drawable.xunzhang_default_bitmap,
            iconSize,
            iconSize
        ) ?: return
        //在此，针对ComboGift的尺寸进行处理
        if (giftChannelMessage.type == GiftChannelMessage.GiftType.ComboGift) {
            // Example: text "rose X10组" gives comboIndex 5 and groupIndex 8, so [6, 8), the digits
            // "10", is drawn at 19dip; the check skips it when 组 is missing or directly follows X.
            val comboIndex = giftChannelMessage.text.lastIndexOf("X")
            val groupIndex = giftChannelMessage.text.lastIndexOf("组")
            if ((comboIndex + 1) < groupIndex && groupIndex <= giftSpan.length) {
                giftSpan.setSpan(
                    AbsoluteSizeSpan(19, true),
                    (comboIndex + 1),
                    groupIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        try {
            //此处统一设置nickSpanColor
            giftChannelMessage.nickSpanColor = getNickColor()
            // Mode 1 colours the body from the end of medals plus nickname to the text length,
            // clamped so start never passes end; e.g. no medals, nickname "Ann" and a 12-char text
            // give [3, 12).
            if (chatFilterType == 1) {
                var firstColorIndex = (if (TextUtils.isEmpty(giftChannelMessage.medals)) 0 else giftChannelMessage.medals.length) + if (TextUtils.isEmpty(
                        giftChannelMessage.nickname
                    )
                ) 0 else giftChannelMessage.nickname.length
                val lastColorIndex =
                    if (TextUtils.isEmpty(giftChannelMessage.text)) 0 else giftChannelMessage.text.length
                if (firstColorIndex > lastColorIndex) {
                    firstColorIndex = lastColorIndex
                }
                val giftConfig = GiftConfigParser.getInstance()
                    .getGiftConfigBeanById(giftChannelMessage.giftTypeId)
                // Gifts whose config has business 18 get the fixed colour over the body; others,
                // or those without config, get the message colour plus a second span from the
                // first lowercase x to the end.
                if (null != giftConfig && giftConfig.business == 18) { //business为18的礼物做特殊处理
                    giftSpan.setSpan(
                        ForegroundColorSpan(Color.parseColor("#FDB600")),
                        firstColorIndex,
                        lastColorIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else {
                    giftSpan.setSpan(
                        ForegroundColorSpan(getMessageColor(giftChannelMessage)),
                        firstColorIndex,
                        lastColorIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // With no lowercase x this is -1, setSpan throws, and the catch below logs it,
                    // keeping the spans already set.
                    val xIndex = giftChannelMessage.text.indexOf("x")
                    giftSpan.setSpan(
                        ForegroundColorSpan(Color.parseColor("#FDB600")),
                        xIndex,
                        lastColorIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        } catch (e: Throwable) {
            MLog.error(TAG, e)
        }
        // Still runs after a caught error, so the header is added to whatever span was built.
        giftChannelMessage.spannable = parseMessageHeader(giftChannelMessage, giftSpan)
    }

    override fun getMessageColor(message: ChannelMessage?) = commonMessageColor()

    override fun getNickColor() = commonMessageColor()

    override fun nicknameClick(
        message: ChannelMessage?,
        spannable: SpannableStringBuilder?
    ): SpannableStringBuilder? {
        // Returns null, not the input, when an argument or the context is missing.
        if (null == message || null == spannable || null == mContext) {
            return null
        }
        if (message.nickname.length > 0) {
            // An empty nickNameColor falls back to a fixed default; otherwise the string is parsed
            // as a colour.
            val color = if (message.nickNameColor.length == 0)
                Color.parseColor("#AFFFFFFF") else Color.parseColor(message.nickNameColor)
            // Uses the first match of the nickname; if it is absent, startIdx is -1, only a log
            // line is written, no span is set, and the builder is still returned.
            val startIdx = spannable.toString().indexOf(message.nickname)
            val endIdx = startIdx + message.nickname.length
            if (startIdx >= 0 && endIdx <= spannable.toString().length) {
                spannable.setSpan(
                    ForegroundColorSpan(color),
                    startIdx,
                    endIdx,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                MLog.info(TAG, "Message sp value = " + spannable)
            }
            // Built from the sender uid, the tail map's hdid entry, the chosen colour and
            // isOtherChannelMessage for the message's sid.
            val nickClick = NickClickableSpan(
                true,
                message.uid,
                message.tailMap.get("hdid"),
                color,
                isOtherChannelMessage(message.sid)
            )
            if (startIdx >= 0 && endIdx <= spannable.toString().length) {
                spannable.setSpan(
                    nickClick,
                    startIdx,
                    endIdx,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannable
    }

    override fun getTypedSpannable(
        msgType: ChannelMessage.ChannelMsgType?,
        message: ChannelMessage?
    ): SpannableStringBuilder? {
        when (msgType) {
            ChannelMessage.ChannelMsgType.NOTICE_MESSAGE_TYPE ->
                if (message?.text?.contains("来了") == true) {
                    // Dims the last two characters, the length of 来了, and returns the existing
                    // builder without calling super; other notices and types fall through to the
                    // base class.
                    val startIdx = message.spannable.toString().length - 2
                    val endIdx = message.spannable.toString().length
                    message.spannable?.setSpan(
                        ForegroundColorSpan(Color.parseColor("#80FFFFFF")),
                        startIdx,
                        endIdx,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    return message.spannable
                }
            else -> {}
        }
        return super.getTypedSpannable(msgType, message)
    }

    override fun handleCustomsMessage(message: ChannelMessage?): ChannelMessage? {
        // Drops any spans the message had and colours its whole text with the common colour.
        message?.spannable = SpannableStringBuilder(message?.text)
        val endIdx = message?.spannable.toString().length
        message?.spannable?.setSpan(
            ForegroundColorSpan(commonMessageColor()),
            0,
            endIdx,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return message
    }

    override fun getNameSeparator() = "  "

    override fun parse(message: ChannelMessage): Boolean {
        if (message is EnterChannelMessage) {
            // Enter messages get their spannable from the helper, with the suffix, before the base
            // parse runs.
            message.spannable = PublicChatMessageHelper.generateEnterSpannable(message, "  来了")
        }
        return super.parse(message)
    }
}
