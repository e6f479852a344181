/*
 * Adjusts how public chat messages become styled text. It overrides three hooks of
 * PublicChatParser and passes every other case to the superclass. Combo gift messages get their
 * gift text and recipient name coloured gold. Nickname click spans for enter-channel and
 * noble-talk messages go only to the current top mic user. Noble-talk messages are never skipped.
 */
package com.yy.mobile.ui.publicchat.model.parser;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.publicchat.NSEnterChannelMessage;
import com.yy.mobile.ui.publicchat.NickClickableSpan;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.gift.GiftChannelMessage;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.noble.NobleTalkChannelMessage;

public class NSPublicChatParser extends PublicChatParser {
    private static final String TAG = "NSPublicChatParser";

    @SuppressLint("CheckResult")
    @Override
    protected void formatGiftMessage(GiftChannelMessage giftChannelMessage, int nickSpanColor,
            String nickSpanColorHex) {
        if (giftChannelMessage == null || mContext == null) {
            return;
        }
        // Only combo gifts are formatted here. This branch returns even when no spannable was
        // built, so the superclass never formats a combo gift.
        if (giftChannelMessage.type == GiftChannelMessage.GiftType.ComboGift) {
            SpannableStringBuilder spannableString = giftChannelMessage
                    .getSpannableString(mContext, R.drawable.lr_ic_default_gift, R.drawable.xunzhang_default_bitmap,
                            mIconSize, mIconSize);
            if (spannableString != null) {
                giftChannelMessage.nickSpanColor = Color.parseColor("#f9ba17");
                // setSpan throws when a range falls outside the text. That exception is caught and
                // logged, and processSpannable still runs on whatever spans were applied.
                try {
                    // Adds the lengths of medals, nickname and tail, counting null or empty parts
                    // as 0. For example, medals of 2, nickname of 5 and no tail give start 7.
                    int start = 0 + (TextUtils.isEmpty(giftChannelMessage.medals) ? 0
                            : giftChannelMessage.medals.length()) + (TextUtils.isEmpty(giftChannelMessage.nickname) ? 0
                            : giftChannelMessage.nickname.length()) + (TextUtils.isEmpty(giftChannelMessage.tail) ? 0
                            : giftChannelMessage.tail.length());
                    // The second span begins 3 characters after start. With start 7 it begins at
                    // 10 and runs for toName's length, so a 4-character name covers 10 to 14.
                    int start2 = start + 3;
                    // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge
                    // does not take the colour. This span covers text's length from start.
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#f9ba17")), start,
                            (TextUtils.isEmpty(giftChannelMessage.text) ? 0
                                    : giftChannelMessage.text.length()) + start, 33);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#f9ba17")), start2,
                            (TextUtils.isEmpty(giftChannelMessage.toName) ? 0
                                    : giftChannelMessage.toName.length()) + start2, 33);
                } catch (Throwable e) {
                    MLog.error(TAG, e);
                }
                // The processed result replaces the message's spannable. Callers read the styled
                // text from that field.
                giftChannelMessage.spannable = processSpannable(giftChannelMessage, spannableString);
            }
            return;
        }
        super.formatGiftMessage(giftChannelMessage, nickSpanColor, nickSpanColorHex);
    }

    @Override
    public SpannableStringBuilder nicknameClick(ChannelMessage channelMessage, SpannableStringBuilder spannable) {
        // Only enter-channel and noble-talk messages get the custom nickname span. All others use
        // the superclass behaviour.
        if (!(channelMessage instanceof NSEnterChannelMessage)
                && !(channelMessage instanceof NobleTalkChannelMessage)) {
            return super.nicknameClick(channelMessage, spannable);
        }
        if (!TextUtils.isEmpty(channelMessage.nickname) && channelMessage.nickname.length() > 0) {
            // The nickname span sits right after the medals. Medals of length 2 and a nickname of
            // length 4 give the range 2 to 6.
            int start = 0 + (TextUtils.isEmpty(channelMessage.medals) ? 0 : channelMessage.medals.length());
            int end = channelMessage.nickname.length() + start;
            int nickSpanColor = Color.parseColor("#f9ba17");
            // The clickable span is added only when the sender's uid equals the current top mic
            // id. Otherwise the spannable comes back unchanged.
            if (CoreManagerBase.getChannelLinkCore().getCurrentTopMicId() == channelMessage.uid) {
                NickClickableSpan nickClickableSpan = new NickClickableSpan(true, channelMessage.uid,
                        channelMessage.tailMap.get("hdid"), nickSpanColor, isOtherChannelMessage(channelMessage.sid));
                if (start < end) {
                    spannable.setSpan(nickClickableSpan, start, end, 33);
                }
            }
        }
        return spannable;
    }

    @Override
    protected boolean shouldSkipMessage(ChannelMessage channelMessage) {
        // Noble-talk messages are always kept. Every other type follows the superclass rule.
        if (channelMessage instanceof NobleTalkChannelMessage) {
            return false;
        }
        return super.shouldSkipMessage(channelMessage);
    }
}
