/*
 * Static readers for a String-to-Object extras map, each pulling one entry through
 * SafeMapGetter.safeGet with a key, an expected class and a default. The four channel readers all
 * read the same ChannelInfo entry and return one field of it, or null or false when it is absent.
 */
package com.heytap.yoli.plugin.maintab.utils;

import android.app.Activity;

import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.yoli.pluginmanager.plugin_api.bean.Channel;

import java.util.Map;

/**
 * Map 对象，快捷获取参数实用类定义。
 *
 */
public class MapArgs {
    /**
     * Private constructor, so only the static readers are used.
     */
    private MapArgs() {
    }
    public static int getModelPos(Map<String, Object> extras) {
        return SafeMapGetter.safeGet(extras, "ModelPos", Integer.class, 0);
    }

    public static String getModuleID(Map<String, Object> extras) {
        return SafeMapGetter.safeGet(extras, "ModuleID", String.class, null);
    }

    public static LiveDataBus getEventBus(Map<String, Object> extras) {
        // Unlike the other readers, the default here is the shared LiveDataBus.get() instance
        // rather than null or 0.
        return SafeMapGetter.safeGet(extras, "EventBus", LiveDataBus.class, LiveDataBus.get());
    }

    public static String getChannelFormId(Map<String, Object> extras) {
        Channel channel = SafeMapGetter.safeGet(extras, "ChannelInfo", Channel.class, null);
        return (channel == null) ? null : channel.getFromId();
    }

    public static String getChannelId(Map<String, Object> extras) {
        Channel channel = SafeMapGetter.safeGet(extras, "ChannelInfo", Channel.class, null);
        return (channel == null) ? null : channel.getChannelId();
    }

    public static String getChannelName(Map<String, Object> extras) {
        Channel channel = SafeMapGetter.safeGet(extras, "ChannelInfo", Channel.class, null);
        return (channel == null) ? null : channel.getName();
    }

    public static boolean isDispatcher(Map<String, Object> extras) {
        Channel channel = SafeMapGetter.safeGet(extras, "ChannelInfo", Channel.class, null);
        return (channel == null) ? false : channel.isDispatcher();
    }

    public static Activity getActivity(Map<String, Object> extras) {
        return SafeMapGetter.safeGet(extras, "Activity", Activity.class, null);
    }

    /**
     * Despite the is prefix, this returns the stored int flag, 0 by default, not a boolean.
     */
    public static int isColorFullTheme(Map<String, Object> extras) {
        return SafeMapGetter.safeGet(extras, "colorFullTheme", Integer.class, 0);
    }

    public static int isChannelDoodle(Map<String, Object> extras) {
        return SafeMapGetter.safeGet(extras, "channelDoodle", Integer.class, 0);
    }
}
