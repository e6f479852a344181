/*
 * Plain holder for one channel's identifier as a public string field.
 */
package com.yy.mobile.event.channel;

/**
 * 频道信息类
 */
public class ChannelDetailInfo {

    public String channelId;   //频道id
}
