package com.yy.mobile.rxbus

import android.util.Log
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.annotations.BackpressureKind
import io.reactivex.annotations.BackpressureSupport
import io.reactivex.annotations.CheckReturnValue
import io.reactivex.annotations.SchedulerSupport
import io.reactivex.functions.Consumer
import io.reactivex.internal.operators.flowable.FlowableOnBackpressureError
import io.reactivex.plugins.RxJavaPlugins
import java.util.concurrent.TimeUnit

/**
 *
 * RxJava 事件总线
 */
class RxBus {

    /**
     * BehaviorRelay keeps the latest posted event and replays it to every new subscriber, so
     * register() also delivers the last matching event posted before it.
     */
    private var relay: BehaviorRelay<Any> = create()
    /**
     * 0 (the default and the shared instance) makes register() take the plain Observable path;
     * only a positive value adds the bounded buffer.
     */
    private var bufferSize: Int = 0

    companion object {
        val TAG = "RxBehaviorRelay"

        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED, { RxBus() })
    }

    constructor() {

    }

    /**
     * @param bufferSize backpressure buffer capacity used by [register] when greater than 0
     */
    constructor(bufferSize: Int) {
        this.bufferSize = bufferSize
        relay = create()
    }

    /**
     * Creates an BehaviorRelay without a default item.
     *
     * @param <T>   the type of item the Subject will emit
     * @return the constructed BehaviorRelay
    
     */

    fun <T> create(): BehaviorRelay<T> {
        return BehaviorRelay.create<T>()
    }

    /**
     * Creates an BehaviorRelay that by default emits the most recent items last
     * emitted by the source Observable.
     *
     * @param defaultValue the item to emit if the Observable hasn't emitted
     * any items yet
     * @param <T>          the type of item the Subject will observe and
     * emit
     * @return the constructed BehaviorRelay
    
     */

    fun <T> create(defaultValue: T): BehaviorRelay<T> {
        return BehaviorRelay.createDefault(defaultValue)
    }

    /**
     * post event to all registered observers
     * @param event event to be posted
     */
    fun post(event: Any) {
        // Delivered synchronously on the caller's thread. The event also replaces the one replayed
        // to later subscribers.
        relay.accept(event)
    }

    /**
     * 延时post event to all registered observers
     * @param event event to be posted
     * @param time  延时时间 毫秒
     */
    fun postDelay(event: Any, time: Long) {
        // Observable.timer emits on the computation scheduler, so delayed events reach observers
        // on that thread. The Disposable is not kept, so a delayed post cannot be cancelled.
        Observable.timer(time, TimeUnit.MILLISECONDS).subscribe(Consumer {
            relay.accept(event)
        }, PostDelayErrorHandler)
    }

    /**
     * register observer
     * @param eventClass event to be observed on
     * @param <T> type of event to be observed
     * @return Observable
     */
    fun <T> register(eventClass: Class<T>): Observable<T> {
        return if (bufferSize > 0) {
            // Matching runs before the bounded buffer, so only events of eventClass count toward
            // bufferSize.
            toFlowable(relay, BackpressureStrategy.BUFFER)
                .filter(EventClassPredicate(eventClass))
                .onBackpressureBuffer(bufferSize)
                .cast(eventClass).toObservable()
        } else {
            // cast(eventClass) ends the stream with ClassCastException for any item the predicate
            // passes that is not an eventClass instance.
            relay.filter(EventClassPredicate(eventClass)).cast(eventClass)
        }
    }

    /**
     * Logs errors of delayed posts.
     */
    internal object PostDelayErrorHandler : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            // Only the message is logged, not the stack trace.
            Log.e(TAG, "post delay failed: ${e.message}")
        }

    }

    /**
     * Converts a BehaviorRelay into a Flowable, applying the given backpressure strategy.
     */
    @CheckReturnValue
    @SchedulerSupport(SchedulerSupport.NONE)
    @BackpressureSupport(BackpressureKind.SPECIAL)
    private fun <T> toFlowable(relay: BehaviorRelay<T> ,strategy: BackpressureStrategy): Flowable<T> {
        val source = EventFlowableFromObservable<T>(relay)
        return when (strategy) {
            BackpressureStrategy.DROP -> source.onBackpressureDrop()
            BackpressureStrategy.LATEST -> source.onBackpressureLatest()
            BackpressureStrategy.MISSING -> source
            // Wrapped with onAssembly so RxJava assembly hooks see this operator, as they do the
            // built-in ones. The else branch covers BUFFER, an unbounded buffer.
            BackpressureStrategy.ERROR -> RxJavaPlugins.onAssembly(FlowableOnBackpressureError<T>(source))
            else -> source.onBackpressureBuffer()
        }
    }
}
