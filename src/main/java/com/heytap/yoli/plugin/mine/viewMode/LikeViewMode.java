/*
 * Wraps one Listing obtained from the repository when the view model is built. It exposes the
 * Listing's paged list, per-page network status and initial-load status, and passes refresh and
 * retry to the Listing's callbacks.
 */
package com.heytap.yoli.plugin.mine.viewMode;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import com.heytap.yoli.plugin.mine.mode.LikeRepository;
import com.heytap.yoli.plugin.mine.mode.datasource.LoadStatus;
import com.heytap.yoli.plugin.mine.mode.datasource.Listing;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LikeMode;

public class LikeViewMode extends AndroidViewModel {
    private String TAG = LikeViewMode.class.getSimpleName();
    private LikeRepository repository;
    private Listing<LikeMode> listing;

    @SuppressLint("CheckResult")
    public LikeViewMode(@NonNull Application application,LikeRepository repository){
        super(application);
        this.repository =repository;
        // getLikes is called once per view model, so every getter returns the same LiveData for
        // the view model's lifetime.
        listing=this.repository.getLikes();
    }
    /**
     * Returns the Listing's field directly, which may be null; LikeActivity checks for that before
     * observing.
     */
    public LiveData<LoadStatus> getNetworkStatus() {
        return listing.networkStatus;
    }
    public LiveData<LoadStatus> getRefreshStatus() {
        return listing.initialStatus;
    }

    //To load your paged lists
    public LiveData<PagedList<LikeMode>> getData() {
        return listing.pagedList;
    }

    public void refresh() {
        // Refresh and retry silently do nothing when the Listing lacks the matching callback.
        if (listing != null && listing.refresher!= null) {
            listing.refresher.refresh();
        }
    }
    public void retry() {
        if (listing!= null && listing.retryCallback!= null) {
            listing.retryCallback.retry();
        }
    }
}
