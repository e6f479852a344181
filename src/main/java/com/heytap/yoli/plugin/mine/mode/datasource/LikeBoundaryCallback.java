/*
 * Tracks the edges of a paged list of LikeMode items: when the first load yields no items it posts
 * the empty status to a LiveData that callers read through getmRefreshStatus. Reaching the front
 * or end item is only logged and starts no further load.
 */
package com.heytap.yoli.plugin.mine.mode.datasource;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagedList;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LikeMode;

public class LikeBoundaryCallback extends PagedList.BoundaryCallback<LikeMode> {
    private String TAG = LikeBoundaryCallback.class.getSimpleName();
    private MutableLiveData<LoadStatus> refreshStatus = new MutableLiveData<>();

    public MutableLiveData<LoadStatus> getmRefreshStatus() {
        return refreshStatus;
    }

    @Override
    public void onZeroItemsLoaded() {
        CommonLog.error(TAG, "LikeBoundaryCallback onZeroItemsLoaded");
        // postValue may be called from any thread and delivers the value to observers on the main
        // thread.
        refreshStatus.postValue(LoadStatus.emptyStatus);
    }

    @Override
    public void onItemAtFrontLoaded(@NonNull LikeMode itemAtFront) {
        CommonLog.error(TAG, "LikeBoundaryCallback onItemAtFrontLoaded");
    }

    @Override
    public void onItemAtEndLoaded(@NonNull LikeMode itemAtEnd) {
        CommonLog.error(TAG, "LikeBoundaryCallback onItemAtEndLoaded");
    }
}
