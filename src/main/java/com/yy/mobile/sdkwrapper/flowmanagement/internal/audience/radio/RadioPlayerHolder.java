/*
 * Holds one lazily created GroupSubscriber shared through a single instance; play and stop do
 * nothing until getOrCreateRadioPlayer has made one.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.radio;

import com.yy.yylivekit.audience.GroupSubscriber;

public class RadioPlayerHolder {
  private static final String TAG = "RadioPlayerHolder";
  private GroupSubscriber player = null;

  private RadioPlayerHolder() {}

  public void play() {
    if (player != null) {
      player.play();
    }
  }

  public void stop() {
    if (player != null) {
      player.stop();
    }
  }

  public void releaseRadioPlayer() {
    if (player != null) {
      // Stops before release, and the reference is then cleared so the next getOrCreateRadioPlayer
      // builds a fresh subscriber.
      player.stop();
      player.release();
    }
    player = null;
  }

  /**
   * Synchronized so two threads cannot both see null and each create a subscriber.
   */
  public synchronized GroupSubscriber getOrCreateRadioPlayer() {
    if (player == null) {
      player = new GroupSubscriber();
    }
    return player;
  }

  public static RadioPlayerHolder getInstance() {
    return RadioPlayerHolder.InstanceHolder.instance;
  }

  private static class InstanceHolder {
    private static RadioPlayerHolder instance = new RadioPlayerHolder();
  }
}
