/*
 * Holds the current popularity number for a fragment and publishes it through popularityLiveData.
 * start listens for pushed popularity broadcasts. requestPopularity fetches the value once: it
 * takes the Long emitted by requestChannelInfoSingle, waits one second, and sends it as the aid of
 * a popularity request. A broadcast that arrives while a request is pending cancels that request,
 * so the pushed value wins.
 */
package com.teldafen.mobile.heytap.core.popularity

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.yy.ent.mobile.oppo.popularity.server.msg.nano.OppoPopularity
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class OppoPopularityModel : ViewModel() {
    companion object {
        private const val TAG = "OppoPopularityModel"

        /**
         * Scoped to the fragment, so repeated calls return the same instance until the fragment's
         * ViewModel store is cleared.
         */
        fun obtain(ctx: Fragment): OppoPopularityModel {
            return ViewModelProviders.of(ctx).get(OppoPopularityModel::class.java)
        }
    }

    /**
     * Set only with setValue from main-thread callbacks.
     */
    val popularityLiveData = MutableLiveData<Int>()

    private var broadcastDisposable: Disposable? = null
    private var requestDisposable: Disposable? = null

    fun start() {
        // Disposes an earlier listener so calling start twice does not deliver each broadcast
        // twice.
        broadcastDisposable?.dispose()
        broadcastDisposable = CoreManagerBase.getEntCore().registerBroadcast(OppoPopularity.PopularityBroadcast::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Drops any pending request so its older reply cannot overwrite the value just
                // pushed.
                requestDisposable?.dispose()
                requestDisposable = null
                MLog.info(TAG, "broadcast rsp = $it")
                popularityLiveData.value = it.popularity
            }, PopularityErrorConsumer)
    }

    fun requestPopularity() {
        requestDisposable?.dispose()
        // The one-second delay runs before the popularity request. Work is subscribed on io, and
        // the result lands on main.
        requestDisposable = CoreManagerBase.getChannelLinkCore().requestChannelInfoSingle()
            .delay(1, TimeUnit.SECONDS)
            .flatMap(PopularityRequestFunction)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                MLog.info(TAG, "request rsp = $it")
                popularityLiveData.value = it.popularity
            }, RequestErrorConsumer)
    }

    fun cancelRequest() {
        requestDisposable?.dispose()
        requestDisposable = null
    }

    /**
     * The broadcast listener is stopped only here; cancelRequest leaves it running.
     */
    override fun onCleared() {
        broadcastDisposable?.dispose()
        requestDisposable?.dispose()
    }

    private object PopularityErrorConsumer : Consumer<Throwable> {
        override fun accept(e: Throwable?) {
            MLog.error(TAG, "error = ${e?.message}")
        }
    }

    private object RequestErrorConsumer : Consumer<Throwable> {
        override fun accept(e: Throwable?) {
            MLog.error(TAG, "request error = ${e?.message}")
        }
    }

    /**
     * Turns the Long from channel info into a PopularityReq and sends it as a Single.
     */
    private object PopularityRequestFunction : Function<Long, Single<OppoPopularity.PopularityResp>> {
        override fun apply(currentAnchorUid: Long): Single<OppoPopularity.PopularityResp> {
            MLog.info(TAG, "currentAnchorUid = $currentAnchorUid")
            val entCore = CoreManagerBase.getEntCore()
            val req = OppoPopularity.PopularityReq()
            req.aid = currentAnchorUid
            return entCore.sendAsSingle(OppoPopularity.PopularityResp::class.java, req)
        }
    }
}
