/*
 * Two BehaviorSubjects serve as refresh and load-more signals; the emit methods push true into
 * them, and the getters hand them out typed as plain Observable. A BehaviorSubject replays its
 * latest value, so a late subscriber still gets true.
 */
package com.garvato.core.moment.request

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

import me.drakeet.multitype.MultiTypeAdapter

@Suppress("MemberVisibilityCanBePrivate")
class RefreshState2 {

    private val refreshSubject = BehaviorSubject.create<Boolean>()
    private val loadMoreSubject = BehaviorSubject.create<Boolean>()

    val refreshObservable: Observable<Boolean>
        get() = refreshSubject

    val loadMoreObservable: Observable<Boolean>
        get() = loadMoreSubject

    /**
     * Emits the replayed value at once if a refresh was already emitted, or otherwise waits for
     * the next emitRefresh.
     */
    fun refreshOnce(): Single<Boolean> {
        return refreshSubject.firstOrError()
    }

    fun emitRefresh() {
        refreshSubject.onNext(true)
    }

    fun emitLoadMore() {
        loadMoreSubject.onNext(true)
    }

    fun refresh() {
        emitRefresh()
    }

    /**
     * Wraps the given adapter unchanged in a Single.
     */
    fun toSingle(adapter: MultiTypeAdapter): Single<MultiTypeAdapter> {
        return Single.just(adapter)!!
    }
}
