/*
 * Static event hub. add wraps a target as a MessageListener and registers it with one shared
 * CallbackDispatcher under an event class, and remove unregisters it. notifyEvent dispatches an
 * event id and arguments for that class.
 */
package com.duowan.mobile.service;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class EventNotifyCenter {

	private static final CallbackDispatcher dispatcher = new CallbackDispatcher();

	public static void add(Class<?> eventType, Object target) {
		MessageListener adapter = getCallback(target);
		if (adapter != null) {
			dispatcher.register(eventType, adapter);
		}
	}

	/**
	 * A MessageListener target is used as is. Any other target is wrapped by an annotation adapter,
	 * and a target with no valid handlers yields null and is ignored.
	 */
	private static MessageListener getCallback(Object target) {
		MessageListener adapter = null;
		if (target instanceof MessageListener) {
			adapter = (MessageListener) target;
		} else {
			AnnotatedListener anAdapter = new AnnotatedListener(target);
			if (anAdapter.isValid()) {
				adapter = anAdapter;
			}
		}
		return adapter;
	}

	public static void remove(Object target) {
		MessageListener adapter = getCallback(target);
		if (adapter != null) {
			dispatcher.unregister(adapter);
		}
	}

	public static void notifyEvent(Object eventTypeOrClass, int event, Object... args) {
		if (eventTypeOrClass != null) {			
			// A Class is used as the key as it is; any other object is keyed by its runtime class,
			// and a null key dispatches nothing.
			if (eventTypeOrClass instanceof Class) {				
				dispatcher.dispatch(eventTypeOrClass, event, args);
			} else {
				dispatcher.dispatch(eventTypeOrClass.getClass(), event, args);
			}
		}
	}

	/**
	 * Runtime retention keeps the annotation and its message value readable by reflection while
	 * the program runs.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.METHOD)
	public @interface MessageHandler {
		int message();
	}
}
