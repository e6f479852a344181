/*
 * Adds a noble icon to the danmu text when icons are switched on through MedalModel's isIcnShow.
 * The level is the noble level if positive, else the activity noble type; the vulgar level is used
 * only when neither is positive. The icon is either laid over the entry's note text where it
 * already appears, or the note text carrying the icon is placed in front of the message.
 */
package com.yy.live.module.giftdanmu.medal;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.yy.mobile.ui.publicchat.model.medal.LiveRoomLoadDrawableWrapper;
import com.yy.mobile.ui.utils.RangeUtils;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.DisplayUtils2;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.config.ConfigLayout;
import com.garvato.core.medal.MedalBaseEntry;
import com.garvato.core.medal.MedalNobleEntry;

public class NobleSpanParser extends BaseMedalSpanParser {

    @Override
    public Spannable getSpannable(ChannelMessage message, Spannable srcSpan, MedalBaseEntry medalEntry) {
        MedalNobleEntry medalNobleEntry = (MedalNobleEntry) medalEntry;
        Drawable drawable = null;
        if (isIcnShow && medalNobleEntry != null) {
            // For example, noble level 0 with activity type 3 gives icon level 3, while noble
            // level 2 with activity type 5 gives level 2.
            if (medalNobleEntry.getNobleLevel() > 0 || medalNobleEntry.getActNobleType() > 0) {
                int nobleLevel = medalNobleEntry.getNobleLevel();
                if (nobleLevel == 0) {
                    nobleLevel = medalNobleEntry.getActNobleType();
                }
                // When no drawable comes back for the level, the text is returned unchanged.
                drawable = LiveRoomLoadDrawableWrapper.INSTANCE.getFixedSizeNobleImageSafely(ConfigLayout.getPublicNobleMedalIcon(nobleLevel),
                        15, 18, mContext);
            } else if (medalNobleEntry.getVulgarLevel() > 0) {
                drawable = LiveRoomLoadDrawableWrapper.INSTANCE.getFixedSizeNobleImageSafely(ConfigLayout.getPublicNobleMedalIcon(medalNobleEntry.getVulgarLevel()),
                        15, 18, mContext);
            }

            if (drawable != null) {
                // The bounds are fixed to the 15dp by 18dp layout constants, whatever the bitmap's
                // own size.
                drawable.setBounds(0, 0, ConfigLayout.SIZE_15DP, ConfigLayout.SIZE_18DP);
                String icon = medalNobleEntry.getNote();
                CustomImageSpan nbSpan = new CustomImageSpan(drawable, 2, 0, DisplayUtils2.convertDpToPixel(6, mContext));
                // Only the first occurrence of the note is decorated.
                int start = srcSpan.toString().indexOf(icon);
                if (start < 0) {
                    // When the note is absent, a new builder holding the note and its span is
                    // created and the original text appended, so the icon comes first and the
                    // caller gets a new object.
                    SpannableStringBuilder ssb =new SpannableStringBuilder(icon);
                    ssb.setSpan(nbSpan, 0, icon.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                    srcSpan = ssb.append(srcSpan);
                } else {
                    // The range is checked against the text length before setSpan, which would
                    // throw on out-of-bounds indexes.
                    if (RangeUtils.isSafeRange(start, start + icon.length(), srcSpan.length())) {
                        srcSpan.setSpan(nbSpan, start, start + icon.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
        return srcSpan;
    }
}
