/*
 * Wraps an object so that messages sent by id reach the object's own annotated methods on the main
 * thread. The constructor maps each EventNotifyCenter.MessageHandler message id to its method, and
 * onMessage posts a reflective call to the main looper. Equality and hash use only the wrapped
 * object, so two wrappers of one object count as the same listener.
 */
package com.duowan.mobile.service;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.duowan.mobile.utils.AppLogger;

import java.lang.reflect.Method;
import java.util.Arrays;

public class AnnotatedListener implements MessageListener {
	private static  final Handler sMainHandler = new Handler(Looper.getMainLooper());

	private final Object target;
	private final SparseArray<Method> mHandlerMap = new SparseArray<Method>();

	public AnnotatedListener(Object target) {
		this.target = target;
		// getDeclaredMethods skips inherited methods; if two methods share an id, the one put last
		// replaces the other.
		for (Method method : target.getClass().getDeclaredMethods()) {
			EventNotifyCenter.MessageHandler annotation = method.getAnnotation(EventNotifyCenter.MessageHandler.class);
			if (annotation != null) {
				mHandlerMap.put(annotation.message(), method);
			}
		}
	}

	public boolean isValid() {
		return target != null && mHandlerMap.size() > 0;
	}

	@Override
	public void onMessage(int messageId, final Object ... args) {
		if (!isValid()) {
			return;
		}
		final Method method = mHandlerMap.get(messageId);
		if (method != null) {
			sMainHandler.post(new Runnable() {
				@Override
				public void run() {
					try {
						// The args array is spread over the method's parameters; a count or type
						// mismatch throws and is logged below, not rethrown.
						method.invoke(target, args);
					} catch (Throwable e) {
						AppLogger.error(this, "error happened on invoking %s, params = %s, listener = %s, error = %s",
								method, Arrays.toString(args), target,e.toString());
					}
				}
			});
		}
	}

	@Override
	public boolean equals(Object obj) {
		boolean equal = false;
		if (obj != null && obj instanceof AnnotatedListener) {
			AnnotatedListener cf = (AnnotatedListener) obj;
			equal = (target == cf.target) || (target != null && target.equals(cf.target));
		}
		return equal;
	}

	@Override
	public int hashCode() {
		return target == null ? 0 : target.hashCode();
	}
}
