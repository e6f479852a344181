/*
 * Abstract loader that answers a QueryParam from a local cache or the network with RxJava Singles.
 * Results go to a MutableLiveData through postValue, and errors go to the supplied consumer.
 * Subclasses provide the cache read (fetchCache/wrapResult), the network read
 * (fetchNetwork/transform), and cache upkeep (evictCache/persist) gated by
 * shouldLoadCache/shouldSaveCache. initialize is called from the constructor, so it runs before
 * any subclass field initializers.
 */
package com.heytap.live.base;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.struct.webservice.opb.BaseResult;
import com.heytap.yolilivetab.base.QueryParam;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

@SuppressLint("CheckResult")
public abstract class BaseLoader<T, B extends BaseResult, O extends BaseResult<T>> {
    private static final String TAG = "c";
    private final static int timeoutSeconds = 5;

    public BaseLoader(Context context) {
        initialize(context);
    }

    /**
     * 初始化各种必要的对象
     */
    public abstract void initialize(Context context);

    @SuppressLint("CheckResult")
    public void loadNetworkFirst(MutableLiveData<O> live, Consumer<Throwable> call, QueryParam param) {
        fetchCache(param)
                .map(this::wrapResult)
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .filter(o -> {
                    return o.second != null
                            && isNonEmpty(o.second);
                })
                .switchIfEmpty(loadFromRemote(param))
                .subscribe(live::postValue, call);
    }

    @SuppressLint("CheckResult")
    public void loadCacheThenNetwork(MutableLiveData<O> live, Consumer<Throwable> call, QueryParam param) {
        fetchCache(param)
                .map(this::wrapResult)
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .filter(o -> {
                    boolean isNonEmpty = o.second != null
                            && isNonEmpty(o.second);
                    // The cached result is posted whether or not it is empty, so it shows before
                    // the remote load. A non-empty one is then posted again by the subscriber.
                    live.postValue(o);
                    return isNonEmpty;
                })
                .switchIfEmpty(loadFromRemote(param))
                .subscribe(live::postValue, call);
    }

    private Single<O> loadCacheFirstSingle(QueryParam param) {
        return fetchCache(param)
                .map(this::wrapResult)
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .filter(o -> {
                    return o.second != null
                            && isNonEmpty(o.second);
                })
                .switchIfEmpty(loadFromRemote(param));
    }

    /**
     * 先取缓存，结果来自缓存时再请求远端，如果有超时，则取缓存数据发布
     */
    public void loadWithTimeout(MutableLiveData<O> live, Consumer<Throwable> call, QueryParam param) {
        // A result flagged isFromCache is dropped so the remote one is used. If the chain has not
        // succeeded within timeoutSeconds of subscribing, a fresh cache read is posted instead.
        loadCacheFirstSingle(param).filter(o -> {
            return !o.isFromCache();
        }).switchIfEmpty(loadFromRemote(param))
                .timeout(timeoutSeconds, TimeUnit.SECONDS,
                        Schedulers.from(AppExecutors.networkIO()), fetchCache(param).map(this::wrapResult))
                .subscribe(live::postValue, call);
    }

    /**
     * 判断数据是否非空，null 或空列表返回 false
     */
    public static boolean isNonEmpty(Object object) {
        // Examples: null gives false, an empty list gives false, a one-item list gives true, and
        // any non-list object gives true.
        if (null == object) {
            return false;
        }
        if (object instanceof List) {
            return !((List) object).isEmpty();
        }
        return true;
    }

    /**
     * 请求远端数据，如果达到缓存策略要求，则会缓存此次请求的数据
     */
    private Single<O> loadFromRemote(QueryParam param) {
        // On success, the cache is evicted first and the new second payload is persisted after
        // that, each only if its policy check passes. Exceptions from transform reach the error
        // consumer.
        return fetchNetwork(param)
                .map(o -> {
                    return transform(o, param);
                })
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .doOnSuccess(o -> {
                    if (shouldLoadCache(param)) {
                        evictCache(param);
                    }
                })
                .doOnSuccess(o -> {
                    if (shouldSaveCache(param)) {
                        persist(o.second, param);
                    }
                });
    }

    public void loadRemoteOnly(MutableLiveData<O> live, Consumer<Throwable> call, QueryParam param) {
        loadFromRemote(param).subscribe(live::postValue, call);
    }

    public abstract O wrapResult(T input);

    public abstract O transform(B input, QueryParam param) throws Exception;

    public abstract boolean shouldLoadCache(QueryParam param);

    public abstract boolean shouldSaveCache(QueryParam param);

    public abstract void evictCache(QueryParam param);

    public abstract Single<T> fetchCache(QueryParam param);

    public abstract Single<B> fetchNetwork(QueryParam param);

    public abstract void persist(T data, QueryParam param);
}
