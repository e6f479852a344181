package com.yy.mobile.richtext;

import com.yy.mobile.util.log.MLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChannelTicketParser {
    public static final String AIR_TICKET_REG = "((((?i)yy)://pd-)((\\[([^\\].]+)\\])|(\\w+))(/\\[([^\\]]+)\\])?)";
    public static final String CHANNEL_TICKET_REG = "(((?i)yy)://(\\d+))";
    public static final Pattern CHANNEL_TICKET_PATTERN = Pattern.compile(CHANNEL_TICKET_REG, Pattern.CASE_INSENSITIVE);
    public static final Pattern AIR_TICKET_PATTERN = Pattern.compile(AIR_TICKET_REG, Pattern.CASE_INSENSITIVE);

    /**
     * 判断是不是航信消息--yy://<频道号>
     */
    public static boolean isChannelTicketMessage(CharSequence msg) {
        CharSequence newMsg = parseCompleteFormatMsg(msg);
        if (null == newMsg) {
            return false;
        }
        Matcher m = AIR_TICKET_PATTERN.matcher(newMsg);
        return m.find();
    }

    /**
     * 转换旧的航信协议为新协议
     */
    public static CharSequence parseCompleteFormatMsg(CharSequence msg) {
        Matcher m = CHANNEL_TICKET_PATTERN.matcher(msg);
        CharSequence newMsg = msg;
        while (m.find()) {
            try {
                CharSequence cs = newMsg.subSequence(m.start(), m.end());
                CharSequence head = cs.subSequence(0, 2);
                cs = cs.toString().replace(head, "yy").toString()
                        .replace("yy://", "yy://pd-");
                // After a conversion the result is a String, so spans on the input are not kept.
                // On any error the message stays as it was.
                newMsg = CHANNEL_TICKET_PATTERN.matcher(msg).replaceFirst(cs.toString());
            } catch (Throwable e) {
                MLog.error("[ChannelAirTicketParser]", "[parseCompleteFormatMsg] error! " + e);
            }
        }
        return newMsg;
    }
}
