package com.yy.mobile.richtext;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;

import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YGroupTicketFilter extends AirTicketFilter {

    private static final String PREFIX = "Y群";
    private static final String NUMBER_REG = "[0-9]+";
    /**
     * Only the yy scheme ignores case; the inline (?i) ends with its group, so the rest must be
     * lowercase.
     */
    private static final String GROUP_TICKET_REG = "(((?i)yy)://qun-\\[gaid=([0-9]+)&action=add])";
    private static final Pattern GROUP_TICKET_PATTERN = Pattern.compile(GROUP_TICKET_REG);
    private static final Pattern NUMBER_PATTERN = Pattern.compile(NUMBER_REG);

    public static class GroupTicketMatch {
        public int start;
        public int end;
        public long groupAliasId;

        public GroupTicketMatch(int start, int end, long groupAliasId) {
            this.start = start;
            this.end = end;
            this.groupAliasId = groupAliasId;
        }

        @Override
        public String toString() {
            return "[" + "start = " + start + "; end = " + end + "; groupId = " + groupAliasId + "]";
        }
    }

    public static List<GroupTicketMatch> parseGroupTicket(String inputText) {
        List<GroupTicketMatch> groupTicketMatches = new ArrayList<GroupTicketMatch>();
        Matcher groupTicketMatcher = GROUP_TICKET_PATTERN.matcher(inputText);
        String groupTicketStr;
        while (groupTicketMatcher.find()) {
            groupTicketStr = inputText.substring(groupTicketMatcher.start(), groupTicketMatcher.end());
            Matcher matcher = NUMBER_PATTERN.matcher(groupTicketStr);
            try {
                if (matcher.find()) {
                    groupTicketMatches.add(new GroupTicketMatch(groupTicketMatcher.start(), groupTicketMatcher.end(), Long.parseLong(groupTicketStr.substring(matcher.start(), matcher.end()))));
                }
            } catch (NumberFormatException e) {
                // An id too large for a long fails to parse; that ticket is logged and skipped,
                // and the loop goes on.
                MLog.error("hjinw", "parse Channel sid or subSid error :%s", e);
            }
        }
        return groupTicketMatches;
    }

    public YGroupTicketFilter(int drawableId) {
        super(drawableId);
    }

    @Override
    public void parseSpannable(Context context, Spannable spannable, int color) {
        parseSpannable(context, spannable, color, null);
    }

    @Override
    public void parseSpannable(Context context, Spannable spannable, int color, Object obj) {
        if (!isYGroupTicketMessage(spannable)) {
            return;
        }
        // The icon is built once and kept on the filter for later messages.
        if (null == ticketIcon) {
            ticketIcon = createTicketIcon(context);
        }
        setSpannable(spannable, color);
    }

    private void setSpannable(Spannable spannable) {
        setSpannable(spannable, Integer.MAX_VALUE);
    }

    private void setSpannable(Spannable spannable, int color) {
        String source = spannable.toString();
        List<GroupTicketMatch> groupTicketMatches = parseGroupTicket(source);
        for (GroupTicketMatch match : groupTicketMatches) {
            // Both spans are passed with the ticket's exact range and SPAN_EXCLUSIVE_EXCLUSIVE.
            setSpans(StringUtils2.toList(new Object[]{
                    new AirTicketSpan(ticketIcon, PREFIX + match.groupAliasId, color),
                    new GroupTicketClickSpan(match.groupAliasId)
            }), spannable, match.start, match.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static boolean isYGroupTicketMessage(CharSequence msg) {
        Matcher m = GROUP_TICKET_PATTERN.matcher(msg);
        return m.find();
    }

    public static String replaceGroupTicketWithGivenStr(String originMsg, String replace) {
        String replaceAll = GROUP_TICKET_PATTERN.matcher(originMsg).replaceAll(replace);
        return replaceAll.trim();
    }

    /**
     * As an inner class, each click span keeps a reference to the filter that created it.
     */
    public class GroupTicketClickSpan extends TicketClickSpan {
        public final long groupAliasId;

        public GroupTicketClickSpan(long groupAliasId) {
            this.groupAliasId = groupAliasId;
        }
    }
}
