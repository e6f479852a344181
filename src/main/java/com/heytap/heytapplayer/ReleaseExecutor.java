/*
 * Provides one shared single-thread executor, so submitted tasks run one at a time, in submission
 * order, on one dedicated named thread.
 */
package com.heytap.heytapplayer;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ReleaseExecutor {

  private static Executor releaseExecutor =
      Executors.newSingleThreadExecutor(ReleaseExecutor::newReleaseThread);

  private static Thread newReleaseThread(Runnable runnable) {
    return new Thread(runnable, "MediacodecReleaseThread");
  }

  public static Executor getReleaseExecutor() {
    return releaseExecutor;
  }
}
