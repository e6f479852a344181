package com.yy.live.module.giftdanmu;

import android.content.Context;
import android.text.Spannable;

import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GroupTicketFilter extends BitmapSpanFilter {
    private final static String PREFIX = "Y群";
    private static final String DIGITS_REGEX = "[0-9]+";
    private static final String GROUP_TICKET_REGEX = "(((?i)yy)://qun-\\[gaid=([0-9]+)&action=add])";

    private static final Pattern GROUP_TICKET_PATTERN = Pattern.compile(GROUP_TICKET_REGEX);
    private static final Pattern DIGITS_PATTERN = Pattern.compile(DIGITS_REGEX);

    public GroupTicketFilter(int resId) {
        super(resId);
    }

    /**
     * Half-open range [start, end) of one link within the parsed string, plus the parsed gaid
     * value.
     */
    public static class GroupTicket {
        public int start;
        public int end;
        public long groupAliasId;

        public GroupTicket(int start, int end, long groupAliasId) {
            this.start = start;
            this.end = end;
            this.groupAliasId = groupAliasId;
        }

        @Override
        public String toString() {
            return "[start = " + start
                    + "; end = " + end
                    + "; groupId = " + groupAliasId
                    + "]";
        }
    }

    public static List<GroupTicket> parseGroupTicket(String content) {
        List<GroupTicket> groupTicketList = new ArrayList<>();
        String channelTicketStr;
        Matcher m = GROUP_TICKET_PATTERN.matcher(content);

        while (m.find()) {
            channelTicketStr = content.substring(m.start(), m.end());
            Matcher digitsMatcher = DIGITS_PATTERN.matcher(channelTicketStr);
            try {
                if (digitsMatcher.find()) {
                    groupTicketList.add(new GroupTicket(
                            m.start(), m.end(),
                            Long.parseLong(channelTicketStr.substring(digitsMatcher.start(), digitsMatcher.end()))
                    ));
                }
            } catch (NumberFormatException e) {
                // Digits too long for a long throw here; that link is logged and skipped while
                // later matches are still parsed.
                MLog.error("devuser", "parse Channel sid or subSid error :%s",e);
            }
        }
        return groupTicketList;
    }

    /**
     * 是否是Y群消息
     */
    public static boolean isYGroupTicketMessage(CharSequence content) {
        Matcher m = GroupTicketFilter.GROUP_TICKET_PATTERN.matcher(content);
        return m.find();
    }

    public static String replaceGroupTicketWithGivenStr(final String content, final String replacementStr) {
        Matcher m = GROUP_TICKET_PATTERN.matcher(content);
        // replaceAll reads $ and \ in replacementStr as group references and escapes, and the trim
        // drops whitespace left at either end.
        return m.replaceAll(replacementStr).trim();
    }


    @Override
    public Spannable filterSpan(Context ctx, Spannable span) {
        // No spans are added on this path; the same span object is returned so the caller's chain
        // continues with it.
        if (!isYGroupTicketMessage(span)) return span;

        if (drawable == null) {
            drawable = createDrawable(ctx);
        }

        return span;
    }

    @Override
    public void parseSpannable(Context paramContext, Spannable paramSpannable, int paramInt) {
        parseSpannable(paramContext, paramSpannable, paramInt, null);
    }

    @Override
    public void parseSpannable(Context context, Spannable spannable, int group, Object holder) {
        if (!isYGroupTicketMessage(spannable)) return;
        if (drawable == null) {
            drawable = createDrawable(context);
        }
        setSpannable(spannable, group);
    }

    private void setSpannable(Spannable span) {
        setSpannable(span, Integer.MAX_VALUE);
    }

    private void setSpannable(Spannable span, int line) {
        List<GroupTicket> groupTicketList = parseGroupTicket(span.toString());
        for (GroupTicket groupTicket : groupTicketList) {
            // 0x21 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of a link
            // is not covered; every span shares the one drawable and carries the group id as its
            // text.
            setSpans(StringUtils2.toList(new Object[]{new CustomImageSpan(drawable, String.valueOf(groupTicket.groupAliasId))}), span, groupTicket.start,
                    groupTicket.end, 0x21);
        }
    }

}
