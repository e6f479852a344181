/*
 * Runs a countdown on the Android main thread. An Rx interval ticks once per second into
 * CountdownConsumer. The consumer reports each remaining count to the listener and disposes its
 * own subscription when the count reaches zero. The returned Disposable lets the caller stop the
 * countdown early.
 */
package com.yy.mobile.ui.turntable.v2.bigwinner

import com.yy.mobile.util.RxUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

object CountDownUtil {

    fun startCountdown(count: Int, listener: CountdownListener?): Disposable {
        var disposable: Disposable? = null
        // The consumer gets a lambda rather than the value, because disposable is assigned only
        // after subscribe returns.
        disposable = Observable.interval(
            1000, TimeUnit.MILLISECONDS
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CountdownConsumer({ disposable }, listener, count),
                RxUtils.errorConsumer("CountDownUtil")
            )
        return disposable
    }

    class CountdownConsumer constructor(
        private val getDisposable: () -> Disposable?,
        private val listener: CountdownListener?,
        count: Int
    ) : Consumer<Long> {

        // The first tick reports count, so start one above it
        private var remainingCount = count + 1

        override fun accept(aLong: Long?) {
            remainingCount--
            if (remainingCount == 0) {
                getDisposable.invoke()?.dispose()
            }
            // With count 3, four ticks report 3, 2, 1 and then 0 with the finished flag true.
            listener?.onCountdown(remainingCount, remainingCount == 0)
        }
    }

}
