/*
 * Starts the statistics facade once per process. In debug builds only, it also registers a
 * callback that adds experiment, install-origin and user fields to the map the facade passes in,
 * and sets the session length. The static flag turns later calls into no-ops, even with a
 * different isDebug value.
 */
package com.heytap.yoli.utils;

import android.content.Context;

import com.heytap.login.LoginManager;
import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.yoli.abt.AbtManager;
import com.heytap.yoli.statistic_api.stat.ModelStat;
import com.heytap.yoli.statistic_api.stat.StatFacade;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public class StatisticsInitializer {

    private static boolean hasInit;

    public static void initStatistics(Context context, boolean isDebug) {

        if (hasInit) {
            return;
        }

        // Set before initStat runs, so a later call returns early even if initialization threw.
        hasInit = true;

        StatFacade.initStat(context);
        if (isDebug) {
            StatFacade.onSetCallback(new ModelStat.ExtraDataCallback() {
                @Override
                public void onAddExtraData(Map<String, String> map) {
                    StringBuilder abtBuilder = new StringBuilder();
                    // getReportString calls back once per entry with its index; index 0 gets no
                    // leading "&", so two entries build "a=1&b=2".
                    AbtManager.Companion.getInstance().getReportString(new Function3<String, String, Integer, Unit>() {
                        @Override
                        public Unit invoke(String key, String value, Integer position) {
                            if (position == 0) {
                                abtBuilder.append(key).append("=").append(value);
                            } else {
                                abtBuilder.append("&").append(key).append("=").append(value);
                            }
                            return null;
                        }
                    });
                    String abt = abtBuilder.toString();
                    // ABT is added only when at least one entry was reported, and userID only when
                    // the uid is non-empty; origin is always added.
                    if (!StringUtils.isEmpty(abt)) {
                        map.put("ABT", abt);
                    }
                    map.put("origin", AppPrefs.getInstallOrigin());
                    String uid = LoginManager.getInstance().getUid();
                    if (StringUtils.isNonEmpty(uid)) {
                        map.put("userID", uid);
                    }
                }

                @Override
                public long getSessionValidTime() {
                    // 1800_000 ms is 30 minutes.
                    return 1800_000L; // 半小时
                }
            });
        }
    }
}
