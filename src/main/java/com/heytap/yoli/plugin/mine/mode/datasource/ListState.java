/*
 * Bundles what a paged list screen observes: the paged list, its load and boundary statuses, and
 * callbacks to retry or refresh loading.
 */
package com.heytap.yoli.plugin.mine.mode.datasource;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

public class ListState<T> {
    public interface Retrier {
        void retry();
    }

    public interface Refresher {
        void refresh();
    }

    public LiveData<PagedList<T>> pagedList;
    public Retrier retrier;
    public Refresher refresher;
    public LiveData<LoadStatus> loadStatus;
    public LiveData<LoadStatus> boundaryStatus;
}
