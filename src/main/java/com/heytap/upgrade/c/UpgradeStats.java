/*
 * Sends upgrade events to a replaceable EventListener2, which is a no-op by default, under the
 * fixed category "upgrade". reportUpgradeStat builds parameters holding the current app version
 * and, when upgrade info is given, its new version code. It then sends them with a monitor value
 * of 1 and an event value of 0. Any Throwable raised while sending is caught and only logged, so a
 * failing listener does not reach the caller.
 */
package com.heytap.upgrade.c;

import android.content.Context;

import com.heytap.upgrade.model.UpgradeInfo;
import com.heytap.upgrade.util.AppUtils;
import com.heytap.upgrade.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class UpgradeStats {
    public static final String EVENT_U10001 = "u10001";
    public static final String EVENT_U10002 = "u10002";
    public static final String EVENT_U10003 = "u10003";
    public static final String EVENT_U10004 = "u10004";
    public static final String EVENT_U10005 = "u10005";

    private static final String CATEGORY = "upgrade";

    private static EventListener2 eventListener = new NoopEventListener();

    public static void reportUpgradeStat(Context context, UpgradeInfo info, String eventID) {
        LogUtil.log("upgrade stats : " + eventID);
        Map<String, String> params = new HashMap<>();
        params.put("cur_ver", AppUtils.getAppVersion(context));
        // With no upgrade info, the event carries only the current version.
        if (info != null) {
            params.put("new_ver", info.versionCode + "");
        }
        sendEvent(context, CATEGORY, eventID, 0, params);
    }

    /**
     * Construct a event statstics, and send it
     *
     * @param category    event category for search
     * @param eventID     atomic code for search
     * @param eventResult event result for search
     * @param params      extra parameter for log
     */
    private static void sendEvent(Context context, String category,
                                  String eventID, int eventResult,
                                  Map<String, String> params) {
        try {
            if (params == null) {
                // Gives the listener an empty map rather than null.
                params = new HashMap<>();
            }

            // A listener set to null through setEventListener means events are skipped instead of
            // failing.
            if (eventListener != null) {
                // The listener's boolean result is ignored.
                eventListener.onEvent(category, eventID, 1, eventResult, params);
            }
        } catch (Throwable throwable) {
            LogUtil.log("error : 没有发现统计类，无法统计，是否接入了统计sdk？" + throwable.getMessage());
        }
    }

    public static void setEventListener(EventListener2 eventListener) {
        UpgradeStats.eventListener = eventListener;
    }
}
