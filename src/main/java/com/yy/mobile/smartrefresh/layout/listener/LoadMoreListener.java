package com.yy.mobile.smartrefresh.layout.listener;

import com.yy.mobile.smartrefresh.layout.api.RefreshLayout;

/**
 * 加载更多监听
 *
 * load more listener.
 */

public interface LoadMoreListener {
    /**
     * Load more.
     *
     * @param refreshLayout refresh Layout to load more.
     */
    void onLoadMore(RefreshLayout refreshLayout);
}
