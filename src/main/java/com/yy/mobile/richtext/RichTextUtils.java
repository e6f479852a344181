package com.yy.mobile.richtext;

/**
 * Rich text helpers for medals.
 */
public class RichTextUtils {

    private static final String CBA = "CBA";

    /**
     * Finds which rich text features the text holds: channel tickets, group tickets and
     * emoticons. A null text gives an empty result.
     */
    public static RichTextResult parse(String text) {
        RichTextResult result = new RichTextResult(text);
        if (text == null) {
            return result;
        }
        if (ChannelTicketFilter.isChannelTicketMessage(text)) {
            result.features.add(RichTextManager.Feature.CHANNELAIRTICKET);
        }
        if (YGroupTicketFilter.isYGroupTicketMessage(text)) {
            result.features.add(RichTextManager.Feature.GROUPTICKET);
        }
        if (RichTextUtil.containsRichText(text)) {
            result.features.add(RichTextManager.Feature.EMOTICON);
        }
        return result;
    }

    /**
     * A true-love group medal is a CBA one when its name carries "CBA" (any case); used when the
     * message names no medal type.
     */
    public static boolean isCBATreasure(String medalName) {
        return medalName != null && medalName.toUpperCase().contains(CBA);
    }
}
