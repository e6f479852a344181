/*
 * Carries the channel name as a single public field.
 */
package com.yy.mobile.event.channel;

public class ChannelConfig {

    /**
     * 渠道号
     */
    public String channelName;

}
