/*
 * Sets up the statistics platform once per process and registers a session provider that adds the
 * logged-in user id to each event's parameters and sets a 30-minute session validity.
 */
package com.heytap.live.utils;

import android.content.Context;

import com.heytap.live.statistic_api.stat.StatEvent;
import com.heytap.live.statistic_api.stat.StatFacade;
import com.heytap.live.statistic_api.stat.support.StringUtils;
import com.heytap.login.live.LoginManagerDelegate;

import java.util.Map;

public class StatisticsHelper {
    private static boolean hasInit = false;

    /**
     * 统一初始化统计平台。
     *
     * @param context 应用Context
     */
    public static void initStatistics(Context context) {
        // Repeated calls return here, so the platform and provider are registered once.
        if (hasInit) {
            return;
        }
        hasInit = true;
        StatFacade.initStat(context);
        StatEvent.setSessionProvider(new StatEvent.SessionProvider() {
            @Override
            public void fillParams(Map<String, String> params) {
                String uid = LoginManagerDelegate.getInstance().getUid();
                // When no user is logged in, the "userID" key is omitted rather than sent empty.
                if (StringUtils.isNotEmpty(uid)) {
                    params.put("userID", uid);
                }
            }

            @Override
            public long getSessionValidTime() {
                // 30 × 60 × 1000 = 1,800,000 ms.
                return 30 * 60 * 1000L;
            }

        });
    }
}
