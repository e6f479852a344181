/*
 * Turns each common medal placeholder in the chat text into an image span, or strips the
 * placeholder when no image can be shown. Each non-null medal in message.commonMedals is looked up
 * as the token "[" + imgKey + "]". A found token with a drawable and a valid range gets a
 * CustomImageSpan. Otherwise the token is deleted from the builder, from message.medals and from
 * message.text so the three stay aligned.
 */
package com.yy.mobile.ui.publicchat.model.medal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.liveapi.LiveChannelApi;
import com.yy.mobile.ui.publicchat.model.medal.helper.SpanPositionHelper;
import com.yy.mobile.ui.utils.SpanUtils;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.channel.ChatMedalInfo;

/**
 * @description 通用徽章spanner
 */

public class CommonMedalSpanner {
    public static SpannableStringBuilder appendCommonMedals(Context context, SpannableStringBuilder builder, ChannelMessage message) {
        int imgResId;
        Drawable drawable;
        String medalKey;
        String it;
        // Positions are searched in the text as it is after earlier medals were removed.
        String originalMessageContent = builder.toString();
        // Null entries are skipped, and only the first occurrence of each token in the text is
        // handled.
        for (ChatMedalInfo chatMedalInfo : message.commonMedals) {
            if (chatMedalInfo == null) {
                continue;
            }
            medalKey = chatMedalInfo.imgKey;
            // The image resource id comes from the channel API keyed by imgKey, and the drawable
            // is then loaded through a cache.
            imgResId = CoreApiManager.getInstance().getApi(LiveChannelApi.class).getChannelState(medalKey);
            it = "[" + medalKey + "]";
            drawable = LiveRoomLoadDrawableWrapper.INSTANCE.getDrawableWithCache(BasicConfig.getInstance().getAppContext(), imgResId);
            // medalEnd only means something once medalStart is non-negative; in "ab[x]c" the token
            // "[x]" gives start 2 and end 5.
            int medalStart = originalMessageContent.indexOf(it);
            int medalEnd = medalStart + it.length();
            if (medalStart < 0) {
                continue;
            } else if (drawable != null && SpanUtils.isRangeValid(medalStart, medalEnd, builder.length())) {
                // Bounds use the drawable's own intrinsic size, and the dp offsets from
                // SpanPositionHelper reach the span as pixel values.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                int offset = SpanPositionHelper.startOffset(originalMessageContent, medalStart);
                final int endOffset = SpanPositionHelper.endOffset(originalMessageContent, medalStart + it.length());
                CustomImageSpan span = new CustomImageSpan(drawable, 2, DisplayUtils2.convertDpToPixel(offset, context), DisplayUtils2.convertDpToPixel(endOffset, context));
                builder.setSpan(span, medalStart, medalEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // Deleting the token shifts every later character, so the snapshot is refreshed;
                // "ab[x]c" becomes "abc", and a later token at index 6 moves to 3.
                builder.replace(medalStart, medalEnd, "");
                originalMessageContent = builder.toString();
                // message.medals is trimmed only when it is long enough to hold the range, which
                // avoids an index error on a shorter string.
                if (message.medals.length() >= medalEnd) {
                    message.medals.replace(medalStart, medalEnd, "");
                }
                // String.replace removes every occurrence of the token from message.text, not just
                // the first.
                message.text = message.text.replace(it, "");
            }
        }
        return builder;
    }
}
