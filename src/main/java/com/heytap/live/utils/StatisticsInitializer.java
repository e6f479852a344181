/*
 * Initializes the statistics facade once per process and installs a callback that adds the
 * logged-in user's id to the common parameters and reports a 30-minute session validity.
 */
package com.heytap.live.utils;

import android.content.Context;

import com.heytap.live.statistic_api.stat.ModelStat;
import com.heytap.live.statistic_api.stat.StatFacade;
import com.heytap.yoli.statistic_api.stat.cache.StringUtils;
import com.heytap.login.LoginManager;

import java.util.Map;

public class StatisticsInitializer {

    /**
     * Set before initialization, so every later call returns at once.
     */
    private static boolean hasInit = false;

    public static void initStatistics(Context context) {
        if (!hasInit) {
            hasInit = true;
            StatFacade.initStat(context);
            StatFacade.onSetCallback(new ModelStat.ExtraDataCallback() {
                @Override
                public void onAddExtraData(Map<String, String> commonParams) {
                    String uid = LoginManager.getInstance().getUid();
                    // The userID key is added only when a non-empty uid exists; otherwise it is
                    // left out rather than set empty.
                    if (StringUtils.isNonEmpty(uid)) {
                        commonParams.put("userID", uid);
                    }
                }

                @Override
                public long getSessionValidTime() {
                    // 30 * 60 * 1000 = 1,800,000, thirty minutes if read as milliseconds.
                    return 30 * 60 * 1000;
                }
            });
        }
    }
}
