/*
 * Carries one decoded contribution reply: the result code, an optional top entry and the ranked
 * entries; rankData starts as an empty list.
 */
package com.yy.mobile.ui.contribution.core;

import java.util.ArrayList;
import java.util.List;

public class ContributionListEvent {

    public int result;
    public ContributionBean top1; //保存排行第一级用户信息
    public List<ContributionBean> rankData = new ArrayList<>();

    @Override
    public String toString() {
        return "ContributionListRspEvent{" +
                "result=" + result +
                ", top1=" + top1 +
                ", rankData=" + rankData +
                '}';
    }
}
