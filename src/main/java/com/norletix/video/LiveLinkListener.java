/*
 * Callback for live link connect and disconnect results, added to camera status callbacks.
 */
package com.norletix.video;

import com.duowan.mobile.mediaproxy.CameraStatusListener;

public interface LiveLinkListener extends CameraStatusListener {

  public void onLiveLinkConnected(int result);
  public void onLiveLinkDisconnected(int result);
}
