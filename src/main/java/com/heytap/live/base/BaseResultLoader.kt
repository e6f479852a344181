package com.heytap.live.base

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.struct.webservice.opb.BaseResult
import com.heytap.yolilivetab.base.QueryParam
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Loads a list of [I] from a network reply of type [P], with an optional cache in front: the
 * subclass says where the cache is, when to clear it and when to save to it.
 */
abstract class BaseResultLoader<P, I>(context: Context?) {

    init {
        // Runs before the subclass's own field initializers, like BaseLoader.
        initialize(context)
    }

    abstract fun initialize(context: Context?)

    abstract fun fetchFromNetwork(param: QueryParam?): Single<BaseResult<P>>

    /**
     * Null means there is no cache to read.
     */
    abstract fun loadFromCache(param: QueryParam?): Single<List<I>>?

    abstract fun shouldClearCache(param: QueryParam?): Boolean

    abstract fun clearCache(param: QueryParam?)

    abstract fun shouldSaveToCache(param: QueryParam?): Boolean

    abstract fun transformResult(result: BaseResult<P>?, param: QueryParam?): BaseResult<out List<I>>?

    /**
     * Called with the list of a network result that should be saved to the cache.
     */
    abstract fun onListLoaded(data: List<I>?, param: QueryParam?)

    abstract fun mapToResult(data: List<I>?): BaseResult<out List<I>>?

    /**
     * Posts a non-empty cached list first, then the network result. Errors of the network load
     * go to [call]; a failing cache read only skips the cached list.
     */
    @Suppress("UNCHECKED_CAST")
    @SuppressLint("CheckResult")
    fun <R> loadWithCache(live: MutableLiveData<R>, call: Consumer<Throwable>, param: QueryParam?) {
        val cache = loadFromCache(param)
        if (cache == null) {
            loadFromRemote(param).subscribe({ live.postValue(it as R) }, call)
            return
        }
        cache.subscribeOn(Schedulers.from(AppExecutors.networkIO()))
            .subscribe({ list ->
                if (!list.isNullOrEmpty()) {
                    mapToResult(list)?.let { live.postValue(it as R) }
                }
                loadFromRemote(param).subscribe({ live.postValue(it as R) }, call)
            }, {
                loadFromRemote(param).subscribe({ live.postValue(it as R) }, call)
            })
    }

    private fun loadFromRemote(param: QueryParam?): Single<BaseResult<out List<I>>> {
        // The cache is only changed after a successful load: cleared first, then saved.
        return fetchFromNetwork(param)
            .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
            .map { transformResult(it, param) ?: BaseResult<List<I>>(null, null) }
            .doOnSuccess {
                if (shouldClearCache(param)) {
                    clearCache(param)
                }
                if (shouldSaveToCache(param)) {
                    onListLoaded(it.second, param)
                }
            }
    }
}
