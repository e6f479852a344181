/*
 * Finds channel tickets in a Spannable through ChannelTicketParser and covers each with two spans.
 * One is an AirTicketSpan that draws the shared icon and then the prefix followed by the channel
 * id. The other is a click span that hands the ticket's channel to the listener. The icon is
 * loaded on the first text that holds a ticket and is reused after that.
 */
package com.yy.mobile.richtext;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;
import android.view.View;

import com.yy.mobile.util.StringUtils2;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Shows each channel ticket (yy://pd-<sid>/[<subSid>] or yy://<sid>) as the ticket icon and the
 * channel number; a tap asks the listener to join that channel.
 */
public class ChannelTicketFilter extends AirTicketFilter {

    private static final String PREFIX = "频道";
    /**
     * Either ticket form, matched in any case; only the replace helper uses it.
     */
    private static final Pattern TICKET_PATTERN = Pattern.compile(
            ChannelTicketParser.AIR_TICKET_REG + "|" + ChannelTicketParser.CHANNEL_TICKET_REG,
            Pattern.CASE_INSENSITIVE);

    private AirSpanClickListener listener;

    public ChannelTicketFilter(int drawableId) {
        super(drawableId);
    }

    public void setAirSpanClickListener(AirSpanClickListener listener) {
        this.listener = listener;
    }

    public static boolean isChannelTicketMessage(CharSequence msg) {
        return msg != null && ChannelTicketParser.isChannelTicketMessage(msg);
    }

    /**
     * Each ticket is replaced before the result is trimmed, so a text holding only a ticket and
     * spaces, given an empty replace, comes back empty.
     */
    public static String replaceChannelTicketWithGivenStr(String originMsg, String replace) {
        return TICKET_PATTERN.matcher(originMsg).replaceAll(replace).trim();
    }

    @Override
    public void parseSpannable(Context context, Spannable spannable, int color) {
        parseSpannable(context, spannable, color, null);
    }

    /**
     * The int is the label's colour: RichTextHelper passes Integer.MAX_VALUE, which AirTicketSpan
     * reads as keeping the paint's own colour.
     */
    @Override
    public void parseSpannable(Context context, Spannable spannable, int color, Object obj) {
        List<ChannelTicketParser.TicketInfo> tickets = ChannelTicketParser.parseChannelTicket(spannable);
        // Returning here keeps a text with no tickets from loading the icon.
        if (tickets.isEmpty()) {
            return;
        }
        if (null == ticketIcon) {
            ticketIcon = createTicketIcon(context);
        }
        for (ChannelTicketParser.TicketInfo ticket : tickets) {
            setSpans(StringUtils2.toList(new Object[]{
                    new AirTicketSpan(ticketIcon, PREFIX + ticket.sid, color),
                    new ChannelTicketClickSpan(ticket.sid, ticket.subSid)
            }), spannable, ticket.start, ticket.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public class ChannelTicketClickSpan extends TicketClickSpan {
        public final long sid;
        public final long subSid;

        public ChannelTicketClickSpan(long sid, long subSid) {
            this.sid = sid;
            this.subSid = subSid;
        }

        @Override
        public void onClick(View widget) {
            // RichTextManager sets up its filters with a null listener, so a tap there does
            // nothing.
            if (listener != null) {
                listener.onSpanClick(sid, subSid);
            }
        }
    }
}
