package com.yy.mobile.smartrefresh.layout.listener;

import com.yy.mobile.smartrefresh.layout.api.RefreshLayout;

/**
 * 刷新监听
 *
 * Refresh listener.
 */

public interface RefreshListener {
    /**
     * Refresh data.
     *
     * @param refreshLayout refresh Layout to refresh.
     */
    void onRefresh(RefreshLayout refreshLayout);
}
