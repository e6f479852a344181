/*
 * Plain holder for a contribution-list reply: a result code, the top entry and the ranked entries,
 * which start as an empty list rather than null.
 */
package com.yy.mobile.ui.contribution.core;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询贡献榜总榜响应event
 */
public class ContributionListRspEvent {
    // 结果
    public int result;
    // top1
    public ContributionBean top1;
    // 列表
    public List<ContributionBean> rankData = new ArrayList<ContributionBean>();

    @Override
    public String toString() {
        return "ContributionListRspEvent{" +
                "result=" + result +
                ", top1=" + top1 +
                ", rankData=" + rankData +
                '}';
    }
}
