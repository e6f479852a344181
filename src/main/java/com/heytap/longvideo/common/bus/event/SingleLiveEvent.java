/*
 * Makes a value set through setValue reach an observer once. setValue raises a shared pending flag
 * before dispatching, and each wrapped observer clears it with compareAndSet before forwarding, so
 * a later redelivery to that observer finds the flag clear and is dropped.
 */
package com.heytap.longvideo.common.bus.event;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.heytap.longvideo.common.utils.LogUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * LiveData that delivers each value set through it at most once to the observer.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

   private static final String TAG = "SingleLiveEvent";
   private final AtomicBoolean pending = new AtomicBoolean(false);

   @MainThread
   @Override
   public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
      if (hasActiveObservers()) {
         LogUtils.w(TAG, "Multiple observers registered but only one will be notified of changes.");
      }

      // Forward a change only if it is still pending
      super.observe(owner, new Observer<T>() {
         @Override
         public void onChanged(@Nullable T t) {
            // With several wrapped observers, only the first to run wins the flag, and the rest
            // skip this value.
            if (pending.compareAndSet(true, false)) {
               observer.onChanged(t);
            }
         }
      });
   }

   @MainThread
   @Override
   public void setValue(@Nullable T t) {
      // Must come before super.setValue, which dispatches synchronously to active observers.
      // Setting the flag afterwards would let that dispatch see false and drop the value.
      pending.set(true);
      super.setValue(t);
   }

   @MainThread
   public void call() {
      setValue(null);
   }
}
