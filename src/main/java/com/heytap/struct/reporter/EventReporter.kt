/*
 * An in-process event bus. log pushes a tagged event into a PublishSubject, listen emits only the
 * values of events with an exactly equal tag, and listenAll exposes every event.
 */
package com.heytap.struct.reporter

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object EventReporter {

  class Event(val tag: String, val values: Array<out String>)

  /**
   * A PublishSubject replays nothing, so subscribers see only events logged after they subscribe.
   */
  private val publisher = PublishSubject.create<Event>()

  fun log(tag: String, vararg values: String) {
    publisher.onNext(Event(tag, values))
  }

  fun listen(tag: String): Observable<Array<out String>> {
    return publisher.filter { it.tag == tag }
      .map { it.values }
  }

  fun listenAll(): Observable<Event> {
    return publisher
  }

}
