/*
 * Observable base that, on each subscription, first lets the subclass attach the observer to its
 * source and then emits one freshly produced value; asObservable gives a view without that extra
 * value.
 */
package com.yy.mobile.ui.utils

import io.reactivex.Observable

//在订阅发生时生成值
abstract class LazyValueObservable<T> : Observable<T>() {

    override fun subscribeActual(observer: io.reactivex.Observer<in T>) {
        subscribeSource(observer)
        // Runs after subscribeSource, so the produced value arrives after the source is attached.
        observer.onNext(produceValue())
    }

    fun asObservable(): Observable<T> = ValueObservable()

    protected abstract fun subscribeSource(observer: io.reactivex.Observer<in T>)
    protected abstract fun produceValue(): T

    private inner class ValueObservable : Observable<T>() {

        override fun subscribeActual(observer: io.reactivex.Observer<in T>) {
            subscribeSource(observer)
        }

    }

}
