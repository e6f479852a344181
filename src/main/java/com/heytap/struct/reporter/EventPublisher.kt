/*
 * Broadcasts tagged string events through one shared PublishSubject. Subscribers receive only
 * events published after they subscribe. They get either every event or, through observeValues,
 * just the value arrays of one tag.
 */
package com.heytap.struct.reporter

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object EventPublisher {
    private val publisher = PublishSubject.create<Event2>()

    fun publish(tag: String, vararg values: String) {
        publisher.onNext(Event2(tag, values))
    }

    fun observeValues(tag: String): Observable<Array<out String>> {
        return publisher.filter {
            it.tag == tag
        }.map {
            it.values
        }
    }


    fun observeEvents(): Observable<Event2>{
        return publisher
    }

    class Event2(val tag: String, val values: Array<out String>)
}
