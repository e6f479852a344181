package com.duowan.mobile.service;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class EventNotifyCenter {

	private static final CallbackRegistry dispatcher = new CallbackRegistry();

	public static void add(Class<?> eventType, Object target) {
		NotifyCallback adapter = getCallback(target);
		if (adapter != null) {
			dispatcher.add(eventType, adapter);
		}
	}

	/**
	 * A NotifyCallback target is used as is. Any other target is wrapped by an annotation adapter,
	 * and a target with no valid handlers yields null and is ignored.
	 */
	private static NotifyCallback getCallback(Object target) {
		NotifyCallback adapter = null;
		if (target instanceof NotifyCallback) {
			adapter = (NotifyCallback) target;
		} else {
			AnnotationCallbackAdapter anAdapter = new AnnotationCallbackAdapter(target);
			if (anAdapter.isValid()) {
				adapter = anAdapter;
			}
		}
		return adapter;
	}

	public static void remove(Object target) {
		NotifyCallback adapter = getCallback(target);
		if (adapter != null) {
			dispatcher.remove(adapter);
		}
	}

	/**
	 * Events are keyed by class. A non-Class argument is keyed by its runtime class, and null is
	 * ignored.
	 */
	public static void notifyEvent(Object eventTypeOrClass, int event, Object... args) {
		if (eventTypeOrClass != null) {			
			if (eventTypeOrClass instanceof Class) {				
				dispatcher.notifyCallbacks(eventTypeOrClass, event, args);
			} else {
				dispatcher.notifyCallbacks(eventTypeOrClass.getClass(), event, args);
			}
		}
	}

	/**
	 * Runtime retention is required so handler methods can be found by reflection.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.METHOD)
	public @interface MessageHandler {
		int message();
	}
}
