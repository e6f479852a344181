/*
 * Publish relay that delivers each event only to observers registered for that event's exact
 * runtime class. When an observer subscribes, its event class is looked up through helper classes.
 * Each class has a copy-on-write array of subscriptions, held in an AtomicReference and updated
 * lock-free with compare-and-set loops. Disposing a subscription flips its flag and removes it
 * from the array. accept iterates a snapshot of the array, so an observer added during delivery
 * waits for the next event. On the main thread each delivery is timed, and slow observers are
 * logged in debug builds.
 */
package com.yy.mobile.rxbus;

import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.jakewharton.rxrelay2.Relay;
import com.yy.mobile.config.BasicConfig;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.flowable.EventFlowableHelper;
import io.reactivex.internal.operators.observable.EventObservableHelper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * EventBus 的 Relay 实现
 */
public final class EventPublishRelay<T> extends Relay<T> {

  private static final String TAG = "EventPublishRelay";
  private static final PublishDisposable[] EMPTY_DISPOSABLES = new PublishDisposable[0];

  /**
   * Maps each event class to an array that is replaced wholesale on every add or remove, so
   * readers always iterate a stable snapshot.
   */
  private final Map<Class<?>, AtomicReference<PublishDisposable<T>[]>> disposablesByEventClass = new ConcurrentHashMap();

  public static <T> EventPublishRelay<T> create() {
    return new EventPublishRelay();
  }

  private EventPublishRelay() {
  }

  public void subscribeActual(Observer<? super T> observer) {
    PublishDisposable<T> disposable = new PublishDisposable(observer, this);
    // onSubscribe runs before registration, so an observer that disposes inside it finds nothing
    // to remove yet; the isDisposed check after add then removes the entry just added.
    observer.onSubscribe(disposable);

    Class<?> eventClass = getEventClass(observer);
    add(eventClass, disposable);
    if (disposable.isDisposed()) {
      removeDisposable(disposable);
    }
  }

  private void add(Class<?> event, PublishDisposable<T> disposable) {
    AtomicReference<PublishDisposable<T>[]> current = disposablesByEventClass.get(event);
    if (current == null) {
      // Double-checked creation: the map read is lock-free, and the lock only makes sure a class's
      // reference is created once, so two concurrent subscribers never install separate arrays.
      synchronized (disposablesByEventClass) {
        current = disposablesByEventClass.get(event);
        if (current == null) {
          current = new AtomicReference(EMPTY_DISPOSABLES);
          disposablesByEventClass.put(event, current);
        }
      }
    }
    add(current, disposable);
  }

  private void add(AtomicReference<PublishDisposable<T>[]> disposablesByEventClassRef,
                   PublishDisposable<T> disposable) {
    PublishDisposable<T>[] currentDisposables;
    PublishDisposable<T>[] newDisposables;
    // Copies into an array one element longer and retries if another thread swapped the array in
    // the meantime; for example, [a,b] plus c becomes [a,b,c].
    do {
      currentDisposables = disposablesByEventClassRef.get();
      int len = currentDisposables.length;
      //noinspection unchecked
      newDisposables = new PublishDisposable[len + 1];
      System.arraycopy(currentDisposables, 0, newDisposables, 0, len);
      newDisposables[len] = disposable;
    } while (!disposablesByEventClassRef.compareAndSet(currentDisposables, newDisposables));
  }

  void removeDisposable(PublishDisposable<T> disposable) {
    Class<?> eventClass = getEventClass(disposable.actual);
    AtomicReference<PublishDisposable<T>[]> disposablesRef = disposablesByEventClass.get(eventClass);
    remove(disposablesRef, disposable);
  }

  private void remove(AtomicReference<PublishDisposable<T>[]> disposablesRef, PublishDisposable disposable) {
    while (disposablesRef != null) {
      PublishDisposable<T>[] currentDisposables = disposablesRef.get();
      if (currentDisposables == EMPTY_DISPOSABLES) {
        return;
      }

      int len = currentDisposables.length;
      int j = -1;
      for (int i = 0; i < len; i++) {
        if (currentDisposables[i] == disposable) {
          j = i;
          break;
        }
      }

      // Not found, for example because a concurrent dispose already removed it, so there is
      // nothing to do.
      if (j < 0) {
        return;
      }
      PublishDisposable<T>[] newDisposables;
      // Removing the last entry resets to the shared empty array instead of allocating a new
      // zero-length one.
      if (len == 1) {
        newDisposables = EMPTY_DISPOSABLES;
      } else {
        newDisposables = new PublishDisposable[len - 1];
        // Copies around index j: removing b from [a,b,c] (j=1) copies a, then c, into [a,c].
        System.arraycopy(currentDisposables, 0, newDisposables, 0, j);
        System.arraycopy(currentDisposables, j + 1, newDisposables, j, len - j - 1);
      }

      // A failed compare-and-set means the array changed, so the loop rereads it and searches
      // again.
      if (disposablesRef.compareAndSet(currentDisposables, newDisposables)) {
        return;
      }
    }
  }

  public void accept(T value) {
    if (value == null) {
      throw new NullPointerException("value == null");
    }

    // The lookup uses the exact runtime class, so a subclass event does not reach observers
    // registered for its superclass.
    Class<?> eventClass = value.getClass();
    AtomicReference<PublishDisposable<T>[]> disposablesRef = disposablesByEventClass.get(eventClass);
    if (disposablesRef == null) {
      return;
    }
    boolean isMainThread = Looper.myLooper() == Looper.getMainLooper();
    boolean isError = false;
    long tsStart;
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("\n");
    for (PublishDisposable<T> j : disposablesRef.get()) {
      // currentThreadTimeMillis measures this thread's CPU time, not wall time. Off the main
      // thread, no timing is done.
      tsStart = isMainThread ? SystemClock.currentThreadTimeMillis() : 0;
      j.onNext(value);
      long cost = isMainThread ? SystemClock.currentThreadTimeMillis() - tsStart : 0;
      // On the main thread, observers whose onNext took more than 80 ms of thread time are
      // collected into a single log entry.
      if (isMainThread && cost > 80) {
        stringBuilder.append(j.toString());
        stringBuilder.append("\n");
        isError = true;
      }
    }

    if (isError && BasicConfig.getInstance().isDebuggable()) {
      Log.e(TAG, ">80ms kale:" + stringBuilder.toString());
    }
  }

  /**
   * Returns true if any event class has at least one subscription. Emptied entries stay in the map
   * as zero-length arrays, so they are skipped by the length check.
   */
  public boolean hasObservers() {
    for (AtomicReference<PublishDisposable<T>[]> ref : disposablesByEventClass.values()) {
      if (ref.get().length != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Subscription handle for one observer; the inherited AtomicBoolean value is its disposed flag.
   */
  static final class PublishDisposable<T>
          extends AtomicBoolean
          implements Disposable {
    private static final long serialVersionUID = 3562861878281475070L;

    final Observer<? super T> actual;
    final EventPublishRelay<T> parent;

    PublishDisposable(Observer<? super T> actual, EventPublishRelay<T> parent) {
      this.actual = actual;
      this.parent = parent;
    }

    void onNext(T value) {
      // A handle disposed after accept took its snapshot is still skipped here.
      if (!get()) {
        actual.onNext(value);
      }
    }

    public void dispose() {
      // The compare-and-set makes removal happen at most once, even when dispose is called more
      // than once or concurrently.
      if (compareAndSet(false, true)) {
        parent.removeDisposable(this);
      }
    }

    public boolean isDisposed() {
      return get();
    }
  }

  public <T> Class<?> getEventClass(Observer<? super T> observer) {
    // An observer's event class is resolved by trying the Observable helper first and then the
    // Flowable helper.
    Class<?> ret = EventObservableHelper.getEventClass(observer);
    if (ret == null) {
      ret = EventFlowableHelper.getEventClass(observer);
    }
    return ret;
  }
}
