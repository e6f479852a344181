/*
 * Reports events from the personal-show PK page to the statistics core. Each reportStatXXXX method
 * sends one fixed event code together with the page id and the current user's uid through the
 * legacy event API, so callers just invoke the method matching the UI action and pass nothing. The
 * class holds no state; each call looks up the StatisticApi core and the uid afresh.
 */
package com.yy.mobile.channelpk;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.garvato.core.CoreFactory;
import com.garvato.core.statistic.StatisticApi;

// 个人秀PK页统计
public class PkStatistics {
    /**
     * Page id sent with every event below; the STAT_CODE values only name an action within this
     * page.
     */
    public static final String STAT_PAGE_ID = "51712";
    public static final String STAT_CODE_0001 = "0001";                  // [主播]荣耀排行榜入口点击
    public static final String STAT_CODE_0002 = "0002";                  // [观众]荣耀排行榜入口点击
    public static final String STAT_CODE_0003 = "0003";                  // 展示随机PK图标
    public static final String STAT_CODE_0004 = "0004";                  // 展示荣耀排行榜图标
    public static final String STAT_CODE_0005 = "0005";                  // 点击随机PK图标进入确认界面
    public static final String STAT_CODE_0006 = "0006";                  // 点击随机PK确认界面的关闭按钮
    public static final String STAT_CODE_0007 = "0007";                  // 点击随机PK确认界面的接受邀请按钮
    public static final String STAT_CODE_0008 = "0008";                  // 显示待接受邀请界面
    public static final String STAT_CODE_0009 = "0009";                  // 展示随机PK确认界面的"低龄系统繁忙，请稍后再试"
    public static final String STAT_CODE_0010 = "0010";                  // 展示随机PK确认界面的"高龄系统繁忙，请稍后再试"
    public static final String STAT_CODE_0011 = "0011";                  // 展示随机PK确认界面的"主播繁忙，请稍后再试"
    public static final String STAT_CODE_0012 = "0012";                  // 展示随机PK确认界面的"PK结束，开始新的一轮"
    public static final String STAT_CODE_0041 = "0041";                  // 点击主播荣耀排行榜按钮
    public static final String STAT_CODE_0042 = "0042";                  // 点击观众随机PK按钮
    public static final String STAT_CODE_0043 = "0043";                  // 点击开始PK按钮
    public static final String STAT_CODE_0044 = "0044";                  // 点击取消PK按钮
    public static final String STAT_CODE_0045 = "0045";                  // 点击排行榜结束PK按钮

    /**
     * Shape shared by all reportStat methods: obtain the StatisticApi core, read the uid of the
     * logged-in user at call time, and send the page id plus one code.
     */
    public static void reportStat0001() {
        // The uid is read per call, so an event fired after a login switch is attributed to the
        // new account.
        CoreFactory.getCore(StatisticApi.class).reportLegacyEvent(LoginUtil.getUid(), STAT_PAGE_ID, STAT_CODE_0001);
    }

    public static void reportStat0002() {
        CoreFactory.getCore(StatisticApi.class).reportLegacyEvent(LoginUtil.getUid(), STAT_PAGE_ID, STAT_CODE_0002);
    }

    public static void reportStat0003() {
        CoreFactory.getCore(StatisticApi.class).reportLegacyEvent(LoginUtil.getUid(), STAT_PAGE_ID, STAT_CODE_0003);
    }

    public static void reportStat0006() {
        CoreFactory.getCore(StatisticApi.class).reportLegacyEvent(LoginUtil.getUid(), STAT_PAGE_ID, STAT_CODE_0006);
    }

    public static void reportStat0007() {
        CoreFactory.getCore(StatisticApi.class).reportLegacyEvent(LoginUtil.getUid(), STAT_PAGE_ID, STAT_CODE_0007);
    }

    public static void reportStat0008() {
        CoreFactory.getCore(StatisticApi.class).reportLegacyEvent(LoginUtil.getUid(), STAT_PAGE_ID, STAT_CODE_0008);
    }

    public static void reportStat0009() {
        CoreFactory.getCore(StatisticApi.class).reportLegacyEvent(LoginUtil.getUid(), STAT_PAGE_ID, STAT_CODE_0009);
    }

    public static void reportStat0010() {
        CoreFactory.getCore(StatisticApi.class).reportLegacyEvent(LoginUtil.getUid(), STAT_PAGE_ID, STAT_CODE_0010);
    }

    public static void reportStat0011() {
        CoreFactory.getCore(StatisticApi.class).reportLegacyEvent(LoginUtil.getUid(), STAT_PAGE_ID, STAT_CODE_0011);
    }

    public static void reportStat0012() {
        CoreFactory.getCore(StatisticApi.class).reportLegacyEvent(LoginUtil.getUid(), STAT_PAGE_ID, STAT_CODE_0012);
    }

    /**
     * The 004x codes cover button clicks (ranking, random PK, start, cancel and end), as opposed
     * to the 00xx display and dialog events above.
     */
    public static void reportStat0041() {
        CoreFactory.getCore(StatisticApi.class).reportLegacyEvent(LoginUtil.getUid(), STAT_PAGE_ID, STAT_CODE_0041);
    }

    public static void reportStat0042() {
        CoreFactory.getCore(StatisticApi.class).reportLegacyEvent(LoginUtil.getUid(), STAT_PAGE_ID, STAT_CODE_0042);
    }

    public static void reportStat0043() {
        CoreFactory.getCore(StatisticApi.class).reportLegacyEvent(LoginUtil.getUid(), STAT_PAGE_ID, STAT_CODE_0043);
    }

    public static void reportStat0044() {
        CoreFactory.getCore(StatisticApi.class).reportLegacyEvent(LoginUtil.getUid(), STAT_PAGE_ID, STAT_CODE_0044);
    }

    public static void reportStat0045() {
        CoreFactory.getCore(StatisticApi.class).reportLegacyEvent(LoginUtil.getUid(), STAT_PAGE_ID, STAT_CODE_0045);
    }

}
