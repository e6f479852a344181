/*
 * Event carrying a list of BasicFunctionInfo; the list reference is kept as passed, so no copy is
 * made.
 */
package com.yy.mobile.plugin.main.events;

import com.yy.mobile.ui.basicfunction.BasicFunctionInfo;

import java.util.List;

public final class BizListEvent {
    private final List<BasicFunctionInfo> bizList;

    public BizListEvent(List<BasicFunctionInfo> bizList) {
        this.bizList = bizList;
    }

    public List<BasicFunctionInfo> getBizList() {
        return bizList;
    }
}
