/*
 * Wraps two BehaviorSubjects so a view can fire refresh and load-more events and observe them.
 * Init is only a refresh, so the init Single resolves on the first refresh.
 */
package com.garvato.core.moment.request

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import me.drakeet.multitype.MultiTypeAdapter

class RefreshSignals(){
    /**
     * A BehaviorSubject replays its latest value, so a subscriber that arrives after
     * performRefresh still receives true.
     */
    private val refreshSubject = BehaviorSubject.create<Boolean>()
    private val loadMoreSubject = BehaviorSubject.create<Boolean>()

    fun refreshObservable(): Observable<Boolean> = refreshSubject

    fun loadMoreObservable(): Observable<Boolean> = loadMoreSubject

    /**
     * firstOrError succeeds with the first refresh value, or at once if one was already sent. This
     * class never completes the subject, so the error path is not reached from here.
     */
    fun initSingle(): Single<Boolean> = refreshSubject.firstOrError()

    fun performRefresh() { refreshSubject.onNext(true) }

    fun performLoadMore() { loadMoreSubject.onNext(true) }

    fun performInit() { performRefresh() }

    fun adapterSingle(adapter: MultiTypeAdapter): Single<MultiTypeAdapter> = Single.just(adapter)
}
