/*
 * Waits for one change notification on a given Uri, then queries that Uri through
 * RouterDispatcher. It passes the stored params and the resulting cursor to the callback and
 * unregisters itself. Every instance shares one background HandlerThread named "instant_callback",
 * so notifications are handled off the main thread.
 */
package com.nearme.instant.router.observer;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.nearme.instant.router.util.RouterDispatcher;
import com.nearme.instant.router.response.ResponseCallback;

import java.util.Map;

public class ResponseObserver extends ContentObserver {
	private static Handler handler;
	private static HandlerThread handlerThread;
	private static final Object threadLock = new Object();

	private ResponseCallback callback;
	private Context context;
	private Map<String, Object> params;
	private Uri uri;
	
	public ResponseObserver(Context context, Map<String, Object> params, ResponseCallback callback, Uri uri) {
		super(obtainHandler());
		this.context = context;
		this.params = params;
		this.callback = callback;
		this.uri = uri;
	}

	/**
	 * Starts a new handler thread when none exists or the previous one has died. If getLooper
	 * returns null, it falls back to a Handler on the calling thread's looper, which throws when
	 * that thread has no looper.
	 */
	protected static Handler obtainHandler() {
		synchronized (threadLock) {
			if (handlerThread == null || !handlerThread.isAlive()) {
				handlerThread = new HandlerThread("instant_callback");
				handlerThread.start();
				Looper looper = handlerThread.getLooper();
				if (looper != null) {
					handler = new Handler(looper);
				} else {
					handler = new Handler();
				}
			}
			return handler;
		}
	}

	@Override
	public void onChange(boolean selfChange) {
		// The older one-argument callback forwards with the stored uri, so the match below
		// succeeds whenever context is set.
		if (uri != null) {
			onChange(selfChange, uri);
		} else if (context != null) { // no uri to match, just stop observing
			ContentResolver resolver = context.getContentResolver();
			resolver.unregisterContentObserver(this);
		}
	}

	@Override
	public void onChange(boolean selfChange, Uri uri) {
		// Notifications for any other Uri are ignored and the observer stays registered; after a
		// match it unregisters even when callback is null.
		if (this.uri != null && this.uri.equals(uri) && context != null) {
			if (callback != null) {
				callback.onResponse(params, RouterDispatcher.query(context, uri));
			}
			ContentResolver resolver = context.getContentResolver();
			resolver.unregisterContentObserver(this);
		}
	}
}
