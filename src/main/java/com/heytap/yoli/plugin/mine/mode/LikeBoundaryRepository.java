/*
 * Pages the local like table into a LiveData PagedList built once in the constructor, with the
 * boundary callback attached for Paging to call at the edges of the loaded data. Each getLikes
 * call wraps that shared list in a new Listing, along with the callback's refresh status. No retry
 * or working refresh is offered.
 */
package com.heytap.yoli.plugin.mine.mode;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.heytap.mid_kit.common.utils.DaoProvider;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.plugin.mine.mode.datasource.LikeBoundaryCallback;
import com.heytap.yoli.plugin.mine.mode.datasource.Listing;
import com.heytap.yoli.plugin.mine.mode.datasource.LoadStatus;
import com.heytap.yoli.pluginmanager.plugin_api.api.ILikeDB;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LikeMode;

public class LikeBoundaryRepository implements LikeRepository {
    private LikeBoundaryCallback boundaryCallback;
    private DataSource.Factory<Integer, LikeMode> dataSourceFactory;
    private ILikeDB likeDao;
    private LiveData<PagedList<LikeMode>> pagedList;
    private String TAG = LikeBoundaryRepository.class.getSimpleName();
    /**
     * This field is never assigned here, so every Listing carries a null networkStatus.
     */
    private LiveData<LoadStatus> networkStatus = null;

    public LikeBoundaryRepository(int pagerSize) {
        this.boundaryCallback = new LikeBoundaryCallback();
        this.likeDao = DaoProvider.getInstance().likeDao();
        this.dataSourceFactory = this.likeDao.getPagingLikes();
        // pagerSize is the page size, and page loads from the DAO's factory run on the diskIO
        // executor.
        this.pagedList = new LivePagedListBuilder<>(this.dataSourceFactory, pagerSize).setBoundaryCallback(this.boundaryCallback).setFetchExecutor(AppExecutors.diskIO()).build();
    }

    @Override // com.heytap.yoli.plugin.mine.mode.LikeRepository
    public Listing<LikeMode> getLikes() {
        Listing<LikeMode> listing = new Listing<>();
        listing.pagedList = this.pagedList;
        // Callers must null-check retryCallback, and calling refresh has no effect.
        listing.retryCallback = null;
        listing.networkStatus = this.networkStatus;
        listing.refresher = new Listing.Refresher() {
            public void refresh() {
            }
        };
        // The initial load status comes from the boundary callback, not from a DataSource.
        listing.initialStatus = this.boundaryCallback.getmRefreshStatus();
        return listing;
    }
}
