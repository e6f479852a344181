/*
 * Serves query results to a MutableLiveData by combining a local cache read (loadCache, wrapped
 * into O) with a remote fetch (fetchRemote, converted by toResult) whose result may be stored and
 * cached. Each public query method builds an RxJava Single on the networkIO executor, posts the
 * outcome with postValue and hands failures to the supplied error consumer. Cached data counts as
 * usable only when isNonEmpty accepts the wrapped value's second field; otherwise the chain
 * switches to queryAndCache. Subclasses supply every data step through the abstract methods.
 */
package com.heytap.mid_kit.common.base.repo;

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
public abstract class CachedRepository<T,
        B extends BaseResult,   //用来请求后台返回的数据
        O extends BaseResult<T>     //用来被封装后向UI层展示
        > {

    private static final String TAG = "a";
    /**
     * Seconds queryWithTimeout waits for its whole chain before it falls back to a fresh cache
     * read.
     */
    private static final int TIMEOUT_SECONDS = 5;

    /**
     * initialize runs inside the base constructor, so it executes before the subclass's own field
     * initialisers and constructor body.
     */
    public CachedRepository(Context context) {
        initialize(context);
    }

    @SuppressLint("CheckResult")
    public void queryNetworkFirst(final MutableLiveData<O> rst,
                                  final Consumer<Throwable> error, QueryParam param) {
        // On success a single value is posted: the cached result when it has data, otherwise the
        // remote result.
        loadCache(param)
                .map(this::wrap)
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .filter(pInput -> isNonEmpty(pInput.second))    //有数据的时候
                .switchIfEmpty(queryAndCache(param))    //没有数据时请求网络
                .subscribe(rst::postValue, error);  //提交返回数据
    }

    @SuppressLint("CheckResult")
    public void queryAndPost(final MutableLiveData<O> rst,
                             final Consumer<Throwable> error, QueryParam param) {
        // The observer can receive two values: the cached one, even when empty, and then the
        // remote one when the cache held no data.
        loadCache(param)
                .map(this::wrap)
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .filter(pInput -> {
                    boolean hasData = isNonEmpty(pInput.second);    //取数据看看有没有
                    rst.postValue(pInput);  //丢给UI层显示
                    return hasData; //有数据就不请求新的
                })
                .switchIfEmpty(queryAndCache(param))    //如果真的没有数据那就请求后台
                .subscribe(rst::postValue, error);  //将请求到的数据丢给UI层显示
    }

    /**
     * 先从缓存中拿结果，缓存为空时从网络上拉取
     */
    private Single<O> queryFromNetwork(QueryParam param) {
        return loadCache(param)
                .map(this::wrap)
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .filter(o -> isNonEmpty(o.second))
                .switchIfEmpty(queryAndCache(param));
    }

    public void queryWithTimeout(final MutableLiveData<O> rst,
                                 final Consumer<Throwable> error, QueryParam param) {
        // Even non-empty cached data is rejected here, so queryAndCache runs again; if no result
        // arrives within TIMEOUT_SECONDS, the cache is read again and its wrapped value is posted
        // instead.
        queryFromNetwork(param)
                .filter(o -> !o.isFromCache())
                .switchIfEmpty(queryAndCache(param))
                .timeout(TIMEOUT_SECONDS, TimeUnit.SECONDS,
                        Schedulers.from(AppExecutors.networkIO()),  //rst几秒钟内没返回就走这里
                        loadCache(param).map(this::wrap))
                .subscribe(rst::postValue, error);  //提交给UI层
    }

    /**
     * Only null and empty lists count as empty: for example, an empty String or an empty Map
     * returns true.
     */
    public static boolean isNonEmpty(Object obj) {
        if (obj == null) return false;
        if (obj instanceof List) {
            return !((List) obj).isEmpty();
        } else {
            return true;
        }
    }

    /**
     * Converts the remote response with toResult, then calls store and caches the result's second
     * field in that order, each only when its predicate allows it for this param; an exception
     * from toResult fails the Single.
     */
    private Single<O> queryAndCache(QueryParam param) {
        return fetchRemote(param)
                .map(rst -> {
                    return toResult((B) rst, param);
                })
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .doOnSuccess(rst -> {
                    if (shouldStore(param)) {
                        store(param);
                    }
                })
                .doOnSuccess(rst -> {
                    if (shouldCache(param)) {
                        cacheResult(rst.second, param);
                    }
                });
    }

    /**
     * Goes straight to queryAndCache without reading the cache first.
     */
    public void queryCacheOnly(final MutableLiveData<O> rst,
                               final Consumer<Throwable> error, QueryParam param) {
        queryAndCache(param).subscribe(rst::postValue, error);
    }

    public abstract void initialize(Context context);

    public abstract O toResult(B apiResult, QueryParam param) throws Exception;

    public abstract Single<T> loadCache(QueryParam param);

    public abstract void cacheResult(T rst, QueryParam param);

    public abstract O wrap(T rst);

    public abstract void store(QueryParam param);

    public abstract boolean shouldStore(QueryParam param);

    public abstract boolean shouldCache(QueryParam param);

    public abstract Single<B> fetchRemote(QueryParam param);

}
