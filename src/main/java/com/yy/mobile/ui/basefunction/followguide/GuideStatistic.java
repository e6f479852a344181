/*
 * Reports follow-guide and login-guide statistics. Each public method picks an event id and a code
 * from the constants below and passes them, with the current uid from LoginUtil, to the
 * StatisticReporter2 core looked up through CoreManagerBase. The two type-based methods send
 * button codes for types 3 and 4 and fall back to the plain bar click or exposure method for any
 * other type. No state is kept, so the calls need no order.
 */
package com.yy.mobile.ui.basefunction.followguide;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.statistic.StatisticReporter2;

public class GuideStatistic {

    private static final String TAG = "KeyBehaviorGuideStatistic";

    /**
     * Codes are unique only within one event id: "0001" is both the type-3 button click here and
     * the login-guide button click below, and the event id sent with it tells them apart.
     */
    public static final String followGuideButtonEventId = "55026";
    public static final String followGuideButtonClickCode3 = "0001";
    public static final String followGuideButtonClickCode4 = "0002";
    public static final String followGuideButtonExposureCode3 = "0003";
    public static final String followGuideButtonExposureCode4 = "0004";

    public static final String followGuideBarEventId = "51001";
    public static final String followGuideBarClickCode = "0074";
    public static final String followGuideBarExposureCode = "0073";

    public static final String loginGuideEventId = "55025";
    public static final String loginGuideButtonClickCode = "0001";
    public static final String loginGuideSuccessCode = "0002";
    public static final String loginGuideButtonExposureCode = "0003";



    /**
     * 关注引导条按钮的点击事件，type 为 3、4 时分别上报，其余按引导条点击上报
     */
    public static void reportFollowGuideBarButtonClickEvent(int type) {
        // Example: type 3 sends (uid, "55026", "0001") and type 4 sends code "0002". Any other
        // value, such as 0, reports a bar click with "51001" and "0074".
        if (type == 3) {
            CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), followGuideButtonEventId, followGuideButtonClickCode3);
        } else if (type == 4) {
            CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), followGuideButtonEventId, followGuideButtonClickCode4);
        } else {
            reportFollowGuideBarClickEvent();
        }
    }

    /**
     * 关注引导条按钮的曝光事件，type 为 3、4 时分别上报，其余按引导条曝光上报
     */
    public static void reportFollowGuideBarButtonExposureEvent(int type) {
        // Same routing as the click method: type 3 sends "0003" and type 4 sends "0004". Other
        // types report a bar exposure with code "0073".
        if (type == 3) {
            CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), followGuideButtonEventId, followGuideButtonExposureCode3);
        } else if (type == 4) {
            CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), followGuideButtonEventId, followGuideButtonExposureCode4);
        } else {
            reportFollowGuideBarExposureEvent();
        }
    }



    /**
     * 关注引导条的点击事件
     */
    public static void reportFollowGuideBarClickEvent() {
        CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), followGuideBarEventId, followGuideBarClickCode);
    }


    /**
     * 关注引导条的曝光事件
     */
    public static void reportFollowGuideBarExposureEvent() {
        CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), followGuideBarEventId, followGuideBarExposureCode);
    }

    /**
     * 登录引导的点击事件
     */
    public static void reportLoginGuideButtonClickEvent() {
        CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), loginGuideEventId, loginGuideButtonClickCode);
    }

    /**
     * 登录引导的曝光事件
     */
    public static void reportLoginGuideButtonExposureEvent() {
        CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), loginGuideEventId, loginGuideButtonExposureCode);
    }

    /**
     * 点击登录引导登录后登录成功事件
     */
    public static void reportLoginGuideSuccessEvent() {
        // Shares event id "55025" with the login-guide click and exposure and differs from them
        // only by code "0002". The flower popup sends it from its onCreate.
        CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), loginGuideEventId, loginGuideSuccessCode);
    }


}
