/*
 * Exposes the locally stored likes as a paged list. The constructor builds a LiveData of PagedList
 * from the like database's paging factory, fetches pages on the disk-IO executor and reports list
 * ends to a LikeBoundaryCallback. getLikeState then bundles that list with the callback's load
 * status into a ListState for the UI.
 */
package com.heytap.yoli.plugin.mine.mode;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.heytap.mid_kit.common.utils.PluginDbProvider;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.plugin.mine.mode.datasource.LikeBoundaryCallback;
import com.heytap.yoli.plugin.mine.mode.datasource.ListState;
import com.heytap.yoli.plugin.mine.mode.datasource.LoadStatus;
import com.heytap.yoli.pluginmanager.plugin_api.api.ILikeDB;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LikeMode;

public class BoundaryLikeRepository implements LikeRepository {
    private String TAG = BoundaryLikeRepository.class.getSimpleName();
    private LikeBoundaryCallback boundaryCallback = new LikeBoundaryCallback();
    private ILikeDB likeDb;
    private DataSource.Factory<Integer, LikeMode> sourceFactory;
    private LiveData<LoadStatus> loadStatus;
    private LiveData<PagedList<LikeMode>> pagedLikes;

    public BoundaryLikeRepository(int pageSize) {
        likeDb = PluginDbProvider.getInstance().getLikeDB();
        sourceFactory = likeDb.getPagingLikes();
        // The paged list is built once here, so every ListState returned later shares the same
        // LiveData; pageSize sets how many items each page load requests.
        pagedLikes = new LivePagedListBuilder(sourceFactory, pageSize)
                .setBoundaryCallback(boundaryCallback)
                .setFetchExecutor(AppExecutors.diskIO())
                .build();
    }

    @Override
    public ListState<LikeMode> getLikeState() {
        ListState<LikeMode> listState = new ListState<>();
        listState.pagedList = pagedLikes;
        // No retrier is supplied, so callers must check retrier for null before retrying.
        listState.retrier = null;
        listState.loadStatus = loadStatus;
        // A refresh does nothing here.
        listState.refresher = BoundaryLikeRepository::refreshNoop;
        listState.boundaryStatus = boundaryCallback.getLoadStatus();
        return listState;
    }

    private static void refreshNoop() {
    }

}
