/*
 * Turns a role-medal placeholder in a chat message into an inline icon, or removes it.
 * getSpannable finds the first occurrence of the entry's note in the builder. If a role drawable
 * exists for the entry's uid, icons are shown and the range passes RangeUtils.isSafeRange, it
 * covers that range with a 16 by 15 dp CustomImageSpan. Otherwise it deletes the placeholder from
 * the builder, from channelMessage.medals at the same offsets, and the first occurrence from
 * channelMessage.text.
 */
package com.yy.mobile.ui.publicchat.model.medal;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.yy.mobile.ui.publicchat.model.medal.utils.MedalMargin;
import com.yy.mobile.ui.utils.RangeUtils;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.DisplayUtils2;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.medal.MedalBaseEntry;
import com.garvato.core.medal.MedalRoleEntry;
import com.garvato.core.role.RoleModuleUtil;

import java.util.regex.Pattern;

/**
 * @Descriptor ：角色
 */
public class MedalRoleSpannableModel extends MedalSpannableModel {

    @Override
    public SpannableStringBuilder getSpannable(ChannelMessage channelMessage, Spannable spannable, MedalBaseEntry medalBaseEntry) {
        // Runs before isIcnShow is read below, so the visibility check applies to this message.
        checkIconVisible(channelMessage);
        MedalRoleEntry roleMedalEntry = (MedalRoleEntry) medalBaseEntry;
        SpannableStringBuilder builder = (SpannableStringBuilder) spannable;


        // Snapshot of the text before any edit; the margin helpers look at the characters around
        // the placeholder in it.
        String key = builder.toString();
        int start = builder.toString().indexOf(roleMedalEntry.getNote());
        // When the note is absent, start is -1 and end is the note length minus one; the start
        // check keeps that pair from being used. Example: a 3-character note at index 5 gives the
        // range 5 to 8.
        int end = start + roleMedalEntry.getNote().length();
        if (start > -1) {
            Drawable medalDrawable = RoleModuleUtil.getModuleDrawable(roleMedalEntry.getUid());
            int weight = (int) DisplayUtils2.convertDpToPixel(16, mContext);
            int height = (int) DisplayUtils2.convertDpToPixel(15, mContext);
            if (medalDrawable != null && isIcnShow && RangeUtils.isSafeRange(start, end, builder.length())) {
                medalDrawable.setBounds(0, 0, weight, height);
                int left = MedalMargin.getMedalMarginLeft(key, start);
                int right = MedalMargin.getMedalMarginRight(key, end);
                CustomImageSpan localImageSpan = new CustomImageSpan(medalDrawable, 2, DisplayUtils2.convertDpToPixel(left, mContext), DisplayUtils2.convertDpToPixel(right, mContext));
                builder.setSpan(localImageSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                builder.replace(start, end, ""); //码位不足时，需要隐藏
                // Cutting medals at the builder's offsets relies on both strings holding the
                // placeholder at the same position.
                channelMessage.medals.replace(start, end, "");

                // Only the first occurrence of the note is stripped from the message text, matching
                // the single one cut above.
                channelMessage.text = channelMessage.text.replaceFirst(Pattern.quote(roleMedalEntry.getNote()), "");    //消息内容需要刷新
            }
        }
        return builder;
    }

}
