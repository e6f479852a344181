/*
 * Reads a possibly private field by name through reflection, returning null and logging when it is
 * missing or unreadable.
 */
package com.yy.mobile.perf.executor;

import android.util.Log;

import java.lang.reflect.Field;

public final class ReflectionHelper {
	private final static String TAG = "ReflectionHelper";
	
	/**
	 * Searches only fields declared by the object's exact runtime class, not its superclasses; a
	 * null object throws before the try.
	 */
	public static Object getFieldValue(Object object, String fieldName) {
		Class<?> classType = object.getClass();
		try {
			Field field = classType.getDeclaredField(fieldName);
			field.setAccessible(true);
			return field.get(object);
		} catch (NoSuchFieldException e) {
			Log.e(TAG,"Empty Catch on getFieldValue", e);
		} catch (Exception e) {
			Log.e(TAG,"Empty Catch on getFieldValue", e);
		}
		return null;
	}
}
