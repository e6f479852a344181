/*
 * Adapts a Reactive Streams Subscriber to lambdas. Each setter stores one callback and replaces
 * any earlier one. Each event calls its stored callback if one is set, and events with no callback
 * are dropped. Set the callbacks before subscribing.
 */
package com.yy.mobile.ui.utils

import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

class CallbackSubscriber<T> : Subscriber<T> {

    private var onSubscribeCallback: ((Subscription) -> Unit)? = null
    private var onNextCallback: ((T) -> Unit)? = null
    private var onErrorCallback: ((Throwable) -> Unit)? = null
    private var onCompleteCallback: (() -> Unit)? = null

    override fun onComplete() {
        onCompleteCallback?.invoke()
    }

    /**
     * Under Reactive Streams, no onNext arrives until Subscription.request(n) is called, so the
     * onSubscribe callback must request items for onNext to ever fire.
     */
    override fun onSubscribe(s: Subscription) {
        onSubscribeCallback?.invoke(s)
    }

    override fun onError(t: Throwable) {
        onErrorCallback?.invoke(t)
    }

    override fun onNext(t: T) {
        onNextCallback?.invoke(t)
    }

    fun onSubscribe(function: (Subscription) -> Unit) {
        this.onSubscribeCallback = function
    }

    fun onNext(function: (T) -> Unit) {
        this.onNextCallback = function
    }

    fun onError(function: (Throwable) -> Unit) {
        this.onErrorCallback = function
    }

    fun onComplete(function: () -> Unit) {
        this.onCompleteCallback = function
    }
}
