/*
 * Pages likes through a LikeDataSourceFactory and builds a LiveData of PagedList whose pages are
 * fetched on the disk-IO executor. The factory publishes the data source it creates through
 * sourceLive. The two status LiveData follow whichever source is current, so they keep reporting
 * after a refresh replaces the source. getLikeState hands the list, both statuses and the retry
 * and refresh actions to the UI, and both actions act on the current source.
 */
package com.heytap.yoli.plugin.mine.mode;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.plugin.mine.mode.datasource.LikeDataSource;
import com.heytap.yoli.plugin.mine.mode.datasource.LikeDataSourceFactory;
import com.heytap.yoli.plugin.mine.mode.datasource.ListState;
import com.heytap.yoli.plugin.mine.mode.datasource.LoadStatus;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LikeMode;

public class FactoryLikeRepository implements LikeRepository {
    private LikeDataSourceFactory sourceFactory = new LikeDataSourceFactory();
    private LiveData<LoadStatus> refreshStatus;
    private LiveData<LoadStatus> loadStatus;
    private LiveData<PagedList<LikeMode>> pagedLikes;

    public FactoryLikeRepository(int pageSize) {
        pagedLikes = new LivePagedListBuilder(sourceFactory, pageSize)
                .setFetchExecutor(AppExecutors.diskIO())
                .build();
        // switchMap re-subscribes whenever sourceLive emits a new source, so status updates from a
        // replaced source no longer reach observers.
        refreshStatus = Transformations.switchMap(sourceFactory.sourceLive, LikeDataSource::getInitialStatus);
        loadStatus = Transformations.switchMap(sourceFactory.sourceLive, LikeDataSource::getAfterStatus);
    }

    @Override
    public ListState<LikeMode> getLikeState() {
        ListState<LikeMode> listState = new ListState<>();
        listState.pagedList = pagedLikes;
        listState.retrier = FactoryLikeRepository.this::retryData;
        listState.loadStatus = loadStatus;
        listState.refresher = FactoryLikeRepository.this::invalidateData;
        // The initial status fills the boundaryStatus slot, the same slot BoundaryLikeRepository
        // fills from its boundary callback.
        listState.boundaryStatus = refreshStatus;
        return listState;
    }

    /**
     * Does nothing until the factory has published a source; otherwise it asks the current source
     * to retry.
     */
    private void retryData() {
        if (sourceFactory != null
                && sourceFactory.sourceLive != null
                && sourceFactory.sourceLive.getValue() != null) {
            sourceFactory.sourceLive.getValue().retry();
        }
    }

    /**
     * Invalidating the current source makes LivePagedListBuilder create a fresh source from the
     * factory and reload from the start.
     */
    private void invalidateData() {
        if (sourceFactory != null
                && sourceFactory.sourceLive != null
                && sourceFactory.sourceLive.getValue() != null) {
            sourceFactory.sourceLive.getValue().invalidate();
        }
    }
}
