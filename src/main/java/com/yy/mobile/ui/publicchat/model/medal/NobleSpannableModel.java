/*
 * Renders a noble medal by finding the entry's note text in the message and either covering it
 * with a noble icon span or deleting it. The icon comes from the noble level, or from the vulgar
 * level when the noble level is not positive. It is drawn only when the sender's uid is outside
 * the extra uid list, a drawable was loaded and the range fits the builder.
 */
package com.yy.mobile.ui.publicchat.model.medal;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.yy.mobile.ui.publicchat.model.medal.helper.SpanPositionHelper;
import com.yy.mobile.ui.utils.SpanUtils;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.config.NobleMedalConfig;
import com.garvato.core.medal.MedalBaseEntry;
import com.garvato.core.medal.MedalNobleEntry;

/**
 * <p>
 * 功能：贵族徽章
 * package: com.yy.mobile.ui.publicchat.model.medal
 *
 */
public class NobleSpannableModel extends BaseSpannableModel {

    @Override
    public Spannable buildSpannable(ChannelMessage message, Spannable spannable, MedalBaseEntry entry) {
        return buildNobleSpannable(message, spannable, entry);
    }

    /**
     * 构建贵族徽章spannable
     *
     * @param message  message
     * @param spannable spannable
     * @param entry    entry
     *
     * @return spannable
     */
    public SpannableStringBuilder buildNobleSpannable(ChannelMessage message, Spannable spannable, MedalBaseEntry entry) {
        // Must run first, since isIcnShow decides below whether the icon may be drawn.
        updateIconVisibility(message);
        // The cast relies on only noble entries arriving here, as type 1 is the type mapped to
        // this class.
        final MedalNobleEntry entryBase = (MedalNobleEntry) entry;
        SpannableStringBuilder builder = (SpannableStringBuilder) spannable;
        String originalMessageContent = spannable.toString();
        // Only the first occurrence of the note is matched; for note "<n>" at the start,
        // startIndex is 0 and endIndex 3.
        int startIndex = builder.toString().indexOf(entryBase.getNote());
        int endIndex = startIndex + entryBase.getNote().length();
        if (startIndex > -1) { //如果返回-1表示不存在
            Drawable drawable = null;
            int id = 0;
            if (entryBase.getNobleLevel() > 0) { //普通贵族
                id = NobleMedalConfig.getMedalResId(entryBase.getNobleLevel());
            } else { //市井贵族
                id = NobleMedalConfig.getMedalResId(entryBase.getVulgarLevel());
            }
            // With an id of 0 or less no drawable is loaded, so the note is removed below.
            if (id > 0) {
                MLog.info("test","is vivo in andoid M and workThread: resId : %d", id);
                drawable = LiveRoomLoadDrawableWrapper.INSTANCE.getDrawableWithCache(mContext, id);
            }
            if (isIcnShow && drawable != null && SpanUtils.isRangeValid(startIndex, endIndex, builder.length())) {
                // Unlike common medals, noble icons use the fixed configured size rather than the
                // drawable's own size.
                drawable.setBounds(0, 0, NobleMedalConfig.ICON_WIDTH, NobleMedalConfig.ICON_HEIGHT);
                int offset = SpanPositionHelper.startOffset(originalMessageContent, startIndex);
                final int endOffset = SpanPositionHelper.endOffset(originalMessageContent, startIndex + entryBase.getNote().length());
                CustomImageSpan span = new CustomImageSpan(drawable, 2, DisplayUtils2.convertDpToPixel(offset, mContext), DisplayUtils2.convertDpToPixel(endOffset, mContext));
                // spannable and builder are the same object, so the span lands in the returned
                // builder.
                spannable.setSpan(span, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // The note is removed from the builder and from message.medals over the same
                // range, while message.text loses every occurrence through String.replace.
                builder.replace(startIndex, startIndex + entryBase.getNote().length(), "");

                message.medals.replace(startIndex, endIndex, "");
                message.text = message.text.replace(entryBase.getNote(), "");
            }
        }
        return builder;
    }
}
