/*
 * Sends official statistics events for the channel PK. Every hN method looks up the
 * StatisticReporter2 core through CoreFactory at the moment of the call. It then reports one event
 * under the shared event id STAT_EVENT_ID, passing the current login uid and the action code whose
 * digits match its name. The class keeps no state, so the methods can be called in any order and
 * any number of times, each call producing one independent report.
 */
package com.yy.mobile.channelpk;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.garvato.core.CoreFactory;
import com.garvato.core.statistic.StatisticReporter2;

/**
 * pk统计官方统计
 *
 */
public class ChannelPkStatistics {
    /** 统计事件名 */
    public final static String STAT_EVENT_ID = "51712";
    /**
     * Action codes, sent as the third argument of sendEventStatistic; each is sent by the hN
     * method with the same digits.
     */
    public final static String STAT_ACTION_0001 = "0001";
    public final static String STAT_ACTION_0002 = "0002";
    public final static String STAT_ACTION_0003 = "0003";
    public final static String STAT_ACTION_0004 = "0004";
    public final static String STAT_ACTION_0005 = "0005";
    public final static String STAT_ACTION_0006 = "0006";
    public final static String STAT_ACTION_0007 = "0007";
    public final static String STAT_ACTION_0008 = "0008";
    public final static String STAT_ACTION_0009 = "0009";
    public final static String STAT_ACTION_0010 = "0010";
    public final static String STAT_ACTION_0011 = "0011";
    public final static String STAT_ACTION_0012 = "0012";
    /**
     * Codes 0041 to 0045 form a separate run after 0012 and are sent the same way as the lower
     * codes.
     */
    public final static String STAT_ACTION_0041 = "0041";
    public final static String STAT_ACTION_0042 = "0042";
    public final static String STAT_ACTION_0043 = "0043";
    public final static String STAT_ACTION_0044 = "0044";
    public final static String STAT_ACTION_0045 = "0045";


    /**
     * Reports action 0001. The reporter core and the uid are fetched on every call rather than
     * cached, so the uid sent is that of whoever is logged in at that moment.
     */
    public static void h0001() {
        CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), STAT_EVENT_ID, STAT_ACTION_0001);
    }

    public static void h0002() {
        CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), STAT_EVENT_ID, STAT_ACTION_0002);
    }

    public static void h0003() {
        CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), STAT_EVENT_ID, STAT_ACTION_0003);
    }


    /**
     * Reports action 0006, built exactly like the other methods; only the action code differs
     * between them.
     */
    public static void h0006() {
        CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), STAT_EVENT_ID, STAT_ACTION_0006);
    }

    public static void h0007() {
        CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), STAT_EVENT_ID, STAT_ACTION_0007);
    }

    public static void h0008() {
        CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), STAT_EVENT_ID, STAT_ACTION_0008);
    }

    public static void h0009() {
        CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), STAT_EVENT_ID, STAT_ACTION_0009);
    }

    public static void h0010() {
        CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), STAT_EVENT_ID, STAT_ACTION_0010);
    }

    public static void h0011() {
        CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), STAT_EVENT_ID, STAT_ACTION_0011);
    }


    public static void h0012() {
        CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), STAT_EVENT_ID, STAT_ACTION_0012);
    }

    /**
     * Reports action 0041, the first of the higher run of codes, under the same event id as the
     * lower ones.
     */
    public static void h0041() {
        CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), STAT_EVENT_ID, STAT_ACTION_0041);
    }


    public static void h0042() {
        CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), STAT_EVENT_ID, STAT_ACTION_0042);
    }

    public static void h0043() {
        CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), STAT_EVENT_ID, STAT_ACTION_0043);
    }

    public static void h0044() {
        CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), STAT_EVENT_ID, STAT_ACTION_0044);
    }


    /**
     * Reports action 0045, the last code in the class; like the others it sends only the uid, the
     * event id and the code.
     */
    public static void h0045() {
        CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), STAT_EVENT_ID, STAT_ACTION_0045);
    }

}
