/*
 * Records, per channel id, the time in milliseconds when a channel was last refreshed, through one
 * lazily created shared instance; refreshChannelTime stamps the current time and getChannelTime
 * reads it back, giving 0 when nothing was stored.
 */
package com.heytap.yoli.plugin.maintab.utils;

import android.text.TextUtils;

import com.heytap.yoli.pluginmanager.plugin_api.bean.Channel;

import java.util.HashMap;
import java.util.Map;

public class ChannelTimeTracker {

    private Map<String, Long> channelTimes = new HashMap<>();

    private ChannelTimeTracker() {
    }

    public static final ChannelTimeTracker getInstance() {
        return InstanceHolder.instance;
    }

    public void setChannelTime(String channelId, long time) {
        channelTimes.put(channelId, time);
    }

    public void refreshChannelTime(Channel channel) {
        if (channel != null) {
            getInstance().setChannelTime(channel.getChannelId(), System.currentTimeMillis());
        }
    }

    public long getChannelTime(Channel channel) {
        long time = 0;
        // A null channel, an empty id or an id never stamped all yield 0, so callers can treat 0
        // as never refreshed.
        if (channel != null && !TextUtils.isEmpty(channel.getChannelId())) {
            Long gotTime = channelTimes.get(channel.getChannelId());
            time = gotTime == null ? 0 : gotTime;
        }
        return time;
    }

    private static class InstanceHolder {
        private static final ChannelTimeTracker instance = new ChannelTimeTracker();
    }
}
