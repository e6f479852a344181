/*
 * Re-sends every message handled on its own Looper to target as a new message carrying the fixed
 * what and the original obj. Other fields are not copied.
 */
package com.melnoren;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 *
 * 转发 handle
 *
 */
public final class ForwardingHandler extends Handler {
  public final Handler target;
  public final int what;

  public ForwardingHandler(Looper looper, Handler target, int what) {
    super(looper);
    this.target = target;
    this.what = what;
  }

  @Override
  public void handleMessage(Message msg) {
    if (target == null) {
      return;
    }
    Message newMsg = Message.obtain(null, what);
    newMsg.obj = msg.obj;
    target.sendMessage(newMsg);
  }
}
