package com.yy.mobile.smartrefresh.layout.listener;

import com.yy.mobile.smartrefresh.layout.api.RefreshLayout;
import com.yy.mobile.smartrefresh.layout.constant.RefreshState;

/**
 * 状态切换监听
 */
public interface StateChangedListener {

    /**
     * 状态改变
     *
     * @param refreshLayout 刷新父布局
     * @param oldState      原始状态
     * @param newState      新的状态
     */
    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
