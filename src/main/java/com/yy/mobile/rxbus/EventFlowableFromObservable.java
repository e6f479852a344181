/*
 * Adapts an Observable into a Flowable with no backpressure. Each subscriber gets its own adapter,
 * which forwards onNext, onError and onComplete and acts as the Subscription, so cancelling
 * disposes the upstream. Terminal events are logged with a stack trace before they are forwarded.
 */
package com.yy.mobile.rxbus;

import com.yy.mobile.util.log.MLog;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class EventFlowableFromObservable<T> extends Flowable<T> {

  private final Observable<T> upstream;

  public EventFlowableFromObservable(Observable<T> upstream) {
    this.upstream = upstream;
  }

  @Override protected void subscribeActual(Subscriber<? super T> subscriber) {
    // Subscription happens once per downstream subscriber, so each one gets a separate upstream
    // subscription.
    upstream.subscribe(new ObservableSubscriber<T>(subscriber));
  }

  /**
   * Forwards the events of an Observable to a Subscriber and acts as its Subscription;
   * cancelling disposes the Disposable received via onSubscribe.
   *
   * @param <T> the value type
   */
  public static class ObservableSubscriber<T> implements Observer<T>, Subscription {

    public final Subscriber<? super T> downstream;

    private Disposable disposable;

    ObservableSubscriber(Subscriber<? super T> downstream) {
      this.downstream = downstream;
    }

    @Override public void onComplete() {
      // A fresh Throwable is created only to capture the call stack at the point where completion
      // was delivered.
      MLog.error("EventFlowableFromObservable", "onComplete!, stacktrace = ", new Throwable());
      downstream.onComplete();
    }

    @Override public void onError(Throwable e) {
      MLog.error("EventFlowableFromObservable", "onError!, stacktrace = ", e);
      downstream.onError(e);
    }

    @Override public void onNext(T t) {
      downstream.onNext(t);
    }

    @Override public void onSubscribe(Disposable d) {
      this.disposable = d;
      // The disposable is stored before this adapter is handed downstream, so a cancel issued
      // inside onSubscribe finds it set.
      downstream.onSubscribe(this);
    }

    @Override public void cancel() {
      disposable.dispose();
    }

    @Override public void request(long n) {
      // no backpressure: requests are ignored
    }
  }
}
