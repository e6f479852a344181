/*
 * Supplies the key for timing the initialization of the community main page.
 */
package com.garvato.core.statistic;

/**
 * 统计图文主页面初始化耗时
 */
public class CommunityPageLoadCost extends CostCommonStatistic {

    @Override
    protected String getKey() {
        return "community_page_load_timecost";
    }
}
