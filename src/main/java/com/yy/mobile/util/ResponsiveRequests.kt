/*
 * Turns a request that returns nothing, plus a result event class, into a Flowable. On subscribe
 * it registers for that event class on the EventBus, forwards events and errors to the emitter,
 * and then fires the request. The registration is disposed on cancel, completion or error.
 */
package com.yy.mobile.util

import com.yy.mobile.EventBus
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.disposables.Disposable

class ResponsiveRequests {
  companion object {
    fun <T : Any> makeResponsiveRequest(request: () -> Unit, resultEventClz: Class<T>): Flowable<T> {
      var element: FlowableEmitter<T>? = null
      var disposable: Disposable? = null
      return Flowable.create({
        element = it
        // The element and disposable vars are captured once and shared by every subscription, so
        // any earlier registration is disposed before the new one replaces it.
        disposable?.dispose()
        disposable = EventBus.getDefault().register(resultEventClz)
            .subscribe({ element?.onNext(it) }, { element?.onError(it)})
        // The request runs only after the listener is registered, so results posted in response to
        // it have a listener waiting.
        request.invoke()
      }, BackpressureStrategy.BUFFER).doOnCancel { disposable?.dispose() }
          .doOnComplete { disposable?.dispose() }
          .doOnError { disposable?.dispose() }
    }
  }
}
