package com.fenrenia.oaps.api;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;

import com.fenrenia.oaps.OapsUtils;
import com.fenrenia.oaps.api.callback.ResponseListener;

import java.util.Map;

/**
 * @description 谨慎修改
 */
public class OapsBridgeObserver extends ContentObserver {

  private static Handler handler;
  private static HandlerThread handlerThread;
  private Context context = null;
  private ResponseListener callback = null;
  private Map<String, Object> params = null;
  private Uri uri = null;
  private boolean fired = false;

  /**
   * @param callback notice: only do one callback...
   */
  public OapsBridgeObserver(
      Context context,
      Map<String, Object> params,
      ResponseListener callback,
      Uri uri) {
    super(obtainHandler());
    this.context = context;
    this.callback = callback;
    this.params = params;
    this.uri = uri;
  }

  @Override
  public void onChange(boolean selfChange) {
    if (null != uri) {
      onChange(selfChange, uri);
    } else {
      // Without a uri no change can ever match, so the observer just removes itself.
      if (null != context) {
        context.getContentResolver().unregisterContentObserver(this);
      }
    }
  }

  @Override
  public void onChange(boolean selfChange, Uri uri) {
    if (null != this.uri && this.uri.equals(uri) && !fired) {
      if (null != context) {
        fired = true;
        if (null != callback) {
          callback.onResponse(params, OapsUtils.queryWithUri(context, params, uri));
        }
        // The fired flag and unregistering after the first matching change mean the callback fires at
        // most once per observer. A change for any other uri is ignored and the observer stays registered.
        context.getContentResolver().unregisterContentObserver(this);
      }
    }
  }

  private static final Object lock = new Object();

  /**
   * Creates the shared "oaps_callback" thread on first use, and again whenever the previous one is
   * no longer alive. Every observer therefore gets a handler on a running looper, and its onChange
   * runs off the main thread. The lock keeps two constructors from starting two threads at once.
   */
  protected static Handler obtainHandler() {
    synchronized (lock) {
      if (null == handlerThread || !handlerThread.isAlive()) {
        handlerThread = new HandlerThread("oaps_callback");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
      }
      return handler;
    }
  }
}
