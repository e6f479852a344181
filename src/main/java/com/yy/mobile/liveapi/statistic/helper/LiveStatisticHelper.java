/*
 * Static helpers that send event statistics through the core StatisticApi. Each report carries
 * common params read from the base channel core: top sid, template id and current top mic id. Each
 * getter falls back to 0 or an empty string when the channel core, or for top sid its channel
 * info, is null.
 */
package com.yy.mobile.liveapi.statistic.helper;

import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.statistic.StatisticApi;

import java.util.HashMap;
import java.util.Map;

public class LiveStatisticHelper {
    private static final String TAG = "LiveStatistic";

    /**
     * Sends just the common params, with nothing supplied by the caller.
     */
    public static void reportEvent(long sid, String eventID, String value) {
        StatisticApi service = CoreFactory.getCore(StatisticApi.class);
        service.sendEventStatistic(sid, eventID, value, getCommonParams());
    }

    public static void reportEventWithParams(long sid, String eventID, String value, Map<String, String> params) {
        // A null map is replaced with a new one. A non-null map is the caller's own, and it is
        // modified: key1 to key3 are written into it, overwriting any values the caller had under
        // those keys.
        if (params == null) {
            params = new HashMap<>();
        }
        Map<String, String> common = getCommonParams();
        params.putAll(common);
        StatisticApi service = CoreFactory.getCore(StatisticApi.class);
        service.sendEventStatistic(sid, eventID, value, params);
    }

    public static Map<String, String> getCommonParams() {
        // For example, top sid 123, template "t" and mic id 45 give key1="123", key2="t" and
        // key3="45".
        Map<String, String> params = new HashMap<>();
        params.put("key1", String.valueOf(getTopSid()));
        params.put("key2", getTemplateId());
        params.put("key3", String.valueOf(getCurrentTopMicId()));
        return params;
    }

    public static long getCurrentTopMicId() {
        if (CoreManagerBase.getBaseChannelCore() != null) {
            return CoreManagerBase.getBaseChannelCore().getCurrentTopMicId();
        }
        return 0L;
    }

    public static long getTopSid() {
        return CoreManagerBase.getBaseChannelCore() != null && CoreManagerBase.getBaseChannelCore().getCurrentChannelInfo() != null ? CoreManagerBase.getBaseChannelCore().getCurrentChannelInfo().topSid : 0L;
    }

    public static String getTemplateId() {
        return CoreManagerBase.getBaseChannelCore() != null ? CoreManagerBase.getBaseChannelCore().getTemplateId() : "";
    }

    public static String getBusinessId() {
        return CoreManagerBase.getBaseChannelCore() != null ? CoreManagerBase.getBaseChannelCore().getBusinessId() : "";
    }
}
