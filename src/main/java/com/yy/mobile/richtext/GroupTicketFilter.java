package com.yy.mobile.richtext;

import java.util.regex.Pattern;

/**
 * The group ticket filter of the chat input, which also knows the common ticket links: any
 * "yy://" link of a kind and a bracketed target (such as "yy://pd-[sid=1]" or
 * "yy://qun-[gaid=1&action=add]").
 */
public class GroupTicketFilter extends YGroupTicketFilter {
    private static final Pattern COMMON_TICKET_PATTERN = Pattern.compile("((?i)yy)://[\\w.]+-\\[[^\\]]+\\]");

    public GroupTicketFilter(int drawableId) {
        super(drawableId);
    }

    public static boolean isCommonTicketMessage(CharSequence msg) {
        return msg != null && COMMON_TICKET_PATTERN.matcher(msg).find();
    }
}
