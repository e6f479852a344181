/*
 * Static helpers for public chat rendering. The main one builds the styled line shown when a user
 * enters: it appends tail-light medal notes to the nickname, makes the nickname clickable, tints
 * the whole line, and swaps a "[knight]" placeholder for a medal icon. The other helpers load
 * sized icon drawables, check whether a channel id is a subscribed extra channel, and unescape XML
 * entities. No state is shared between calls except the precomputed icon size.
 */
package com.yy.mobile.ui.publicchat.handler;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.publicchat.NickClickableSpan;
import com.yy.mobile.ui.publicchat.model.medal.LiveRoomLoadDrawableWrapper;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.basechannel.JoiningChannelCore;
import com.garvato.core.cavalier.CavalierService;
import com.garvato.core.cavalier.TaskCoreProxy;
import com.garvato.core.cavalier.TaskProtocol;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.config.ConfigLayout;
import com.garvato.core.medal.MedalBaseEntry;
import com.garvato.core.medal.MedalTailEntry;

import java.util.HashMap;
import java.util.Map;

public final class PublicChatMessageHelper {

    /**
     * Medal icon edge length in pixels, computed once from 16 dp when the class loads, so the app
     * context must already be available by then.
     */
    private static int medalIconSize = (int)DisplayUtils2.convertDpToPixel(16, BasicConfig.getInstance().getAppContext());

    public static SpannableStringBuilder generateEnterSpannable(ChannelMessage channelMessage, String wholeEnter) {
        // A null wholeEnter is not handled here and will throw, while an empty one falls back to
        // the default suffix.
        if (wholeEnter.isEmpty()) {
            wholeEnter =" 来了";
        }
        if (channelMessage == null){
            return new SpannableStringBuilder(wholeEnter);
        }
        StringBuilder nicknameBuilder = new StringBuilder(channelMessage.nickname);

        // Stays 0 unless a tail-light medal is found, and the knight icon step below is skipped in
        // that case. With several tail-light medals, the last one iterated sets the value.
        int maxPriority = 0;
        for (HashMap<Integer,MedalBaseEntry> medalTypeMap : channelMessage.medalEntryList.values()) {
            for (Map.Entry<Integer,MedalBaseEntry> medalBaseEntry : medalTypeMap.entrySet()) {
                MedalBaseEntry medalEntry = medalBaseEntry.getValue();
                // 尾灯勋章
                if (medalEntry.getParserType() == 5) {
                    nicknameBuilder.append(medalEntry.getNote());
                    maxPriority = ((MedalTailEntry)medalEntry).getUserMedalWallMaxPriorityId();
                }
            }
        }

        nicknameBuilder.append(wholeEnter);
        String finalWholeEnter = nicknameBuilder.toString();
        String from = "";
        if (channelMessage.tailMap.containsKey("from")) {
            from = channelMessage.tailMap.get("from");
        }
        // Entries coming from the nearby-live source get a fixed prefix. Because of it, the
        // nickname span below has to be found by search rather than assumed to start at 0.
        if ("near_by_live".equals(from)) {
            finalWholeEnter = "附近的 " + finalWholeEnter;
        }

        SpannableStringBuilder spannable = new SpannableStringBuilder(finalWholeEnter);

        // The first occurrence of the nickname marks the clickable range. For example, with
        // nickname "Amy" and the 4-character prefix "附近的 " in front, start is 4 and end is 7.
        int start = spannable.toString().indexOf(channelMessage.nickname);
        int end = channelMessage.nickname.length() + start;

        // The bounds check keeps setSpan from throwing when the nickname is not found and start is
        // -1.
        if (start >= 0 && end <= spannable.toString().length())
            spannable.setSpan(
                new NickClickableSpan(true, channelMessage.uid,
                    channelMessage.tailMap.get("hdid"),isOtherChannelMessage(channelMessage.sid)),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The color span covers the whole line, nickname included, and is added after the
        // clickable span.
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#6DEAFF")),
            0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (maxPriority > 0) {
            int knightIndex = spannable.toString().indexOf("[knight]");
            // The icon is placed only if an appended medal note contains the literal "[knight]".
            // Its 8 characters are replaced by the image span, so "Bob[knight] 来了" puts the span
            // over offsets 3 to 11.
            if (knightIndex > -1) {
                Drawable drawable = null;
                String url = CoreManagerBase.getCore(CavalierService.class).getMedalIdUrl(maxPriority, TaskProtocol.MEDAL_TYPE.MOB_TAILLIGHT);
                int topMargin = ConfigLayout.PADDING_6DP;
                int padding = ConfigLayout.PADDING_3DP;
                if (!TextUtils.isEmpty(url)) {
                    drawable = TaskCoreProxy.newInstance().getMedalDrawableByUrl(url);
                }

                if (null != drawable) {
                    drawable.setBounds(0, 0, medalIconSize, medalIconSize);
                } else {
                    topMargin = 0;
                    padding = 0;
                    drawable = LiveRoomLoadDrawableWrapper.INSTANCE.getDrawableWithCache(BasicConfig.getInstance().getAppContext(), R.drawable.xunzhang_default_bitmap);
                    if (null != drawable) {
                        drawable.setBounds(0, 0, 1, 1);
                    }
                }
                CustomImageSpan customImageSpan = new CustomImageSpan(drawable, 2, padding, topMargin);
                spannable.setSpan(customImageSpan, knightIndex, knightIndex + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return spannable;
    }

    public static Drawable createBusinessIconDrawable(int bundleResId, int width, int height) {
        // Zero for the resource or either size returns null without loading anything. Negative
        // sizes pass this check but skip setBounds below.
        if (bundleResId == 0 || width == 0 || height == 0) {
            return null;
        }

        Drawable drawable = LiveRoomLoadDrawableWrapper.INSTANCE.getDrawableWithCache(BasicConfig.getInstance().getAppContext(), bundleResId);
        if (null != drawable && width > 0 && height > 0) {
            // Width and height are taken as dp and converted to pixels before the bounds are
            // applied.
            drawable.setBounds(0, 0, (int)(DisplayUtils2.convertDpToPixel(width, BasicConfig.getInstance().getAppContext())),
                (int)(DisplayUtils2.convertDpToPixel(height, BasicConfig.getInstance().getAppContext())));
        }
        return drawable;
    }

    public static boolean isOtherChannelMessage(long sid) {
        // Assumes the channel link core is a JoiningChannelCore; the cast throws otherwise. A
        // message counts as "other channel" when its sid is in the subscribed multi-channel list.
        JoiningChannelCore channelCore = (JoiningChannelCore)CoreManagerBase.getChannelLinkCore();
        return (channelCore.getSubscribedMutiChannelSSidList().contains(sid));
    }

    public static boolean isShowIcon(ChannelMessage msg) {
        return true;
    }
    public static String fixXmlString(String xml) {
        if (xml != null && xml.length() != 0) {
            try {
                // The four entities are replaced in a fixed order. Any failure is logged, and the
                // input is then returned as far as it was processed.
                xml =  xml.replaceAll("&lt;", "<");
                xml =  xml.replaceAll("&gt;", ">");
                xml =  xml.replaceAll("&apos;", "'");
                xml =  xml.replaceAll("&quot;", "\"");
            } catch (Throwable ex) {
                MLog.error("XmlFilter", "fixXmlString error!" + ex);
            }
        }
        return xml;
    }
}
