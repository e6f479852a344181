/*
 * Holds a channel id, an integer position and a map of string extras.
 */
package com.yy.mobile.event.channel;

import java.util.HashMap;

public class ChannelSwitchInfo {

    public String channelId;
    public int position;
    public HashMap<String, String> extras;
}
