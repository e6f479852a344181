/*
 * Turns a role-badge note inside a chat message into an inline image, or removes it.
 * buildSpannable delegates to buildRoleMedalSpannable, which finds the first occurrence of the
 * entry's note in the builder. It then either sets a CustomImageSpan over exactly that range or
 * deletes the note from the builder, from channelMessage.medals and from channelMessage.text. The
 * builder passed in is changed in place and returned.
 */
package com.yy.mobile.ui.publicchat.model.medal;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.yy.mobile.ui.publicchat.model.medal.padding.MedalPaddingUtils;
import com.yy.mobile.ui.utils.SpanRangeUtils;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.DisplayUtils2;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.medal.MedalBaseEntry;
import com.garvato.core.medal.MedalRoleEntry;
import com.garvato.core.role.RoleBadgeManager;

import java.util.regex.Pattern;

/**
 * 佩戴的特殊角色勋章spann
 */

public class RoleMedalSpannableModel extends BaseSpannableModel {
    @Override
    public Spannable buildSpannable(ChannelMessage channelMessage, Spannable spannableString, MedalBaseEntry entry) {
        return buildRoleMedalSpannable(channelMessage, spannableString, entry);
    }

    /**
     * 构建佩戴的勋章spann
     */
    public SpannableStringBuilder buildRoleMedalSpannable(ChannelMessage channelMessage, Spannable spannableString, MedalBaseEntry entry) {
        // Runs before isIcnShow is read in the badge condition below.
        updateIconVisibility(channelMessage);
        MedalRoleEntry mRoleEntry = (MedalRoleEntry) entry;
        // The cast requires callers to pass a SpannableStringBuilder; any other Spannable throws
        // ClassCastException.
        SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) spannableString;
        // Text before any span or deletion, passed with the note's bounds to MedalPaddingUtils to
        // pick start and end padding.
        String mSourceData = spannableStringBuilder.toString();
        int startIndex = spannableStringBuilder.toString().indexOf(mRoleEntry.getNote());

        // Exclusive end of the note: a 4-character note found at 10 gives the range [10,14); when
        // the note is absent startIndex is -1 and this value goes unused.
        int index = startIndex + mRoleEntry.getNote().length();

        if (startIndex > -1) {
            Drawable medalDrawable = RoleBadgeManager.getRoleBadgeDrawable(mRoleEntry.getUid());
            // The badge has a fixed 16x15 dp size, converted to pixels for the current display
            // density.
            int medalWidth = (int) DisplayUtils2.convertDpToPixel(16f, mContext);
            int medalHeight = (int) DisplayUtils2.convertDpToPixel(15f, mContext);
            if (medalDrawable != null && isIcnShow && SpanRangeUtils.isInRange(startIndex, index, spannableStringBuilder.length())) {
                medalDrawable.setBounds(0, 0, medalWidth, medalHeight);
                int startPaddingdp = MedalPaddingUtils.getStartPaddingDp(mSourceData, startIndex);
                int endPaddingdp = MedalPaddingUtils.getEndPaddingDp(mSourceData, index);
                // setSpan leaves the text length unchanged, unlike the else branch, which shortens
                // the builder by the note length.
                spannableStringBuilder.setSpan(new CustomImageSpan(medalDrawable, 2,
                                DisplayUtils2.convertDpToPixel(startPaddingdp, mContext),
                                DisplayUtils2.convertDpToPixel(endPaddingdp, mContext)
                        ),
                        startIndex, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // This runs when there is no badge, icons are hidden, or the range is out of
                // bounds. The note is removed from the builder, from the same range of
                // channelMessage.medals, and from its first occurrence in channelMessage.text.
                spannableStringBuilder.replace(startIndex, index, "");
                // medals is edited with the builder's indices, so it must hold the same characters
                // at the same positions.
                channelMessage.medals.replace(startIndex, index, "");
                // Pattern.quote makes the note match literally, so regex characters in it are not
                // interpreted; only the first match is removed.
                channelMessage.text = channelMessage.text.replaceFirst(Pattern.quote(mRoleEntry.getNote()), "");
            }
        }
        // The same builder instance that was passed in, now modified.
        return spannableStringBuilder;
    }
}
