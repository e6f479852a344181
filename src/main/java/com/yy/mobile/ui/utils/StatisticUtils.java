/*
 * Reports an event statistic tagged with the current login uid through the StatisticReporter2
 * core. The call omits the parameter argument whenever param is null.
 */
package com.yy.mobile.ui.utils;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.statistic.StatisticReporter2;

import java.io.Serializable;

public class StatisticUtils {

    public static void sendEventStatistic(String channel, String event, Serializable param) {

        if (param != null) {
            CoreManagerBase.getCore(StatisticReporter2.class)
                    .sendEventStatistic(LoginUtil.getUid(), channel, event, param);

        } else {
            CoreManagerBase.getCore(StatisticReporter2.class)
                    .sendEventStatistic(LoginUtil.getUid(), channel, event);
        }
    }
}
