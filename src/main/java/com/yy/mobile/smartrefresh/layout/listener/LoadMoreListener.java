package com.yy.mobile.smartrefresh.layout.listener;

import com.yy.mobile.smartrefresh.layout.api.RefreshLayout;

/**
 * 加载更多监听
 *
 * load more listener.
 */

public interface LoadMoreListener extends com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    /**
     * Load more.
     *
     * @param refreshLayout refresh Layout to load more.
     */
    void onLoadMore(RefreshLayout refreshLayout);

    /** The layout that calls this is a com.yy SmartRefreshLayout. */
    @Override
    default void onLoadMore(@androidx.annotation.NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        onLoadMore((RefreshLayout) refreshLayout);
    }
}
