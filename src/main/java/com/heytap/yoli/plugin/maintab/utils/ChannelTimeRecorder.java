/*
 * Keeps one map, shared by the whole process, from channel id to a millisecond timestamp, held by
 * a singleton that the holder class creates on first getInstance(). recordChannelTime stores the
 * current time, and getChannelTime reads it back.
 */
package com.heytap.yoli.plugin.maintab.utils;

import android.text.TextUtils;

import com.heytap.yoli.pluginmanager.plugin_api.bean.Channel;

import java.util.HashMap;
import java.util.Map;

public class ChannelTimeRecorder {
    private Map<String, Long> channelTimes = new HashMap();

    private static class SingletonHolder {
        private static final ChannelTimeRecorder INSTANCE = new ChannelTimeRecorder();
    }

    public static final ChannelTimeRecorder getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private ChannelTimeRecorder() {
    }

    public void putChannelTime(String channelId, long time) {
        this.channelTimes.put(channelId, Long.valueOf(time));
    }

    public void recordChannelTime(Channel channel) {
        if (channel == null) {
            return;
        }
        // getInstance() is this same object, because the constructor is private.
        getInstance().putChannelTime(channel.getChannelId(), System.currentTimeMillis());
    }

    public long getChannelTime(Channel channel) {
        // Returns 0 for a null channel, an empty id, or an id never recorded.
        if (channel != null && !TextUtils.isEmpty(channel.getChannelId()) && this.channelTimes.get(channel.getChannelId()) != null) {
            return this.channelTimes.get(channel.getChannelId()).longValue();
        }
        return 0L;
    }
}
