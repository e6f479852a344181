/*
 * Declares play, stop and release operations for a radio player.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.radio;

public interface RadioPlayerController {
  void play();

  void stopPlay();

  void releaseRadioPlayer();
}
