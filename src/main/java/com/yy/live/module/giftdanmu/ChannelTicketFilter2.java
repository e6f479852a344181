package com.yy.live.module.giftdanmu;

import com.yy.mobile.richtext.ChannelTicketFilter;
import com.yy.mobile.richtext.ChannelTicketParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel ticket filter of the danmu: draws tickets as ChannelTicketFilter does and reads the
 * tickets of a tapped danmu.
 */
public class ChannelTicketFilter2 extends ChannelTicketFilter {

    public ChannelTicketFilter2(int drawableId) {
        super(drawableId);
    }

    /**
     * One channel ticket of a message: its place in the text and the channel it leads to.
     */
    public static class ChannelTicketInfo extends ChannelTicketParser.TicketInfo {
        public ChannelTicketInfo(int start, int end, long sid, long subSid) {
            super(start, end, sid, subSid);
        }
    }

    /**
     * The tickets of the text in text order (an empty list for none).
     */
    public static List<ChannelTicketInfo> parseChannelTicket(CharSequence text) {
        List<ChannelTicketInfo> result = new ArrayList<>();
        for (ChannelTicketParser.TicketInfo t : ChannelTicketParser.parseChannelTicket(text)) {
            result.add(new ChannelTicketInfo(t.start, t.end, t.sid, t.subSid));
        }
        return result;
    }
}
