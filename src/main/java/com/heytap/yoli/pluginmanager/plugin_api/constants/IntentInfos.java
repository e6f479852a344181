package com.heytap.yoli.pluginmanager.plugin_api.constants;

import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

import java.util.List;

/**
 * Hands a video list to the detail page within the process, where it is too large for an intent
 * extra. The last list set is the one read.
 */
public final class IntentInfos {
    private static List<FeedsVideoInterestInfo> sData;

    private IntentInfos() {
    }

    public static void setData(List<FeedsVideoInterestInfo> data) {
        sData = data;
    }

    public static List<FeedsVideoInterestInfo> getData() {
        return sData;
    }
}
