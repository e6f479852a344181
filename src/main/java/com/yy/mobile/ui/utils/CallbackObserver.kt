/*
 * Adapts an RxJava Observer to lambdas. Each setter stores one callback and replaces any earlier
 * one. Each Observer event calls its stored callback if one is set, so events with no callback are
 * dropped. Set callbacks before subscribing, because events that arrive earlier find no handler.
 */
package com.yy.mobile.ui.utils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class CallbackObserver<T> : Observer<T> {
    private var onSubscribeCallback: ((Disposable) -> Unit)? = null
    private var onNextCallback: ((T) -> Unit)? = null
    private var onErrorCallback: ((Throwable) -> Unit)? = null
    private var onCompleteCallback: (() -> Unit)? = null
    override fun onComplete() {
        onCompleteCallback?.invoke()
    }

    override fun onSubscribe(d: Disposable) {
        onSubscribeCallback?.invoke(d)
    }

    /**
     * T & Any is Kotlin's definitely-non-null type, which matches RxJava's rule that onNext never
     * receives null.
     */
    override fun onNext(t: T & Any) {
        onNextCallback?.invoke(t)
    }

    override fun onError(e: Throwable) {
        onErrorCallback?.invoke(e)
    }

    fun onSubscribe(function: (Disposable) -> Unit) {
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
