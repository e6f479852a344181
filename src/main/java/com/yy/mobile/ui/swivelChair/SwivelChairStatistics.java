/*
 * Reports page-open and click statistics for one module. Each static method fetches the
 * StatisticReporter2 core from CoreFactory and sends the logged-in uid together with the shared
 * module ID and that method's own event code.
 */
package com.yy.mobile.ui.swivelChair;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.garvato.core.CoreFactory;
import com.garvato.core.statistic.StatisticReporter2;

public class SwivelChairStatistics {
    // 模块ID
    public static final String EVENT_MODULE_ID = "51709";
    // 主页面进入
    public static final String MAIN_OPEN_EVENT = "0003";
    /**
     * The reporter is looked up again on every call rather than cached. It is used without a null
     * check, and the other three methods follow the same pattern.
     */
    public static void hildoEvent_MainOpen() {
        StatisticReporter2 statisticReporter2 = CoreFactory.getCore(StatisticReporter2.class);
        statisticReporter2.sendEventStatistic(LoginUtil.getUid(), EVENT_MODULE_ID, MAIN_OPEN_EVENT);
    }
    //点击历史奖励
    public static final String HISTORY_REWARD_EVENT = "0004";
    public static void hildoEvent_HistoryReward() {
        StatisticReporter2 statisticReporter2 = CoreFactory.getCore(StatisticReporter2.class);
        statisticReporter2.sendEventStatistic(LoginUtil.getUid(), EVENT_MODULE_ID, HISTORY_REWARD_EVENT);
    }
    //点击游戏说明
    public static final String GAME_DESCRIPTION_EVENT = "0005";
    public static void hildoEvent_GameDescription() {
        StatisticReporter2 statisticReporter2 = CoreFactory.getCore(StatisticReporter2.class);
        statisticReporter2.sendEventStatistic(LoginUtil.getUid(), EVENT_MODULE_ID, GAME_DESCRIPTION_EVENT);
    }
    //点击游戏奖励
    public static final String GAME_REWARD_EVENT = "0006";
    public static void hildoEvent_GameReward() {
        StatisticReporter2 statisticReporter2 = CoreFactory.getCore(StatisticReporter2.class);
        statisticReporter2.sendEventStatistic(LoginUtil.getUid(), EVENT_MODULE_ID, GAME_REWARD_EVENT);
    }
}
