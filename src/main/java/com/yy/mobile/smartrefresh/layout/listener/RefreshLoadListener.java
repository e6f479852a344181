package com.yy.mobile.smartrefresh.layout.listener;

/**
 * 上拉下拉加载更多监听
 *
 * Refresh and load more listener.
 */

public interface RefreshLoadListener extends RefreshListener,LoadMoreListener {
}
