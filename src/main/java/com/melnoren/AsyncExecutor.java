/*
 * Supplies the account SDK with a main-thread executor and a single background thread. Main-thread
 * work is posted to a Handler on the main Looper. Async work and disk work share a one-thread
 * pool, so they run one at a time. getInstance builds the shared instance lazily, and shutDown
 * tears both executors down and clears instance so the next getInstance builds a fresh one.
 */
package com.melnoren;

import android.os.Handler;
import android.os.Looper;

import com.heytap.usercenter.accountsdk.http.IAsyncTaskExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncExecutor implements IAsyncTaskExecutor {

  /**
   * volatile so that the double-checked locking in getInstance publishes a fully built object.
   */
  public static volatile AsyncExecutor instance = null;
  public static AsyncExecutor getInstance() {
    if (instance == null) {
      synchronized (AsyncExecutor.class) {
        if (instance == null) {
          instance = new AsyncExecutor();
        }
      }
    }

    return instance;
  }

  public MainThreadExecutor mainExecutor;
  public ExecutorService executor;
  public AsyncExecutor() {
    mainExecutor = new MainThreadExecutor();
    // This one core thread serves both asyncExecutor and diskExecutor.
    executor = Executors.newScheduledThreadPool(1);
  }

  @Override
  public Executor mainThread() {
    return mainExecutor;
  }

  @Override
  public void runOnMainThread(Runnable runnable) {
    if (runnable == null) {
      return;
    }
    mainExecutor.execute(runnable);
  }

  @Override
  public boolean isMainThread() {
    return Looper.myLooper() == Looper.getMainLooper();
  }

  @Override
  public Executor asyncExecutor() {
    return executor;
  }

  @Override
  public void runOnAsyncExecutor(Runnable runnable) {
    if (runnable == null) {
      return;
    }
    executor.execute(runnable);
  }

  @Override
  public Executor diskExecutor() {
    return executor;
  }

  @Override
  public void runOnDiskExecutor(Runnable runnable) {
    if (runnable == null) {
      return;
    }
    executor.execute(runnable);
  }

  @Override
  public void shutDown() {
    if (executor != null && !executor.isShutdown()) {
      executor.shutdown();
      executor = null;
    }
    if (mainExecutor != null) {
      // Drops every runnable this handler has posted that is still waiting on the main Looper.
      mainExecutor.handler.removeCallbacksAndMessages(null);
      mainExecutor = null;
    }
    instance = null;
  }

  private static class MainThreadExecutor implements Executor {

    public Handler handler;
    public MainThreadExecutor() {
      this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void execute(Runnable command) {
      if (command == null) {
        return;
      }
      handler.post(command);
    }
  }
}
