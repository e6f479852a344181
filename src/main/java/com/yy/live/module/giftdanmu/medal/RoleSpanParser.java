/*
 * Adds the sender's role icon, looked up by uid through RoleModuleUtil, to the danmu text when
 * isIcnShow is set. The drawable is sized to 16dp square and laid over the role entry's note text
 * if it appears in the text; otherwise a "[role]" string carrying the icon is placed in front of
 * the message.
 */
package com.yy.live.module.giftdanmu.medal;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.yy.mobile.ui.utils.RangeUtils;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.DisplayUtils2;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.medal.MedalBaseEntry;
import com.garvato.core.medal.MedalRoleEntry;
import com.garvato.core.role.RoleModuleUtil;

public class RoleSpanParser extends BaseMedalSpanParser {
    @Override
    public Spannable getSpannable(ChannelMessage message, Spannable srcSpan, MedalBaseEntry medalEntry) {
        //开始解析Role，或者说模型开始拿到实体，然后去解析
        MedalRoleEntry medalEntryTmp = (MedalRoleEntry) medalEntry;
        if (isIcnShow && medalEntryTmp != null) {
            // A null drawable means the uid has no role icon, and the text is returned unchanged.
            Drawable rolDraw =  RoleModuleUtil.getModuleDrawable(message.uid);
            CustomImageSpan moduleSpan = null;
            if (rolDraw != null) {
                int size = (int) DisplayUtils2.convertDpToPixel(16, mContext);
                rolDraw.setBounds(0, 0, size, size);
                // A sender with a positive true-love level gets 5 dp as the last span argument
                // instead of 6 dp.
                moduleSpan = message.trueLoveLevel > 0 ? new CustomImageSpan(rolDraw, 2, 0, DisplayUtils2.convertDpToPixel(5, mContext)) :
                        new CustomImageSpan(rolDraw, 2, 0, DisplayUtils2.convertDpToPixel(6, mContext));
            }
            if (moduleSpan != null) {
                String role = medalEntryTmp.getNote();
                int start = srcSpan.toString().indexOf(role);
                if (start < 0) {
                    // Unlike NobleSpanParser, the prepended text is the fixed string "[role]"
                    // rather than the entry's note.
                    SpannableStringBuilder ssb = new SpannableStringBuilder("[role]");
                    ssb.setSpan(moduleSpan, 0, "[role]".length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                    srcSpan = ssb.append(srcSpan);
                } else if (start > -1 && RangeUtils.isSafeRange(start, start + role.length(), srcSpan.length())) {
                    // Only the first occurrence of the note gets the icon, and only after the
                    // range check against the text length.
                    srcSpan.setSpan(moduleSpan, start, start + role.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        return srcSpan;
    }
}
