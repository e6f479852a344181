/*
 * Bundles what a screen needs for a paged list: the PagedList stream, the append and initial load
 * statuses, and hooks to refresh or retry.
 */
package com.heytap.yoli.plugin.mine.mode.datasource;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

public class Listing<T> {
    public LiveData<PagedList<T>> pagedList;
    public LiveData<LoadStatus> networkStatus; // 交互状态
    public Refresher refresher;    // 下拉刷新
    public Retrier retryCallback; // 重试
    public LiveData<LoadStatus> initialStatus; // 启动状态

    public interface Refresher {
        void refresh();
    }

    public interface Retrier {
        void retry();
    }
}
