/*
 * Replaces bracketed image-key placeholders for a message's common medals with image spans, or
 * strips them when no drawable can be loaded. For each non-null medal it looks up a resource id
 * from the key, loads the drawable through LiveRoomLoadDrawableWrapper and edits the given builder
 * in place. When a placeholder is removed, the message's medals buffer and text are trimmed as
 * well.
 */
package com.yy.mobile.ui.publicchat.model.medal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.liveapi.LiveChannelApi;
import com.yy.mobile.ui.publicchat.model.medal.utils.MedalMargin;
import com.yy.mobile.ui.utils.RangeUtils;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.channel.ChatMedalInfo;


public class ChatMedalSpanHelper {

    public static SpannableStringBuilder getSpannable(Context context, SpannableStringBuilder spannableStr, ChannelMessage medalEntryBase) {
        String textStr = spannableStr.toString();
        for (ChatMedalInfo chatMedalInfo : medalEntryBase.commonMedals) {
            if (chatMedalInfo == null) {
                continue;
            }
            String imgKey = chatMedalInfo.imgKey;
            int resId = CoreApiManager.getInstance().getApi(LiveChannelApi.class).getChatMedalImgId(imgKey);
            // For a key abc the placeholder is [abc]; only its first occurrence in the text is
            // handled.
            String plainImgKey = new StringBuilder().append("[").append(imgKey).append("]").toString();
            Drawable resDrawable = LiveRoomLoadDrawableWrapper.INSTANCE.getDrawableWithCache(BasicConfig.getInstance().getAppContext(), resId);

            // When the key is absent, start is -1 and end is meaningless, so both are used only
            // behind the start check.
            int start = textStr.indexOf(plainImgKey);
            int end = start + plainImgKey.length();
            if (start >= 0) {
                if (resDrawable != null && RangeUtils.isSafeRange(start, end, spannableStr.length())) {
                    resDrawable.setBounds(0, 0, resDrawable.getIntrinsicWidth(), resDrawable.getIntrinsicHeight());
                    int left = MedalMargin.getMedalMarginLeft(textStr, start);
                    int right = MedalMargin.getMedalMarginRight(textStr, start + plainImgKey.length());
                    spannableStr.setSpan(new CustomImageSpan(resDrawable, 2
                            , DisplayUtils2.convertDpToPixel(left, context)
                            , DisplayUtils2.convertDpToPixel(right, context)), start, end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    // No usable image: drop the placeholder from the text
                    spannableStr.replace(start, end, "");
                    // Refreshed after each removal so that later indexOf results match the offsets
                    // of the shortened builder.
                    textStr = spannableStr.toString();
                    // The medals buffer is trimmed only when it reaches end, while String.replace
                    // on text removes every occurrence of the placeholder.
                    if (medalEntryBase.medals.length() >= end) {
                        medalEntryBase.medals.replace(start, end, "");
                    }
                    medalEntryBase.text = medalEntryBase.text.replace(plainImgKey, "");
                }
            }
        }

        return spannableStr;
    }

}
