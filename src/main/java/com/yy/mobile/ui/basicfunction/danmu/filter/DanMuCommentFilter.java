/*
 * Singleton filter for the comment-channel danmu that decides which channel messages it intercepts
 * and turns a public chat message into styled rich text. intercept lets only free-gift messages
 * through. interceptAnchorLiveFilter applies that test only after setCanFilterUserInfo(true) has
 * been called. getSpannable builds a string of placeholder tags, an optional trimmed nickname and
 * the text, then passes it to the rich text helpers, which replace the tags and colour the
 * nickname. It writes noble levels and the trimmed nickname back into the message it is given.
 */
package com.yy.mobile.ui.basicfunction.danmu.filter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.yy.live.module.giftdanmu.RichTextFilterManager;
import com.yy.mobile.richtext.RichTextManager;
import com.yy.mobile.ui.publicchat.util.RichTextUtil;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.channel.PublicChatMessage;
import com.garvato.core.gift.GiftChannelMessage;
import com.garvato.core.medal.MedalBaseEntry;
import com.garvato.core.medal.MedalNobleEntry;

import java.util.HashMap;
import java.util.List;

/**
 * @description, 评论通道弹幕过滤器
 * <br> [弹幕][弹幕过滤]
 */
public enum DanMuCommentFilter {
    INSTANCE;

    private static final String TAG = "DanMuCommentFilter";
    /**
     * Off by default, so interceptAnchorLiveFilter returns false until setCanFilterUserInfo(true)
     * is called.
     */
    private boolean filterUserInfo = false;
    // 昵称最大显示长度
    private int nickLength = 7;

    /**
     * 是否拦截
     *
     * @param msg
     * @return true 拦截
     */
    public boolean intercept(ChannelMessage msg) {
        // Only a GiftChannelMessage of type FreeGift returns false; every other message, including
        // any non-gift message, returns true.
        if (msg instanceof GiftChannelMessage) {
            if (((GiftChannelMessage) msg).type == GiftChannelMessage.GiftType.FreeGift) {
                return false;
            }
        }
        return true;
    }

    public Spannable getSpannable(Context context, ChannelMessage msg, List<RichTextManager.Feature> featureList) {
        // Only common public chat messages are rendered; anything else yields null, so callers
        // must handle a null span.
        boolean normal = msg.channelMessageType == ChannelMessage.ChannelMsgType.COMMON_MESSAGE_TYPE && msg instanceof PublicChatMessage;
        if (!normal) {
            MLog.info(TAG, "[getSpannable] skip msg: %s", msg);
            return null;
        }
        MLog.info(TAG, "[getSpannable] message: %s", msg);

        StringBuilder builder = new StringBuilder();
        // 贵族勋章信息
        HashMap<Integer, MedalBaseEntry> medalMap = msg.medalEntryList.get(1);
        // When a noble medal entry is present, its levels overwrite the message's nobleLevel and
        // vulgarLevel, so the checks below and the later noble parsing use them.
        if (medalMap != null) {
            MedalNobleEntry nobleEntry = (MedalNobleEntry) medalMap.get(1);
            msg.nobleLevel = nobleEntry.getNobleLevel();
            msg.vulgarLevel = nobleEntry.getVulgarLevel();
        }
        boolean isCommonUser = true;
        // Noble and admin users get placeholder tags and their nickname; a common user's line is
        // just a space and the text, with no nickname.
        if (msg.nobleLevel > 0 || msg.vulgarLevel > 0) {
            builder.append("[noblelv]");
            isCommonUser = false;
        }
        if (CoreManagerBase.getChannelLinkCore().getChannelAdminRoles(msg.uid) != null) {
            builder.append("[role]");
            isCommonUser = false;
        }
        if (!isCommonUser) {
            // With nickLength 7, a 10-character nickname keeps its first 7 characters; the cut is
            // written back into msg.nickname.
            if (msg.nickname != null && msg.nickname.length() > nickLength) {
                msg.nickname = msg.nickname.substring(0, nickLength);
            }
            builder.append(msg.nickname);
        }
        builder.append(" " + msg.pureText);

        // Features are applied to the tagged text first, then the noble and role placeholders are
        // filled on the same span, then the nickname is drawn in cyan and the text in white.
        SpannableStringBuilder span = new SpannableStringBuilder(RichTextFilterManager.getSpannableString(context, builder, featureList));
        RichTextUtil.parseNobleLevel(msg, span, true);
        RichTextUtil.parseRoleLevel(msg, span, true);
        // 昵称文字颜色
        int nickTextColor = Color.parseColor("#6DEAFF");
        int textColor = Color.parseColor("#ffffff");
        RichTextUtil.parseNickname(msg, span, nickTextColor, textColor);

        MLog.info(TAG, "[getSpannable] span=" + span);
        return span;
    }

    public boolean isNormalPeople(ChannelMessage item) {
        // Same noble-or-admin test as getSpannable, but it reads only the levels already on the
        // message and never looks at medals.
        boolean isCommonUser = item.nobleLevel <= 0 && item.vulgarLevel <= 0;

        if (CoreManagerBase.getChannelLinkCore().getChannelAdminRoles(item.uid) != null) {
            isCommonUser = false;
        }
        return isCommonUser;
    }

    public void setCanFilterUserInfo(boolean filter) {
        filterUserInfo = filter;
    }

    public boolean interceptAnchorLiveFilter(ChannelMessage msg) {
        // Intercepts only when the flag is set and intercept also returns true.
        return filterUserInfo && intercept(msg);
    }
}
