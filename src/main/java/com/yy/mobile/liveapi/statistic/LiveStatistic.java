/*
 * Static helpers that report live-channel statistic events through StatisticReporter2, and both
 * reporting overloads add three base properties: channel top sid, template id and current top mic
 * id. Each getter reads the channel link core from CoreManager and falls back to 0 or an empty
 * string when the core is null, or, for the channel id, when the channel info is null. Reporting
 * therefore still goes ahead outside a channel, with those defaults.
 */
package com.yy.mobile.liveapi.statistic;

import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManager;
import com.garvato.core.statistic.StatisticReporter2;

import java.util.HashMap;
import java.util.Map;

public class LiveStatistic {
    private static final String TAG = "LiveStatistic";

    public static Map<String, String>  createliveChannelBaseProperty() {
        // A new map per call, so callers may change it; with no link core it holds key1 "0", key2
        // "" and key3 "0".
        Map<String, String> baseProperties = new HashMap<>();

        baseProperties.put("key1", String.valueOf(getChannelId()));
        baseProperties.put("key2", getTemplateId());
        baseProperties.put("key3", String.valueOf(getCurrentTopMicId()));

        return baseProperties;
    }

    public static void liveChannelBaseProperty(long userId, String eventId, String eventSubId) {
        CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(userId, eventId,
                eventSubId, createliveChannelBaseProperty());
    }


    public static void liveChannelBaseProperty(long userId, String eventId, String eventSubId,
                                               Map<String, String> properties) {
        if (properties == null) {
            properties = new HashMap<>();
        }

        // Added last, so base keys overwrite same-named caller keys, and a caller's non-null map
        // is modified in place.
        properties.putAll(createliveChannelBaseProperty());

        CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(userId, eventId,
                eventSubId, properties);
    }

    public static long  getCurrentTopMicId() {
        if (CoreManager.getChannelLinkCore() != null) {
            return CoreManager.getChannelLinkCore().getCurrentTopMicId();
        }

        return 0L;
    }

    public static long getChannelId() {
        if (CoreManager.getChannelLinkCore() != null && CoreManager.getChannelLinkCore().getCurrentChannelInfo() != null) {
            return CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid;
        }

        return 0L;
    }

    public static String getTemplateId() {
        if (CoreManager.getChannelLinkCore() != null) {
            return CoreManager.getChannelLinkCore().getTemplateId();
        }

        return "";
    }

    public static String getBusinessId() {
        if (CoreManager.getChannelLinkCore() != null) {
            return CoreManager.getChannelLinkCore().getBusinessId();
        }

        return "";
    }
}
