package com.yy.mobile.richtext;

import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChannelTicketParser {
    /**
     * Group 6 holds a bracketed sid, group 7 a bare word sid, and group 9 the optional bracketed
     * sub sid. parseChannelTicket reads these indexes, so adding a group shifts them.
     */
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
        // Matches are found in the original msg but spliced into newMsg. offset is the growth so
        // far and maps each original position into newMsg.
        Matcher m = CHANNEL_TICKET_PATTERN.matcher(msg);
        CharSequence newMsg = msg;
        int offset = 0;
        while (m.find()) {
            try {
                CharSequence cs = msg.subSequence(m.start(), m.end());
                CharSequence head = cs.subSequence(0, 2);
                cs = cs.toString().replace(head, "yy").toString()
                        .replace("yy://", "yy://pd-");
                newMsg = newMsg.subSequence(0, m.start() + offset) + cs.toString()
                        + newMsg.subSequence(m.end() + offset, newMsg.length());
                offset += cs.length() - (m.end() - m.start());
            } catch (Throwable e) {
                // A failed match is logged and left as it was; later matches are still rewritten.
                MLog.error("[ChannelAirTicketParser]", "[parseCompleteFormatMsg] error! " + e);
            }
        }
        return newMsg;
    }

    /**
     * One channel ticket in a message: its place in the text and the channel it leads to. A
     * ticket without a sub channel has subSid 0.
     */
    public static class TicketInfo {
        public final int start;
        public final int end;
        public final long sid;
        public final long subSid;

        public TicketInfo(int start, int end, long sid, long subSid) {
            this.start = start;
            this.end = end;
            this.sid = sid;
            this.subSid = subSid;
        }
    }

    /**
     * Finds the tickets of both forms, yy://pd-<sid>[/[<subSid>]] and the old yy://<sid>, in text
     * order, with places in the given text. A ticket whose ids are not numbers is skipped.
     */
    public static List<TicketInfo> parseChannelTicket(CharSequence msg) {
        List<TicketInfo> tickets = new ArrayList<>();
        if (msg == null) {
            return tickets;
        }
        Matcher air = AIR_TICKET_PATTERN.matcher(msg);
        while (air.find()) {
            String sid = air.group(6) != null ? air.group(6) : air.group(7);
            addTicket(tickets, air.start(), air.end(), sid, air.group(9));
        }
        Matcher old = CHANNEL_TICKET_PATTERN.matcher(msg);
        while (old.find()) {
            addTicket(tickets, old.start(), old.end(), old.group(3), null);
        }
        // The two passes are merged by start. They cannot hit the same text, since the old form
        // needs digits right after ://.
        Collections.sort(tickets, (a, b) -> a.start - b.start);
        return tickets;
    }

    private static void addTicket(List<TicketInfo> tickets, int start, int end, String sid, String subSid) {
        try {
            tickets.add(new TicketInfo(start, end, Long.parseLong(sid.trim()),
                    subSid == null ? 0 : Long.parseLong(subSid.trim())));
        } catch (NumberFormatException e) {
            MLog.error("[ChannelAirTicketParser]", "[parseChannelTicket] bad ticket: " + e);
        }
    }
}
