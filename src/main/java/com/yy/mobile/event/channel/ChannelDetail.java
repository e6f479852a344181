/*
 * Describes a channel by its position, name and a string map of extra information.
 */
package com.yy.mobile.event.channel;

import java.util.HashMap;

public class ChannelDetail {
    /**
     * 频道角标
     */
    public int position;
    /**
     * 频道名称
     */
    public String channelName;
    /**
     * 扩展信息分类
     */
    public HashMap<String, String> extras;
}
