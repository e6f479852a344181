/*
 * Channel gift extra that adds count and type fields and writes the channel-notify key as "true"
 * into extend when constructed.
 */
package com.yy.mobile.liveapi.gift;

public class ChannelGiftExtra extends GiftExtraBase {
    public static final String BC_TYPE_KEY = "BCTYPE";
    private static final String CHANNEL_NOTIFY_KEY = "IS_CHANNELNOTIFY";

    public ChannelGiftExtra() {
        extend.put(CHANNEL_NOTIFY_KEY, "true");
    }

    public int channelCount;
    public int channelType;
}
