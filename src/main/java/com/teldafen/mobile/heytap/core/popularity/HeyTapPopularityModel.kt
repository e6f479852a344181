/*
 * Keeps the current popularity value for a fragment in LiveData, fed from two sources: pushed
 * broadcasts and a one-off request for the current anchor. start() subscribes to broadcasts, and
 * startQuery() waits one second after the anchor uid is emitted, then sends a request. Work runs
 * on the io scheduler, and every result is delivered on the main thread before being written to
 * popularityBroadcast. A broadcast cancels any pending query, so a late query reply cannot
 * overwrite a newer pushed value. Both subscriptions are disposed in onCleared.
 */
package com.teldafen.mobile.heytap.core.popularity

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.yy.ent.mobile.heytap.popularity.server.msg.nano.HeyTapPopularity
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 人气值模型
 */
class HeyTapPopularityModel : ViewModel() {
    internal companion object {
        private const val TAG = "OPPopularityModel"
        /**
         * ViewModelProviders scopes the model to the fragment, so repeated calls with the same
         * fragment share one instance and one LiveData.
         */
        operator fun get(ctx: Fragment): HeyTapPopularityModel {
            return ViewModelProviders.of(ctx).get(HeyTapPopularityModel::class.java)
        }
    }

    private var broadcastDisposable: Disposable? = null
    private var queryDisposable: Disposable? = null

    val popularityBroadcast = MutableLiveData<Int>()

    /**
     * 开始订阅热度
     */
    fun start() {
        // Disposing first keeps repeated start() calls from leaving several broadcast listeners
        // writing the same value.
        broadcastDisposable?.dispose()
        broadcastDisposable = CoreManagerBase.getEntCore()
                .registerBroadcast(HeyTapPopularity.PopularityBroadcast::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A pushed value is treated as newer than any pending request, so the query is
                    // cancelled before its reply can arrive and overwrite it.
                    queryDisposable?.dispose()
                    queryDisposable = null
                    MLog.info(TAG, "broadcast rsp = $it")
                    popularityBroadcast.value = it.popularity
                }, BroadcastErrorHandler)
    }

    /**
     * 开始查询一次人气值
     */
    fun startQuery() {
        // Calling again cancels the previous query, so the one-second delay starts over and only
        // the latest request can report.
        queryDisposable?.dispose()
        queryDisposable = CoreManagerBase.getChannelLinkCore().currentAnchorUid
                .delay(1, TimeUnit.SECONDS)
                .flatMap(PopularityRequestMapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    MLog.info(TAG, "request rsp = $it")
                    popularityBroadcast.value = it.popularity
                }, QueryErrorHandler)
    }

    fun cancelQuery() {
        queryDisposable?.dispose()
        queryDisposable = null
    }

    override fun onCleared() {
        broadcastDisposable?.dispose()
        queryDisposable?.dispose()
    }

    private object BroadcastErrorHandler : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            MLog.error(TAG, "error = ${it.message}")
        }
    }

    private object QueryErrorHandler : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            MLog.error(TAG, "request error = ${it.message}")
        }
    }

    /**
     * Turns the emitted anchor uid into a popularity request whose aid field is that uid, and
     * returns the reply as a Single.
     */
    private object PopularityRequestMapper : Function<Long, Single<HeyTapPopularity.PopularityResp>> {
        override fun apply(it: Long): Single<HeyTapPopularity.PopularityResp> {
            MLog.info(TAG, "currentAnchorUid = $it")
            return CoreManagerBase.getEntCore().sendAsSingle(HeyTapPopularity.PopularityResp::class.java, HeyTapPopularity.PopularityReq().apply {
                aid = it
            })
        }
    }
}
