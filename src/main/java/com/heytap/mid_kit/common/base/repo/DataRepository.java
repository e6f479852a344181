/*
 * Base for repositories that load one kind of data from a local database and a network source,
 * convert either to a common result type O and post it to a LiveData. Subclasses supply the
 * queries, the conversions and the cache writes; this class chains them as RxJava Singles on the
 * network IO executor. Network results pass through getChannelNet, which may clear and then refill
 * the cache before delivery. The public loaders differ in order: database first, database posted
 * at once with network if empty, network first with a five-second fallback, or network only.
 * Failures go to the caller's Consumer.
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
public abstract class DataRepository<T, B extends BaseResult, O extends BaseResult<T>> {
    private static final String TAG = "a";
    private static final int DEFAULT_COUNT = 5;
    /**
     * initDBAndNet runs from this constructor, before the subclass's own field initialisers, so
     * values it stores in initialised subclass fields are overwritten by them.
     */
    public DataRepository(Context context) {
        initDBAndNet(context);
    }

    /**
     * 获取数据，先库后网，db 空才去请求网络
     *
     * @param dataMutableLiveData
     * @param errorCallback
     * @param queryParam
     */
    @SuppressLint("CheckResult")
    public void getData(MutableLiveData<O> dataMutableLiveData, Consumer<Throwable> errorCallback, QueryParam queryParam) {
        // The filter turns an empty database result into an empty Maybe, which makes switchIfEmpty
        // run the network chain. A database or conversion error skips the network and goes
        // straight to errorCallback.
        getDataFromDao(queryParam)
                .map(this::transfromDb)
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .filter(result -> {
                    return isDBDataNotEmpty(result.second);
                })
                .switchIfEmpty(getChannelNet(queryParam))
                .subscribe(result -> {
                    dataMutableLiveData.postValue(result);
                }, errorCallback);
    }

    /**
     * 先把库里数据返回，库为空再去请求网络
     *
     * @param dataMutableLiveData
     * @param errorCallback
     * @param queryParam
     */
    @SuppressLint("CheckResult")
    public void getDataBackQuick(MutableLiveData<O> dataMutableLiveData, Consumer<Throwable> errorCallback, QueryParam queryParam) {
        getDataFromDao(queryParam)
                .map(this::transfromDb)
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .filter(result -> {
                    boolean nonEmpty = isDBDataNotEmpty(result.second);
                    // Posts even an empty database result, so observers may see it before the
                    // network result. postValue delivers only the latest value when both arrive
                    // before the main thread runs.
                    dataMutableLiveData.postValue(result);
                    return nonEmpty;
                })
                .switchIfEmpty(getChannelNet(queryParam))
                .subscribe(result -> {
                    dataMutableLiveData.postValue(result);
                }, errorCallback);
    }

    /**
     * Same database-then-network chain as getData, returned unsubscribed for getDataNetPrior.
     */
    private Single<O> getDataCore(QueryParam queryParam) {
        return getDataFromDao(queryParam)
                .map(this::transfromDb)
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .filter(result -> {
                    return isDBDataNotEmpty(result.second);
                })
                .switchIfEmpty(getChannelNet(queryParam));
    }

    /**
     * 优先使用网络数据，5 秒超时后改用库数据
     * @param dataMutableLiveData
     * @param errorCallback
     * @param queryParam
     */

    public void getDataNetPrior(MutableLiveData<O> dataMutableLiveData, Consumer<Throwable> errorCallback, QueryParam queryParam) {
        // A database result whose isFromCache is true is dropped and the network is fetched
        // instead. If nothing arrives within 5 seconds, a fresh database read replaces the chain
        // without the emptiness filter, so an empty result can be posted.
        getDataCore(queryParam)
                .filter(data -> !data.isFromCache())
                .switchIfEmpty(getChannelNet(queryParam))
                .timeout(5, TimeUnit.SECONDS, Schedulers.from(AppExecutors.networkIO()),
                        getDataFromDao(queryParam).map(result -> transfromDb(result)))
                .subscribe(result -> {
                    dataMutableLiveData.postValue(result);
                }, errorCallback);
    }

    /**
     * Null gives false, a List gives true only when it has elements, and any other object counts
     * as data, e.g. an empty ArrayList is false but an Integer 0 is true.
     */
    public static boolean isDBDataNotEmpty(Object dbData) {
        if (null != dbData && dbData instanceof List) {
            return !((List) dbData).isEmpty();
        } else if (null == dbData) {
            return false;
        }
        return true;
    }

    /**
     * 查询网络的时候，需要进行db相关操作
     *
     * @param pageIndex
     * @return
     */
    private Single<O> getChannelNet(QueryParam pageIndex) {
        // A transfromPb exception becomes an error. The two doOnSuccess steps run in order on the
        // network IO thread before the subscriber sees the result, so deletion precedes insertion
        // and a refresh can replace stored rows rather than add to them.
        return getDataFromNet(pageIndex)
                .map(result -> transfromPb(result, pageIndex))
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .doOnSuccess(result -> {
                    if (isDeleteAllData(pageIndex)) {
                        deleteAllData(pageIndex);
                    }
                })
                .doOnSuccess(result -> {
                    if (isInsertAll(pageIndex)) {
                        insertAll(result.second, pageIndex);
                    }
                });
    }

    /**
     * 有时候需要直接去网络上拿数据
     *
     * @param dataMutableLiveData
     * @param errorCallback
     * @param queryParam
     */
    public void refresh(MutableLiveData<O> dataMutableLiveData, Consumer<Throwable> errorCallback, QueryParam queryParam) {
        // Skips the database read, but still applies the delete and insert flags to the network
        // result.
        getChannelNet(queryParam)
                .subscribe(result -> {
                    dataMutableLiveData.postValue(result);
                }, errorCallback);
    }

    /**
     * 查缓存
     */
    public abstract Single<T> getDataFromDao(QueryParam queryParam);

    /**
     * 查询网络
     */
    public abstract Single<B> getDataFromNet(QueryParam queryParam);

    /**
     * 缓存数据
     */
    public abstract void insertAll(T data, QueryParam queryParam);

    /**
     * 网络数据先删除表
     *
     * @param queryParam
     */
    public abstract void deleteAllData(QueryParam queryParam);

    /**
     * 库数据转对象
     */
    public abstract O transfromDb(T dbData);

    /**
     * net 对象转对象
     */
    public abstract O transfromPb(B pbData, QueryParam queryParam) throws Exception;

    /**
     * 初始化DB和网络
     */
    public abstract void initDBAndNet(Context context);

    /**
     * 是否需要缓存到数据库
     *
     * @return
     */
    public abstract boolean isInsertAll(QueryParam queryParam);

    /**
     * 是否需要删除所有该类型的数据库记录
     *
     * @return
     */
    public abstract boolean isDeleteAllData(QueryParam queryParam);

}
