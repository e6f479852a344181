package com.heytap.yoli.utils;

import android.content.Context;

import com.heytap.login.yoli.LoginManagerDelegate;
import com.heytap.mid_kit.common.preferences.AppSettings;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.yoli.abt.AbtCache;
import com.heytap.yoli.statistic_api.stat.ModelStat;
import com.heytap.yoli.statistic_api.stat.StatManager;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public class StatInitializer {

    /**
     * The flag is set before StatManager.init, so a failed init is not retried. It is not
     * synchronized.
     */
    private static boolean hasInit = false;

    public static void initStatistics(Context context) {
        if (!hasInit) {
            hasInit = true;
            StatManager.init(context);
            StatManager.setExtraProvider(new ModelStat.ExtraDataCallback() {
                @Override
                public void onAddExtraData(Map<String, String> extras) {
                    StringBuilder abtBuilder = new StringBuilder();
                    AbtCache.Companion.get().getValidEntries(new Function3<String, String, Integer, Unit>() {
                        @Override
                        public Unit invoke(String key, String value, Integer integer) {
                            // Index 0 gets no leading "&", giving e.g. a=1&b=2.
                            if (integer == 0) {
                                abtBuilder.append(key).append("=").append(value);
                            } else {
                                abtBuilder.append("&").append(key).append("=").append(value);
                            }
                            return null;
                        }
                    });
                    String abtString = abtBuilder.toString();
                    // ABT is added only when at least one entry was written.
                    if (abtString != null && !StringUtils.isEmpty(abtString)) {
                        extras.put("ABT", abtString);
                    }
                    extras.put("origin", AppSettings.getInstallOrigin());
                    String uid = LoginManagerDelegate.getInstance().getUid();
                    if (StringUtils.isNotEmpty(uid)) {
                        // userID is sent only when a non-empty uid exists.
                        extras.put("userID", uid);
                    }
                }

                @Override
                public long getSessionValidTime() {
                    // Evaluates to 1,800,000.
                    return 30 * 60 * 1000;
                }
            });
        }
    }

}
