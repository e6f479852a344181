/*
 * Mutable holder exposing a single channel id string field.
 */
package com.yy.mobile.event.channel;

public class ChannelInfo2 {

    public String channelId;//频道id
}
