/*
 * Pages likes through LikeDataSourceFactory, whose sourceLiveData holds the DataSource currently
 * in use. The initial and network status streams are switchMapped onto that LiveData, so observers
 * follow whichever source is current after each invalidation. getLikes bundles the shared paged
 * list with both statuses, a retry that calls retryAllFailed on the current source, and a refresh
 * that invalidates it. Invalidation makes the PagedList ask the factory for a fresh source.
 */
package com.heytap.yoli.plugin.mine.mode;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.plugin.mine.mode.datasource.LikeDataSource;
import com.heytap.yoli.plugin.mine.mode.datasource.LikeDataSourceFactory;
import com.heytap.yoli.plugin.mine.mode.datasource.Listing;
import com.heytap.yoli.plugin.mine.mode.datasource.LoadStatus;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LikeMode;

public class LikeDataSourceRepository implements LikeRepository {
    private LiveData<LoadStatus> initialStatus;
    private LiveData<LoadStatus> networkStatus;
    private LiveData<PagedList<LikeMode>> pagedList;
    /**
     * The field initializer runs before the constructor body, so the factory exists when the
     * builder and the switchMaps use it.
     */
    private LikeDataSourceFactory dataSourceFactory = new LikeDataSourceFactory();

    public LikeDataSourceRepository(int pageNum) {
        // pageNum is the page size, and loads run on the diskIO executor.
        this.pagedList = new LivePagedListBuilder<>(this.dataSourceFactory, pageNum).setFetchExecutor(AppExecutors.diskIO()).build();
        // switchMap drops the old source's status and subscribes to the new one each time
        // sourceLiveData emits.
        this.initialStatus = Transformations.switchMap(this.dataSourceFactory.sourceLiveData, LikeDataSource::getInitialStatus);
        this.networkStatus = Transformations.switchMap(this.dataSourceFactory.sourceLiveData, LikeDataSource::getNetworkStatus);
    }

    @Override // com.heytap.yoli.plugin.mine.mode.LikeRepository
    public Listing<LikeMode> getLikes() {
        Listing<LikeMode> listing = new Listing<>();
        listing.pagedList = this.pagedList;
        listing.retryCallback = new Listing.Retrier() {
            public void retry() {
                // Nothing is retried until the factory has produced a source, because getValue is
                // null before the first load.
                if (!(LikeDataSourceRepository.this.dataSourceFactory == null || LikeDataSourceRepository.this.dataSourceFactory.sourceLiveData == null || LikeDataSourceRepository.this.dataSourceFactory.sourceLiveData.getValue() == null)) {
                    ((LikeDataSource) LikeDataSourceRepository.this.dataSourceFactory.sourceLiveData.getValue()).retryAllFailed();
                }
            }
        };
        listing.networkStatus = this.networkStatus;
        listing.refresher = new Listing.Refresher() {
            public void refresh() {
                // Invalidating the current source makes Paging build a new one from the factory,
                // which reloads the list from the start.
                if (!(LikeDataSourceRepository.this.dataSourceFactory == null || LikeDataSourceRepository.this.dataSourceFactory.sourceLiveData == null || LikeDataSourceRepository.this.dataSourceFactory.sourceLiveData.getValue() == null)) {
                    ((LikeDataSource) LikeDataSourceRepository.this.dataSourceFactory.sourceLiveData.getValue()).invalidate();
                }
            }
        };
        listing.initialStatus = this.initialStatus;
        return listing;
    }
}
