/*
 * Replaces a noble entry's note in chat text with a fixed-size icon chosen by level. When no icon
 * can be shown, it instead removes the note from the text, from the message's medals buffer and
 * from its plain text.
 */
package com.yy.mobile.ui.publicchat.model.medal;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.yy.mobile.ui.publicchat.model.medal.utils.MedalMargin;
import com.yy.mobile.ui.utils.RangeUtils;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.config.ConfigLayout;
import com.garvato.core.medal.MedalBaseEntry;
import com.garvato.core.medal.MedalNobleEntry;


public class NobleMedalSpannableModel extends MedalSpannableModel {

    @Override
    public SpannableStringBuilder getSpannable(ChannelMessage chanelMsg, Spannable text, MedalBaseEntry medalEntryBase) {
        checkIconVisible(chanelMsg);
        MedalNobleEntry medalNobleEntry = (MedalNobleEntry) medalEntryBase;
        SpannableStringBuilder spannableStr = (SpannableStringBuilder) text;
        Drawable drawable = null;
        String textStr = text.toString();
        int index = spannableStr.toString().indexOf(medalNobleEntry.getNote());
        int end = index + medalNobleEntry.getNote().length();
        if (index > -1) {
            int resId = 0;
            // A positive noble level picks the icon; otherwise the vulgar level is used for the
            // same lookup.
            if (medalNobleEntry.getNobleLevel() > 0) {
                resId = ConfigLayout.getPublicNobleMedalIcon(medalNobleEntry.getNobleLevel());
            } else {
                resId = ConfigLayout.getPublicNobleMedalIcon(medalNobleEntry.getVulgarLevel());
            }

            // Only positive ids are loaded, and the wrapper may move the load onto the main
            // thread.
            if (resId > 0) {
                MLog.info("test", "is vivo in andoid M and workThread: resId : %d", resId);
                drawable = LiveRoomLoadDrawableWrapper.INSTANCE.getDrawableWithCache(mContext, resId);
            }
            // text and spannableStr are the same object, so the span set through text lands in the
            // returned builder.
            if (isIcnShow && drawable != null && RangeUtils.isSafeRange(index, end, spannableStr.length())) {
                drawable.setBounds(0, 0, ConfigLayout.SIZE_15DP, ConfigLayout.SIZE_18DP);
                // Margins come from textStr, which was captured before any edit and still matches
                // the builder because nothing has been changed yet.
                int left = MedalMargin.getMedalMarginLeft(textStr, index);
                int right = MedalMargin.getMedalMarginRight(textStr, index + medalNobleEntry.getNote().length());
                text.setSpan(new CustomImageSpan(drawable, 2
                        , DisplayUtils2.convertDpToPixel(left, mContext)
                        , DisplayUtils2.convertDpToPixel(right, mContext)), index, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // Removal keeps three copies consistent: the builder and the medals buffer by
                // offset, and text by every occurrence of the note.
                spannableStr.replace(index, medalNobleEntry.getNote().length() + index, "");
                chanelMsg.medals.replace(index, end, "");
                chanelMsg.text = chanelMsg.text.replace(medalNobleEntry.getNote(), "");
            }
        }
        return spannableStr;
    }
}
