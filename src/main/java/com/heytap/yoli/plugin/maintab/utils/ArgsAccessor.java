/*
 * Reads typed values from a shared map of page arguments, each through MapValueGetter.getMapValue
 * with a default per key. The channel reads fetch the ChannelInfo entry and return null or false
 * when it is absent. getDataList reads its list through the Adapter entry. Every method is static
 * and nothing is stored.
 */
package com.heytap.yoli.plugin.maintab.utils;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.yoli.plugin.maintab.adapter.MultiItemViewAdapter;
import com.heytap.yoli.pluginmanager.plugin_api.bean.Channel;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

import java.util.ArrayList;
import java.util.Map;

/**
 * Typed reads from a shared args map. A default applies when the map is null or lacks the key.
 */
public class ArgsAccessor {
    public static int getModelPos(Map<String, Object> map) {
        // A ModelPos entry must be an Integer, or intValue() throws.
        return MapValueGetter.getMapValue(map, "ModelPos", 0).intValue();
    }

    public static String getModuleId(Map<String, Object> map) {
        // An absent key yields null. A key present with a null value also yields null.
        return MapValueGetter.getMapValue(map, "ModuleID", null);
    }

    public static LiveDataBus getEventBus(Map<String, Object> map) {
        // The global LiveDataBus is returned when the map has no EventBus entry.
        return MapValueGetter.getMapValue(map, "EventBus", LiveDataBus.get());
    }

    public static String getFromId(Map<String, Object> map) {
        // A ChannelInfo entry of another type makes this cast throw ClassCastException. The three
        // other channel reads share this lookup.
        Channel channel = (Channel) MapValueGetter.getMapValue(map, "ChannelInfo", null);
        if (channel == null) {
            return null;
        }
        return channel.getFromId();
    }

    public static String getChannelId(Map<String, Object> map) {
        Channel channel = (Channel) MapValueGetter.getMapValue(map, "ChannelInfo", null);
        if (channel == null) {
            return null;
        }
        return channel.getChannelId();
    }

    public static String getChannelName(Map<String, Object> map) {
        Channel channel = (Channel) MapValueGetter.getMapValue(map, "ChannelInfo", null);
        if (channel == null) {
            return null;
        }
        return channel.getName();
    }

    /**
     * With no channel the answer is false, not an exception.
     */
    public static boolean isDispatcher(Map<String, Object> map) {
        Channel channel = (Channel) MapValueGetter.getMapValue(map, "ChannelInfo", null);
        if (channel == null) {
            return false;
        }
        return channel.isDispatcher();
    }

    public static Activity getActivity(Map<String, Object> map) {
        return (Activity) MapValueGetter.getMapValue(map, "Activity", null);
    }

    public static LifecycleOwner getLifecycleOwner(Map<String, Object> map) {
        return (LifecycleOwner) MapValueGetter.getMapValue(map, "LifecycleOwner", null);
    }

    public static int getColorFullTheme(Map<String, Object> map) {
        // Like ModelPos, the stored value must be an Integer. A key mapped to null makes
        // intValue() throw.
        return MapValueGetter.getMapValue(map, "colorFullTheme", 0).intValue();
    }

    public static ArrayList<FeedsVideoInterestInfo> getDataList(Map<String, Object> map) {
        MultiItemViewAdapter multiItemViewAdapter = (MultiItemViewAdapter) MapValueGetter.getMapValue(map, "Adapter", null);
        if (multiItemViewAdapter != null) {
            // The adapter's list must be an ArrayList at runtime, or this raw cast throws. The
            // method returns null when there is no Adapter entry.
            return (ArrayList) multiItemViewAdapter.getDataList();
        }
        return null;
    }
}
