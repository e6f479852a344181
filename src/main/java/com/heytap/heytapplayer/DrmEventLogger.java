/*
 * Receives DRM session manager callbacks and writes each one to the shared Logger under the "DRM"
 * tag, together with the player id given at construction. Session errors go through
 * logInternalError at error level with the exception attached, while key events are logged at
 * debug level.
 */
package com.heytap.heytapplayer;

import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.heytap.heytapplayer.core.Logger;

/** Logs drm events. */
public class DrmEventLogger implements DefaultDrmSessionManager.EventListener {

  private static final String TAG = "DRM";

  private final int playerId;

  public DrmEventLogger(int playerId) {
    this.playerId = playerId;
  }

  @Override
  public void onDrmSessionManagerError(Exception e) {
    logInternalError(TAG, "drmSessionManagerError", e);
  }

  @Override
  public void onDrmKeysRestored() {
    Logger.d(TAG, playerId, "onDrmKeysRestored");
  }

  @Override
  public void onDrmKeysRemoved() {
    Logger.d(TAG, playerId, "onDrmKeysRestored");
  }

  @Override
  public void onDrmKeysLoaded() {
    Logger.d(TAG, playerId, "onDrmKeysRestored");
  }

  private void logInternalError(String tag, String message, Exception e) {
    Logger.e(tag, playerId, "internalError [%s]", message, e);
  }

}
