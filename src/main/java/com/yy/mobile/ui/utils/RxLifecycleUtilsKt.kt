/*
 * Binds RxJava streams to RxLifecycle providers so they terminate at a lifecycle event, which is
 * DESTROY unless one is given. The Observable helpers subscribe at once with a caller-configured
 * CallbackObserver; the Flowable, Single and Maybe helpers only return the bound stream. The plain
 * Activity and Fragment overloads bind only RxLifecycle components.
 */
package com.yy.mobile.ui.utils

import android.app.Activity
import androidx.fragment.app.Fragment
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.android.FragmentEvent
import com.trello.rxlifecycle2.components.RxActivity
import com.trello.rxlifecycle2.components.support.RxDialogFragment
import com.trello.rxlifecycle2.components.support.RxFragment
import com.trello.rxlifecycle2.components.support.RxFragmentActivity
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The lambda runs before subscribe, so callbacks it sets on the observer are in place when the
 * first event arrives; the stream ends at ActivityEvent.DESTROY.
 */
fun <T> Observable<T>.subscribeInActivity(activity: LifecycleProvider<ActivityEvent>, observer: (CallbackObserver<T>) -> Unit) {
    val observable = this.compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
    val callback = CallbackObserver<T>()
    observer(callback)
    observable.subscribe(callback)
}

fun <T> Observable<T>.subscribeInFragment(fragment: LifecycleProvider<FragmentEvent>, observer: (CallbackObserver<T>) -> Unit) {
    val observable = this.compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
    val callback = CallbackObserver<T>()
    observer(callback)
    observable.subscribe(callback)
}

/**
 * General form, where o is the event that cuts off the upstream, for example FragmentEvent.PAUSE.
 */
fun <T, E : Any> Observable<T>.subscribeUntilEvent(lifecycle: LifecycleProvider<E>, o: E, observer: (CallbackObserver<T>) -> Unit) {
    val observable = this.compose(lifecycle.bindUntilEvent(o))
    val callback = CallbackObserver<T>()
    observer(callback)
    observable.subscribe(callback)
}

/**
 * Same configure-then-subscribe order with no lifecycle binding, so no lifecycle event cuts the
 * stream off.
 */
fun <T> Observable<T>.subscribeK(observer: (CallbackObserver<T>) -> Unit) {
    val callback = CallbackObserver<T>()
    observer(callback)
    this.subscribe(callback)
}
/**
 * Flowable counterpart using a CallbackSubscriber that the lambda configures before subscribing.
 */
fun <T> Flowable<T>.subscribeK(subscriber: (CallbackSubscriber<T>) -> Unit) {
    val callback = CallbackSubscriber<T>()
    subscriber(callback)
    this.subscribe(callback)
}

fun <T> Flowable<T>.bindActivity(activity: LifecycleProvider<ActivityEvent>): Flowable<T> = subscribeUntilEvent(activity, ActivityEvent.DESTROY)
fun <T> Flowable<T>.bindFragment(fragment: LifecycleProvider<FragmentEvent>): Flowable<T> = subscribeUntilEvent(fragment, FragmentEvent.DESTROY)
/**
 * Returns a new Flowable and does not subscribe; the bindActivity and bindFragment overloads above
 * delegate here with DESTROY.
 */
fun <T, E : Any> Flowable<T>.subscribeUntilEvent(lifecycle: LifecycleProvider<E>, o: E): Flowable<T> = compose(lifecycle.bindUntilEvent(o))

fun <T> Single<T>.bindFragment(fragment: LifecycleProvider<FragmentEvent>): Single<T> = subscribeUntilEvent(fragment, FragmentEvent.DESTROY)
fun <T> Single<T>.bindActivity(activity: LifecycleProvider<ActivityEvent>): Single<T> = subscribeUntilEvent(activity, ActivityEvent.DESTROY)
fun <T, E : Any> Single<T>.subscribeUntilEvent(lifecycle: LifecycleProvider<E>, o: E): Single<T> = compose(lifecycle.bindUntilEvent(o))

fun <T> Maybe<T>.bindFragment(fragment: LifecycleProvider<FragmentEvent>): Maybe<T> = subscribeUntilEvent(fragment, FragmentEvent.DESTROY)
fun <T> Maybe<T>.bindActivity(activity: LifecycleProvider<ActivityEvent>): Maybe<T> = subscribeUntilEvent(activity, ActivityEvent.DESTROY)
fun <T, E : Any> Maybe<T>.subscribeUntilEvent(lifecycle: LifecycleProvider<E>, o: E): Maybe<T> = compose(lifecycle.bindUntilEvent(o))

/**
 * RxFragmentActivity is checked before RxActivity, and any other Activity gets the stream back
 * unbound, so it outlives the activity.
 */
fun <T> Flowable<T>.bindActivity(activity: Activity): Flowable<T> = when (activity) {
    is RxFragmentActivity -> this.compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
    is RxActivity -> this.compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
    else -> this
}

/**
 * Same dispatch for androidx fragments: RxFragment or RxDialogFragment bind until DESTROY, and
 * other fragments return the stream as is.
 */
fun <T> Flowable<T>.bindFragment(fragment: Fragment): Flowable<T> = when (fragment) {
    is RxFragment -> compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
    is RxDialogFragment -> compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
    else -> this
}

/**
 * Overload for the framework android.app.Fragment, matched against the non-support RxLifecycle
 * fragment classes.
 */
fun <T> Flowable<T>.bindFragment(fragment: android.app.Fragment): Flowable<T> = when (fragment) {
    is com.trello.rxlifecycle2.components.RxFragment -> compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
    is com.trello.rxlifecycle2.components.RxDialogFragment -> compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
    else -> this
}
