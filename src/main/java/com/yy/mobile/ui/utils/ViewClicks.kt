@file:JvmName("ViewClicks")

package com.yy.mobile.ui.utils

import android.view.View
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * The view's clicks, at most one per window of milliseconds. Subscribing sets the view's click
 * listener; disposing removes it.
 */
@JvmOverloads
fun View.clicks(windowDuration: Long = 500L): Observable<View> = clicks(true, windowDuration)

/**
 * The view's clicks; with throttle, at most one per window of milliseconds.
 */
@JvmOverloads
fun View.clicks(throttle: Boolean, windowDuration: Long = 500L): Observable<View> {
    val view = this
    val clicks = Observable.create<View> { emitter ->
        view.setOnClickListener { if (!emitter.isDisposed) emitter.onNext(it) }
        emitter.setCancellable { view.setOnClickListener(null) }
    }
    return if (throttle) clicks.throttleFirst(windowDuration, TimeUnit.MILLISECONDS) else clicks
}
