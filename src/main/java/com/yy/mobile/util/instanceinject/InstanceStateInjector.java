/*
 * Copies a fragment's fields marked with SavedState into an Android Bundle and back again, using
 * reflection over the fields declared directly on the fragment's runtime class. saveInstanceState
 * and restoreInstanceState run the same chain of type checks in the same order. Both build keys
 * through generateKey, so a field written by one branch is read back by the matching typed getter.
 * Nothing is kept between calls: the Bundle is the only shared store. Any exception is logged and
 * ends the pass, so fields after the failing one are neither saved nor restored.
 */
package com.yy.mobile.util.instanceinject;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import com.yy.mobile.util.log.MLog;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 1. InstanceState Inject
 */
public class InstanceStateInjector {

    /**
     * Tag for the debug logs that name no fragment; the Serializable and Parcelable logs and the
     * error log use the fragment itself instead.
     */
    private static final String TAG = "inject";

    /**
     * 1. save instance state to bundle
     */
    public static void saveInstanceState(Fragment fragment, Bundle outState) {
        // getDeclaredFields returns only fields declared on the runtime class, not on its
        // superclasses, so annotated fields inherited from a parent fragment are never saved.
        Field[] declaredFields = fragment.getClass().getDeclaredFields();
        // One try wraps the whole loop, so a single failing field stops the saving of every field
        // after it.
        try {
            for (Field field : declaredFields) {
                // Needed to read private fields; it is done for every declared field, annotated or
                // not.
                field.setAccessible(true);
                // For a fragment class HomeFragment and a field mCount the key is
                // "HomeFragment_mCount".
                String mapKey = generateKey(fragment, field.getName());
                // The value is read before the annotation check; for primitive fields it comes
                // back boxed, which is what the casts below unbox.
                Object object = field.get(fragment);
                SavedState annotation = field.getAnnotation(SavedState.class);
                if (annotation != null) {
                    if (MLog.isLogLevelAboveDebug())
                        MLog.debug(TAG, "inject save instance=" + field.getName());
                    Class<?> aClass = field.getType();
                    // Parameterized fields are tested first, so a generic field never reaches the
                    // primitive, array or Serializable branches below.
                    if (field.getGenericType() instanceof ParameterizedType) {
                        ParameterizedType parameterizedType = (ParameterizedType) field.getGenericType();
                        // The cast assumes the first type argument is a plain class; a wildcard,
                        // type variable or nested generic argument throws here and ends the pass
                        // through the catch.
                        Class<?> entitiClazz = (Class<?>) parameterizedType.getActualTypeArguments()[0];
                        // The raw type is compared as a string, so only a field declared exactly
                        // as ArrayList matches; a field declared as List or as an ArrayList
                        // subclass is not saved.
                        if (parameterizedType.getRawType().toString().equals("class java.util.ArrayList")) {
                            if (MLog.isLogLevelAboveDebug())
                                MLog.debug(TAG, "save arrayList");
                            // The full generic type string must match exactly; element types other
                            // than Integer, String, CharSequence or a Parcelable subtype leave the
                            // list unsaved.
                            if (field.getGenericType().toString().equals("java.util.ArrayList<java.lang.Integer>")) {
                                outState.putIntegerArrayList(mapKey, (ArrayList<Integer>) object);
                            } else if (field.getGenericType().toString().equals("java.util.ArrayList<java.lang.String>")) {
                                outState.putStringArrayList(mapKey, (ArrayList<String>) object);
                            } else if (field.getGenericType().toString().equals("java.util.ArrayList<java.lang.CharSequence>")) {
                                outState.putCharSequenceArrayList(mapKey, (ArrayList<CharSequence>) object);
                            } else if (Parcelable.class.isAssignableFrom(entitiClazz)) {
                                if (MLog.isLogLevelAboveDebug())
                                    MLog.debug(TAG, "save arrayList parcelable");
                                outState.putParcelableArrayList(mapKey, (ArrayList<? extends Parcelable>) object);
                            }
                        } else if (parameterizedType.getRawType().toString().equals("class android.util.SparseArray")) {
                            // Only SparseArray fields whose element type is Parcelable are
                            // written; any other SparseArray is skipped.
                            if (Parcelable.class.isAssignableFrom(entitiClazz)) {
                                outState.putSparseParcelableArray(mapKey, (SparseArray<? extends Parcelable>) object);
                            }
                        }
                    } else if (aClass.isPrimitive()) {
                        // The boxed value from field.get is unboxed by each cast to pick the right
                        // typed put.
                        if (aClass.equals(int.class)) {
                            outState.putInt(mapKey, (int) object);
                        } else if (aClass.equals(char.class)) {
                            outState.putChar(mapKey, (char) object);
                        } else if (aClass.equals(boolean.class)) {
                            outState.putBoolean(mapKey, (boolean) object);
                        } else if (aClass.equals(byte.class)) {
                            outState.putByte(mapKey, (byte) object);
                        } else if (aClass.equals(long.class)) {
                            outState.putLong(mapKey, (long) object);
                        } else if (aClass.equals(float.class)) {
                            outState.putFloat(mapKey, (float) object);
                        } else if (aClass.equals(double.class)) {
                            outState.putDouble(mapKey, (double) object);
                        } else if (aClass.equals(short.class)) {
                            outState.putShort(mapKey, (short) object);
                        }
                    } else if (aClass.isArray()) {
                        // The component type picks the put; String arrays, multidimensional arrays
                        // and other object arrays match no branch and are not saved.
                        Class<?> arrayClazz = aClass.getComponentType();
                        if (arrayClazz.equals(int.class)) {
                            outState.putIntArray(mapKey, (int[]) object);
                        } else if (arrayClazz.equals(char.class)) {
                            outState.putCharArray(mapKey, (char[]) object);
                        } else if (arrayClazz.equals(boolean.class)) {
                            outState.putBooleanArray(mapKey, (boolean[]) object);
                        } else if (arrayClazz.equals(byte.class)) {
                            outState.putByteArray(mapKey, (byte[]) object);
                        } else if (arrayClazz.equals(long.class)) {
                            outState.putLongArray(mapKey, (long[]) object);
                        } else if (arrayClazz.equals(float.class)) {
                            outState.putFloatArray(mapKey, (float[]) object);
                        } else if (arrayClazz.equals(double.class)) {
                            outState.putDoubleArray(mapKey, (double[]) object);
                        } else if (arrayClazz.equals(short.class)) {
                            outState.putShortArray(mapKey, (short[]) object);
                        } else if (Parcelable.class.isAssignableFrom(arrayClazz)) {
                            // A subtype array such as MyItem[] is stored as Parcelable[]; the
                            // restore pass copies it back into the field's own array type.
                            outState.putParcelableArray(mapKey, (Parcelable[]) object);
                        }
                    } else if (aClass.equals(String.class)) {
                        // Matches on the declared type exactly, so a field declared as
                        // CharSequence goes to putCharSequence even when it holds a String.
                        outState.putString(mapKey, (String) object);
                    } else if (aClass.equals(CharSequence.class)) {
                        outState.putCharSequence(mapKey, (CharSequence) object);
                    } else if (aClass.equals(Bundle.class)) {
                        outState.putBundle(mapKey, (Bundle) object);
                    } else if (object instanceof Serializable) {
                        if (MLog.isLogLevelAboveDebug())
                            MLog.debug(fragment, "state inject serializable");
                        outState.putSerializable(mapKey, (Serializable) object);
                    } else if (object instanceof Parcelable) {
                        if (MLog.isLogLevelAboveDebug())
                            MLog.debug(fragment, "state inject Parcelable");
                        outState.putParcelable(mapKey, (Parcelable) object);
                    }
                }
            }
        } catch (Exception e) {
            MLog.error(fragment, e);
        }
    }

    /**
     * 1. restore instance state from bundle
     */
    public static void restoreInstanceState(Fragment fragment, Bundle savedInstanceState) {
        // A null Bundle, as on first creation, leaves every field at its initial value.
        if (savedInstanceState == null) {
            return;
        }
        Field[] declaredFields = fragment.getClass().getDeclaredFields();
        try {
            for (Field field : declaredFields) {
                field.setAccessible(true);
                // Built the same way as in saveInstanceState, so the keys line up only when both
                // passes see the same runtime class.
                String mapKey = generateKey(fragment, field.getName());
                SavedState annotation = field.getAnnotation(SavedState.class);
                if (annotation != null) {
                    if (MLog.isLogLevelAboveDebug())
                        MLog.debug(fragment, "restore instance");
                    Class<?> aClass = field.getType();
                    // Same order of type checks as the save pass, so each value is read with the
                    // getter that matches its put.
                    if (field.getGenericType() instanceof ParameterizedType) {
                        ParameterizedType parameterizedType = (ParameterizedType) field.getGenericType();
                        Class<?> entitiClazz = (Class<?>) parameterizedType.getActualTypeArguments()[0];
                        if (parameterizedType.getRawType().toString().equals("class java.util.ArrayList")) {
                            if (MLog.isLogLevelAboveDebug())
                                MLog.debug(TAG, "restore arrayList");
                            if (field.getGenericType().toString().equals("java.util.ArrayList<java.lang.Integer>")) {
                                field.set(fragment, savedInstanceState.getIntegerArrayList(mapKey));
                            } else if (field.getGenericType().toString().equals("java.util.ArrayList<java.lang.String>")) {
                                field.set(fragment, savedInstanceState.getStringArrayList(mapKey));
                            } else if (field.getGenericType().toString().equals("java.util.ArrayList<java.lang.CharSequence>")) {
                                field.set(fragment, savedInstanceState.getCharSequenceArrayList(mapKey));
                            } else if (Parcelable.class.isAssignableFrom(entitiClazz)) {
                                // Unlike the other branches, the field is not replaced: saved
                                // elements are appended to the list already in the field. If the
                                // field was initialized to an empty list and three items were
                                // saved, it ends with those three; a null field gets nothing.
                                ArrayList parcelableArrayList =
                                        savedInstanceState.getParcelableArrayList(mapKey);
                                if (field.get(fragment) != null && parcelableArrayList != null) {
                                    ((ArrayList) field.get(fragment)).addAll(parcelableArrayList);
                                }
                            }
                        } else if (parameterizedType.getRawType().toString().equals("class android.util.SparseArray")) {
                            if (Parcelable.class.isAssignableFrom(entitiClazz)) {
                                SparseArray sparseParcelableArray =
                                        savedInstanceState.getSparseParcelableArray(mapKey);
                                // Entries are copied key by key into the existing SparseArray,
                                // replacing entries with equal keys; a null field or a missing key
                                // leaves it untouched.
                                if (field.get(fragment) != null && sparseParcelableArray != null) {
                                    SparseArray sparseArray = (SparseArray) field.get(fragment);
                                    for (int i = 0; i < sparseParcelableArray.size(); ++i) {
                                        sparseArray.put(sparseParcelableArray.keyAt(i), sparseParcelableArray.valueAt(i));
                                    }
                                }
                            }
                        }
                    } else if (aClass.isPrimitive()) {
                        if (aClass.equals(int.class)) {
                            // When the key is absent the typed getter returns zero, false or the
                            // zero char, so an annotated primitive that was never saved is reset
                            // rather than left alone.
                            field.set(fragment, savedInstanceState.getInt(mapKey));
                        } else if (aClass.equals(char.class)) {
                            field.set(fragment, savedInstanceState.getChar(mapKey));
                        } else if (aClass.equals(boolean.class)) {
                            field.set(fragment, savedInstanceState.getBoolean(mapKey));
                        } else if (aClass.equals(byte.class)) {
                            field.set(fragment, savedInstanceState.getByte(mapKey));
                        } else if (aClass.equals(long.class)) {
                            field.set(fragment, savedInstanceState.getLong(mapKey));
                        } else if (aClass.equals(float.class)) {
                            field.set(fragment, savedInstanceState.getFloat(mapKey));
                        } else if (aClass.equals(double.class)) {
                            field.set(fragment, savedInstanceState.getDouble(mapKey));
                        } else if (aClass.equals(short.class)) {
                            field.set(fragment, savedInstanceState.getShort(mapKey));
                        }
                    } else if (aClass.isArray()) {
                        Class<?> arrayClazz = aClass.getComponentType();
                        if (arrayClazz.equals(int.class)) {
                            // Array getters return null for a missing key, so the field becomes
                            // null in that case.
                            field.set(fragment, savedInstanceState.getIntArray(mapKey));
                        } else if (arrayClazz.equals(char.class)) {
                            field.set(fragment, savedInstanceState.getCharArray(mapKey));
                        } else if (arrayClazz.equals(boolean.class)) {
                            field.set(fragment, savedInstanceState.getBooleanArray(mapKey));
                        } else if (arrayClazz.equals(byte.class)) {
                            field.set(fragment, savedInstanceState.getByteArray(mapKey));
                        } else if (arrayClazz.equals(long.class)) {
                            field.set(fragment, savedInstanceState.getLongArray(mapKey));
                        } else if (arrayClazz.equals(float.class)) {
                            field.set(fragment, savedInstanceState.getFloatArray(mapKey));
                        } else if (arrayClazz.equals(double.class)) {
                            field.set(fragment, savedInstanceState.getDoubleArray(mapKey));
                        } else if (arrayClazz.equals(short.class)) {
                            field.set(fragment, savedInstanceState.getShortArray(mapKey));
                        } else if (Parcelable.class.isAssignableFrom(arrayClazz)) {
                            Parcelable[] parcelables = savedInstanceState.getParcelableArray(mapKey);
                            // The Bundle returns a plain Parcelable[], which field.set cannot
                            // store into a MyItem[] field, so Arrays.copyOf builds an array of the
                            // field's own class with the same length and elements.
                            field.set(fragment, parcelables == null ? null
                                    : Arrays.copyOf(parcelables, parcelables.length, (Class<? extends Object[]>) aClass));
                        }
                    } else if (aClass.equals(String.class)) {
                        field.set(fragment, savedInstanceState.getString(mapKey));
                    } else if (aClass.equals(CharSequence.class)) {
                        field.set(fragment, savedInstanceState.getCharSequence(mapKey));
                    } else if (aClass.equals(Bundle.class)) {
                        field.set(fragment, savedInstanceState.getBundle(mapKey));
                    } else if (savedInstanceState.getSerializable(mapKey) instanceof Serializable) {
                        field.set(fragment, savedInstanceState.getSerializable(mapKey));
                    } else if (savedInstanceState.getParcelable(mapKey) instanceof Parcelable) {
                        field.set(fragment, savedInstanceState.getParcelable(mapKey));
                    }
                }
            }
        } catch (Exception e) {
            MLog.error(fragment, e);
        }
    }

    /**
     * 1. generate key by fragment-class and field-name
     */
    private static String generateKey(Fragment object, String key) {
        // Only the simple class name is used, so two fragment classes with the same simple name
        // and field name would share a key in one Bundle.
        return object.getClass().getSimpleName() + "_" + key;
    }

}
