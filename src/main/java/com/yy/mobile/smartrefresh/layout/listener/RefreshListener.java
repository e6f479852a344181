package com.yy.mobile.smartrefresh.layout.listener;

import com.yy.mobile.smartrefresh.layout.api.RefreshLayout;

/**
 * 刷新监听
 *
 * Refresh listener.
 */

public interface RefreshListener extends com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    /**
     * Refresh data.
     *
     * @param refreshLayout refresh Layout to refresh.
     */
    void onRefresh(RefreshLayout refreshLayout);

    /** The layout that calls this is a com.yy SmartRefreshLayout. */
    @Override
    default void onRefresh(@androidx.annotation.NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        onRefresh((RefreshLayout) refreshLayout);
    }
}
