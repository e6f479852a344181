/*
 * Template for a loader that reads the cache first and the network second. Subclasses supply a DAO
 * read, a network call, converters into the common result O, and hooks that clear and refill the
 * cache. The public loaders chain these as RxJava Singles subscribed on the networkIO executor,
 * post the outcome with postValue, and send failures to onError.
 */
package com.heytap.yolilivetab.base;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.struct.webservice.opb.BaseResult;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

@SuppressLint("CheckResult")
public abstract class BaseLiveRepository<T, B extends BaseResult, O extends BaseResult<T>> {
    private static final int DEFAULT_TIMEOUT_SECONDS = 5;
    private static final String TAG = "a";

    /**
     * initDBAndNet runs here, before subclass field initializers, so it must not rely on them, and
     * fields it assigns should have no initializer.
     */
    public BaseLiveRepository(Context context) {
        initDBAndNet(context);
    }

    public abstract void initDBAndNet(Context context);

    public abstract Single<B> getDataFromNet(QueryParam queryParam);

    public abstract O transfromPb(B data, QueryParam queryParam) throws Exception;

    public abstract Single<T> getDataFromDao(QueryParam queryParam);

    public abstract O transfromDb(T data);

    public abstract void deleteAllData(QueryParam queryParam);

    public abstract boolean isDeleteAllData(QueryParam queryParam);

    public abstract void insertAll(T data, QueryParam queryParam);

    public abstract boolean isInsertAll(QueryParam queryParam);

    //先db后net
    @SuppressLint("CheckResult")
    public void getData(MutableLiveData<O> resultLiveData, Consumer<Throwable> onError, QueryParam queryParam) {
        // filter completes empty when second fails isDBDataNotEmpty, and only then is the network
        // chain subscribed. A DAO error goes to onError without trying the network.
        getDataFromDao(queryParam).map(this::transfromDb)
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .filter(result -> isDBDataNotEmpty(result.second))
                .switchIfEmpty(getChannelNet(queryParam))
                .subscribe(resultLiveData::postValue, onError);
    }

    //先db后net，db结果总会先回调
    @SuppressLint("CheckResult")
    public void getDataBackQuick(MutableLiveData<O> resultLiveData, Consumer<Throwable> onError, QueryParam queryParam) {
        getDataFromDao(queryParam).map(this::transfromDb)
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .filter(result -> {
                    // Posts even an empty cached result, so the cached result always arrives
                    // first; when it is empty, a second post follows from the network.
                    boolean isDBDataNotEmpty = isDBDataNotEmpty(result.second);
                    resultLiveData.postValue(result);
                    return isDBDataNotEmpty;
                })
                .switchIfEmpty(getChannelNet(queryParam))
                .subscribe(resultLiveData::postValue, onError);
    }

    private Single<O> getDataCore(QueryParam queryParam) {
        return getDataFromDao(queryParam).map(this::transfromDb)
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .filter(result -> isDBDataNotEmpty(result.second))
                .switchIfEmpty(getChannelNet(queryParam));
    }

    //网络优先，超时后回退到db数据
    public void getDataNetPrior(MutableLiveData<O> resultLiveData, Consumer<Throwable> onError, QueryParam queryParam) {
        // Example: a non-empty cache yields a DB result, and if its isFromCache() is true it is
        // dropped and the network is queried. If 5 seconds pass with no result, the DAO result is
        // posted instead.
        getDataCore(queryParam)
                .filter(result -> !result.isFromCache())
                .switchIfEmpty(getChannelNet(queryParam))
                .timeout(DEFAULT_TIMEOUT_SECONDS,
                        TimeUnit.SECONDS,
                        Schedulers.from(AppExecutors.networkIO()),
                        getDataFromDao(queryParam).map(this::transfromDb))
                .subscribe(resultLiveData::postValue, onError);

    }


    /**
     * Example: null gives false, an empty List gives false, a one-item List gives true, and any
     * other object gives true.
     */
    public static boolean isDBDataNotEmpty(Object data) {
        boolean isDBDataNotEmpty;
        if (data == null) {
            isDBDataNotEmpty = false;
        } else {
            if (data instanceof List) {
                isDBDataNotEmpty = !((List) data).isEmpty();
            } else {
                isDBDataNotEmpty = true;
            }
        }

        return isDBDataNotEmpty;
    }


    /**
     * On success, cached rows are deleted before result.second is inserted, so new data replaces
     * old data. An exception in transfromPb or in either hook reaches the subscriber as an error.
     */
    private Single<O> getChannelNet(QueryParam queryParam) {
        return getDataFromNet(queryParam)
                .map(result -> transfromPb(result, queryParam))
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .doOnSuccess(result -> {
                    if (isDeleteAllData(queryParam)) {
                        deleteAllData(queryParam);
                    }
                })
                .doOnSuccess(result -> {
                    if (isInsertAll(queryParam)) {
                        insertAll(result.second, queryParam);
                    }
                });
    }

    /**
     * Skips the cache read but still runs the delete and insert hooks.
     */
    public void refresh(MutableLiveData<O> resultLiveData, Consumer<Throwable> onError, QueryParam queryParam) {
        getChannelNet(queryParam).subscribe(resultLiveData::postValue, onError);
    }


}
