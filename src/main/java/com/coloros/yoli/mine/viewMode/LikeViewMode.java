/*
 * Supplies the liked-video list to the UI through paging. The constructor gets one ListDataSource
 * from the injected LikeDataSource, and the getters return that source's LiveData for the paged
 * list, the refresh state and the load-more state. refresh and loadMore forward to the source's
 * triggers.
 */
package com.coloros.yoli.mine.viewMode;

import android.annotation.SuppressLint;
import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.paging.PagedList;

import com.coloros.yoli.mine.bean.LikeItem;
import com.coloros.yoli.mine.mode.LikeDataSource;
import com.coloros.yoli.mine.mode.datasource.LoadStatus;
import com.coloros.yoli.mine.mode.datasource.ListDataSource;

public class LikeViewMode extends AndroidViewModel {
    private String TAG = LikeViewMode.class.getSimpleName();
    private LikeDataSource repository;
    private ListDataSource<LikeItem> dataSource;


    @SuppressLint("CheckResult")
    public LikeViewMode(Application application, LikeDataSource repository) {
        super(application);
        this.repository = repository;
        // Created once per view model, so every getter call returns the same LiveData instances
        // for observers.
        dataSource = this.repository.createDataSource();
    }

    public LiveData<LoadStatus> getRefreshStatus() {
        return dataSource.refreshState;
    }

    public LiveData<LoadStatus> getLoadMoreStatus() {
        return dataSource.loadMoreState;
    }

    public LiveData<PagedList<LikeItem>> getLikeList() {
        return dataSource.pagedList;
    }


    /**
     * refresh
     */
    public void refresh() {
        // If the source or its trigger is null, the call does nothing instead of throwing.
        if (null != dataSource
                && null != dataSource.refreshTrigger) {
            dataSource.refreshTrigger.refresh();
        }
    }


    /**
     * load more
     */
    public void loadMore() {
        // Same null guard as refresh, applied to the load-more trigger.
        if (null != dataSource
                && null != dataSource.loadMoreTrigger) {
            dataSource.loadMoreTrigger.loadMore();
        }
    }
}
