/*
 * Throttles server config requests for config types 12, 13 and 14, with each type's last update
 * time kept in preferences under "config_update_time" plus the type. updateConfig compares that
 * time with the strategy's period and calls NetRequestHelper when enough time has passed.
 * clearLastConfigTime zeroes the three times so the next check measures from the epoch.
 * checkNotVerifyCommonInfo re-checks each cached, unverified record against StrategyManager and
 * either promotes it or deletes it.
 */
package com.heytap.statistics.util;

import android.content.Context;
import android.util.Log;

import com.heytap.statistics.bean.CommonBean;
import com.heytap.statistics.b.GlobalConfig2;
import com.heytap.statistics.dao.StatKeep;
import com.heytap.statistics.helper.JsonWrapper;
import com.heytap.statistics.net.NetRequestHelper;
import com.heytap.statistics.storage.PrefsStore;
import com.heytap.statistics.storage.StatisticsDbHandler;
import com.heytap.statistics.upload.StrategyManager;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigUpdater {
    private static final String TAG = "SettingUtil";

    private ConfigUpdater() {
    }

    public static void updateConfigIfNeeded(Context context) {
        if (GlobalConfig2.enabled) {
            updateConfig(context);
        }
    }

    public static void clearLastConfigTime(Context context) {
        if (context == null) {
            return;
        }
        // These keys must match the ones built in updateConfig(context, type), or the reset has no
        // effect.
        PrefsStore.setLong(context, "config_update_time12", 0L);
        PrefsStore.setLong(context, "config_update_time13", 0L);
        PrefsStore.setLong(context, "config_update_time14", 0L);
    }

    public static void checkNotVerifyCommonInfo(Context context) {
        Logger2.d(TAG, "checkNotVerifyCommonInfo the cached data start...");
        LinkedList<CommonBean> needCheckBeans = StatisticsDbHandler.listNotVerifyCommonInfo(context);
        if (CollectionUtil.isEmpty(needCheckBeans)) {
            Logger2.d(TAG, "the cached is empty, return");
            return;
        }
        for (CommonBean bean : needCheckBeans) {
            try {
                int appId = bean.getAppId();
                String body = bean.getBody();
                JsonWrapper jsonWrapper = JsonWrapper.create(new JSONObject(body));
                String logTag = jsonWrapper.getString("logTag");
                String eventId = jsonWrapper.getString("eventID");
                // A result of 1 moves the record into common info, and 0 deletes it. Any other
                // value leaves it cached, so it is checked again on the next call.
                int isAllow = StrategyManager.getInstance(context).isDataNeeded(appId, 10, logTag, eventId);
                if (isAllow == 1) {
                    StatisticsDbHandler.addCommonInfo(context, bean, false);
                } else if (isAllow == 0) {
                    StatisticsDbHandler.deleteNotVerifyCommonInfo(context, bean);
                }
            } catch (JSONException e) {
                Logger2.e(TAG, "checkNotVerifyCommonInfo: JSONException = %s",
                        Log.getStackTraceString(e));
            }
        }
        Logger2.d(TAG, "checkNotVerifyCommonInfo the cached data end...");
    }

    @StatKeep
    public static void updateConfig(Context context) {
        updateConfig(context, 12);
        updateConfig(context, 13);
        updateConfig(context, 14);
    }

    private static void updateConfig(Context context, int type) {
        long lastTime = PrefsStore.getLong(context, "config_update_time" + type, 0L);
        long duration = System.currentTimeMillis() - lastTime;
        // The strategy period is treated as hours. For example, 24 becomes 86,400,000 ms, and 0
        // makes every call request an update.
        long period = StrategyManager.getInstance(context).getConfigUpdatePeriod(type) * 3600000L;
        // Math.abs also triggers an update when the stored time is ahead of the clock. For
        // example, a stored time 30 h in the future with a 24 h period gives a duration of -30 h,
        // whose absolute value passes the check.
        if (Math.abs(duration) >= period) {
            Logger2.d(TAG, "updateConfig begin. duration: %s, type:%s", duration, type);
            NetRequestHelper.updateServerConfig(context, type);
        }
    }
}
