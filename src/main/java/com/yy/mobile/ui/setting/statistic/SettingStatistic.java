/*
 * Static helpers that report settings switch events under one fixed statistic ID, together with
 * the current uid from LoginUtil.
 */
package com.yy.mobile.ui.setting.statistic;

import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.garvato.core.CoreManager;
import com.garvato.core.statistic.StatisticReporter2;

public class SettingStatistic {

    private static final String ID = "51401";

    private SettingStatistic() {
        // The constructor throws even when reached by reflection, so the class is never
        // instantiated.
        throw new IllegalStateException("good bye");
    }

    public static void pushSwitch(long serviceToken) {
        sendEvent("0001", String.valueOf(serviceToken));
    }

    public static void strangerSwitch() {
        sendEvent("0002");
    }

    public static void dontDisturbSwitch(int value) {
        sendEvent("0004", String.valueOf(value));
    }

    /**
     * Values go under key1, key2 and so on in argument order, so pushSwitch(42) sends key1="42".
     * With no values, as in strangerSwitch, the call without a Property is used.
     */
    private static void sendEvent(String eventId, String... value) {
        if (value.length > 0) {
            Property property = new Property();
            for (int i = 0; i < value.length; i++) {
                property.putString("key" + (i + 1), value[i]);
            }

            CoreManager.getCore(StatisticReporter2.class)
                    .sendEventStatistic(LoginUtil.getUid(), ID, eventId, property);

        } else {
            CoreManager.getCore(StatisticReporter2.class)
                    .sendEventStatistic(LoginUtil.getUid(), ID, eventId);
        }
    }

}
