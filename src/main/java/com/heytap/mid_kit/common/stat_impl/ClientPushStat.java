/*
 * Reports in-app push impressions and clicks through ModelStat. The two public methods build the
 * same event: -1 in both numeric newStat slots, category 10011, the push id as guideID, its jump
 * value as pageUrl, and the fixed tag inapppush. They differ only in the stat id, and no state is
 * kept between calls.
 */
package com.heytap.mid_kit.common.stat_impl;

import android.content.Context;

import com.heytap.yoli.pluginmanager.plugin_api.bean.ClientPushInfo;
import com.heytap.yoli.statistic_api.stat.ModelStat;

public class ClientPushStat {

    private static String CATEGORY = "10011";

    private static String showStatId = "20180007";

    private static String clickStatId = "20180006";

    /**
     * Placeholder -1 passed in both numeric newStat slots for these events.
     */
    private static final int UNKNOWN = -1;

    /**
     * clientPushInfo is dereferenced while the event is being built, so a null info throws
     * NullPointerException and nothing is fired.
     */
    public static void clientPushShow(Context context, String pageId, ClientPushInfo clientPushInfo) {
        ModelStat.newStat(context, pageId,
                UNKNOWN,
                "",
                UNKNOWN)
                .category(CATEGORY)
                .statId(showStatId)
                .with("guideID", clientPushInfo.getPushId())
                .with("pageUrl", clientPushInfo.getJumpValue())
                .with("category", "inapppush")
                .fire();
    }

    /**
     * Same payload as clientPushShow; only the stat id differs.
     */
    public static void clientPushClick(Context context, String pageId, ClientPushInfo clientPushInfo) {
        ModelStat.newStat(context, pageId,
                UNKNOWN,
                "",
                UNKNOWN)
                .category(CATEGORY)
                .statId(clickStatId)
                .with("guideID", clientPushInfo.getPushId())
                .with("pageUrl", clientPushInfo.getJumpValue())
                .with("category", "inapppush")
                .fire();
    }
}
