/*
 * Adds a noble badge icon to the message text. The icon resource comes from the noble level, else
 * from the activity noble type, else from the vulgar level, and is loaded at a fixed size and
 * wrapped in an image span. If the entry's note is in the text, the span covers that note. If not,
 * the note is put in front carrying the span. The text is returned unchanged when icons are hidden
 * or no level is positive.
 */
package com.yy.live.module.giftdanmu.medal;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.yy.mobile.ui.publicchat.model.medal.LiveRoomLoadDrawableWrapper;
import com.yy.mobile.ui.utils.SpanRangeUtils;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.DisplayUtils2;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.config.NobleMedalConfig;
import com.garvato.core.medal.MedalBaseEntry;
import com.garvato.core.medal.MedalNobleEntry;

/**
 * Des ： 贵族mag 解析器
 */
public class NobleMedalParser extends BaseMedalParser {

    @Override
    public Spannable parse(ChannelMessage message, Spannable src, MedalBaseEntry item) {
        // The inherited display switch turns the icon off entirely.
        if (!isIcnShow) {
            return src;
        }
        MedalNobleEntry entry = (MedalNobleEntry) item;
        if (entry == null) {
            return src;
        }
        Drawable drawable = null;
        // Noble level wins over activity type, e.g. level 0 with type 3 gives type 3, and level 2
        // with type 3 gives type 2.
        if (entry.getNobleLevel() > 0 || entry.getActNobleType() > 0) {
            //强贵
            int type = 0;
            if (entry.getNobleLevel() == 0) {
                type = entry.getActNobleType();
            } else {
                type = entry.getNobleLevel();// 以 NobleLevel 为准
            }
            int resId = NobleMedalConfig.getNobleIconRes(type);
            // 15 and 18 go to the loader, while the drawn size is set by the bounds below.
            drawable = LiveRoomLoadDrawableWrapper.INSTANCE.getFixedSizeNobleImageSafely(resId, 15, 18, mContext);
        } else if (entry.getVulgarLevel() > 0) {
            //等级弱贵
            int resId = NobleMedalConfig.getNobleIconRes(entry.getVulgarLevel());
            drawable = LiveRoomLoadDrawableWrapper.INSTANCE.getFixedSizeNobleImageSafely(resId, 15, 18, mContext);
        }

        if (drawable != null) {
            // Bounds from NobleMedalConfig fix the displayed size whatever size was loaded.
            drawable.setBounds(0, 0, NobleMedalConfig.iconWidth, NobleMedalConfig.iconHeight);
            String note = entry.getNote();
            CustomImageSpan span = new CustomImageSpan(drawable, 2, 0.0F, DisplayUtils2.convertDpToPixel(6, mContext));
            // Only the first occurrence of the note is used.
            int startIndex = src.toString().indexOf(note);
            SpannableStringBuilder builder = null;
            // With the note absent, the result is a new builder with the spanned note first and
            // the original text appended, not src itself.
            if (startIndex < 0) {
                builder = new SpannableStringBuilder(note);
                builder.setSpan(span, 0, note.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return builder.append(src);
            } else {
                int endIndex = startIndex + note.length();
                // The range check keeps setSpan from throwing when the note's end would pass the
                // text length.
                if (SpanRangeUtils.isInRange(startIndex, endIndex, src.length())) {
                    src.setSpan(span, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return src;
    }
}
