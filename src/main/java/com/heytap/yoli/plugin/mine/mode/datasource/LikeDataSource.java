/*
 * Loads liked articles page by page for the Paging library, keyed by page number starting at 1.
 * loadInitial and loadAfter each build a "page" parameter map and fetch through doRequest on the
 * network executor, which turns each article into a LikeMode. The resulting list goes to the
 * paging callback together with the next key. Initial and append loads report progress through
 * separate LiveData, and a failed load stores a rerun of itself in retryCallback so that
 * retryAllFailed can start it again.
 */
package com.heytap.yoli.plugin.mine.mode.datasource;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.login.yoli.YoliDomains;
import com.heytap.mid_kit.common.operator.LikeModeConverter;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.plugin.mine.webservice.LikeService;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LikeMode;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.HttpException;

public class LikeDataSource extends PageKeyedDataSource<Long, LikeMode> {

    private final String TAG = LikeDataSource.class.getSimpleName();
    private final MutableLiveData<LoadStatus> networkStatus = new MutableLiveData<>();
    private final MutableLiveData<LoadStatus> initialStatus = new MutableLiveData<>();
    /**
     * Holds the most recent failed load, or null after a success; the error handlers set it and
     * retryAllFailed consumes it.
     */
    private Listing.Retrier retryCallback;
    private final LikeService likeService = YoliDomains.MAIN().service(LikeService.class);

    public MutableLiveData<LoadStatus> getNetworkStatus() {
        return networkStatus;
    }

    public MutableLiveData<LoadStatus> getInitialStatus() {
        return initialStatus;
    }

    public void retryAllFailed() {
        // The field is cleared before the stored load reruns, so a retry that fails again stores a
        // fresh retrier instead of leaving the old one in place.
        Listing.Retrier prevRetry = retryCallback;
        retryCallback = null;
        if (prevRetry != null) {
            AppExecutors.networkIO().execute(prevRetry::retry);
        }
    }

    /**
     * Fetches one page and flattens the response's article list into LikeMode items; result.first
     * carries the ret code and result.second the payload.
     */
    private Single<List<LikeMode>> doRequest(Map<String, String> params) {
        return likeService.getLikeList(params)
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .map(result -> {
                    // A non-zero ret is only logged and does not fail the Single, so the articles
                    // in second are still read.
                    if (result.first.ret != 0) {
                        CommonLog.error(TAG, "loadInitial err ret = " + result.first.ret);
                    }
                    return result.second
                            .getArticlesList();
                })
                .flatMapObservable(Observable::fromIterable)
                .map(LikeModeConverter::convortArticleToInfo)
                .toList();
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadInitial(@NonNull LoadInitialParams<Long> params, @NonNull LoadInitialCallback<Long, LikeMode> callback) {
        initialStatus.postValue(LoadStatus.runningStatus);
        Map<String, String> mparams = new HashMap<>();
        // The first request always asks for page 1, whatever the initial load params hold.
        mparams.put("page", "1");
        doRequest(mparams)
                .subscribe(items -> {
                    // An empty first page passes a null next key, which tells Paging there is
                    // nothing to append; otherwise the next key is 2.
                    if (items.size() == 0) {
                        initialStatus.postValue(LoadStatus.emptyStatus);
                        callback.onResult(items, null, null);
                    } else {
                        initialStatus.postValue(LoadStatus.successStatus);
                        callback.onResult(items, null, 2L);
                    }
                    retryCallback = null;
                }, error -> {
                    if (error instanceof HttpException) {
                        int errcode = ((HttpException) error).code();
                        CommonLog.error(TAG, "loadInitial fail errcode: " + errcode);
                        initialStatus.postValue(LoadStatus.fail("http return code = " + errcode));
                    } else {
                        initialStatus.postValue(LoadStatus.fail(error.toString()));
                    }
                    // The retry reruns the same load with the original params and callback.
                    retryCallback = () -> loadInitial(params, callback);
                });
    }

    /**
     * Pages are only appended, and the initial load gives a null previous key, so nothing is ever
     * prepended.
     */
    @Override
    public void loadBefore(@NonNull LoadParams<Long> params, @NonNull LoadCallback<Long, LikeMode> callback) {
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadAfter(@NonNull LoadParams<Long> params, @NonNull LoadCallback<Long, LikeMode> callback) {
        networkStatus.postValue(LoadStatus.runningStatus);
        Map<String, String> mparams = new HashMap<>();
        // The page key becomes a string, for example key 2 becomes "2".
        mparams.put("page", "" + params.key);
        doRequest(mparams)
                .subscribe(items -> {
                    // An empty page still posts success but returns a null next key, which ends
                    // paging; a non-empty page advances the key, for example from 2 to 3.
                    if (items.size() == 0) {
                        networkStatus.postValue(LoadStatus.successStatus);
                        callback.onResult(items, null);
                    } else {
                        networkStatus.postValue(LoadStatus.successStatus);
                        callback.onResult(items, params.key + 1);
                    }
                    retryCallback = null;
                }, error -> {
                    if (error instanceof HttpException) {
                        int errcode = ((HttpException) error).code();
                        CommonLog.error(TAG, "loadInitial fail errcode: " + errcode);
                        networkStatus.postValue(LoadStatus.fail("http return code = " + errcode));
                    } else {
                        networkStatus.postValue(LoadStatus.fail(error.toString()));
                    }
                    retryCallback = () -> loadAfter(params, callback);
                });
    }
}
