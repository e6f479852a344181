/*
 * Draws the sender's role badge, looked up by uid, as an image span at 16dp square. The spacing
 * value is 5dp when the message has a positive true-love level and 6dp otherwise. If the entry's
 * note is absent from the text, "[role]" is prepended with the span. If the note is present, the
 * span starts where the note starts.
 */
package com.yy.live.module.giftdanmu.medal;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.yy.mobile.ui.utils.SpanRangeUtils;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.DisplayUtils2;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.medal.MedalBaseEntry;
import com.garvato.core.medal.MedalRoleEntry;
import com.garvato.core.role.RoleBadgeManager;

/**
 * 角色图标的勋章解析器
 */
public class RoleMedalParser extends BaseMedalParser {

    @Override
    public Spannable parse(ChannelMessage message, Spannable src, MedalBaseEntry item) {
        if (!isIcnShow) {
            return src;
        }
        MedalRoleEntry entry = (MedalRoleEntry) item;
        Drawable drawable = null;
        CustomImageSpan span = null;
        if (entry == null) {
            return src;
        }

        // No badge for this uid leaves span null, so the text is returned unchanged.
        drawable = RoleBadgeManager.getRoleBadge(message.uid);
        if (drawable != null) {
            int size = (int) DisplayUtils2.convertDpToPixel(16, mContext);
            drawable.setBounds(0, 0, size, size);
            // A positive true-love level reduces the last span argument from 6dp to 5dp.
            if (message.trueLoveLevel > 0) {
                span = new CustomImageSpan(drawable, 2, 0.0F, DisplayUtils2.convertDpToPixel(5, mContext));
            } else {
                span = new CustomImageSpan(drawable, 2, 0.0F, DisplayUtils2.convertDpToPixel(6, mContext));
            }
        }

        int startIndex;
        SpannableStringBuilder builder;
        if (span != null) {
            String note = entry.getNote();
            startIndex = src.toString().indexOf(note);
            if (startIndex < 0) {
                builder = new SpannableStringBuilder("[role]");
                builder.setSpan(span, 0, "[role]".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return builder.append(src);
            } else {
                // The span length is fixed at 6, the length of "[role]", not taken from the note;
                // e.g. a note found at 4 gives a span from 4 to 10.
                int endIndex = startIndex + "[role]".length();
                // The range check stops setSpan from throwing when those 6 characters would run
                // past the end of the text.
                if (startIndex > -1 && SpanRangeUtils.isInRange(startIndex, endIndex, src.length())) {
                    src.setSpan(span, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        return src;
    }

}
