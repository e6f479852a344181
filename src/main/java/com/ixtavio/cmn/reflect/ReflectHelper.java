/*
 * Wraps one Class and exposes reflective lookups, instance creation, method invocation and field
 * access on it. Every method except getmClass first checks that the wrapped class is non-null.
 * Each one catches any exception, prints its stack trace and returns null, or does nothing in the
 * case of setFieldValue. Callers must therefore null-check every result. The wrapped class is
 * fixed at construction, and lookups return Field, Method or Constructor objects that the invoke
 * and field methods then take back.
 */
package com.ixtavio.cmn.reflect;

import com.ixtavio.cmn.strings.StringUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectHelper {
    private static final String TAG = "ReflectEngine";

    /**
     * Stays null when the name-based constructor got an empty name or could not load the class.
     * After that, every lookup returns null.
     */
    private Class<?> mClass;

    public ReflectHelper(Class<?> cls) {
        mClass = cls;
    }

    /**
     * Class.forName with one argument loads through ReflectHelper's own class loader and runs the
     * target's static initializers.
     */
    public ReflectHelper(String clsName) {
        try {
            if (!StringUtils.isNullOrEmpty(clsName)) {
                mClass = Class.forName(clsName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Class<?> getmClass() {
        return mClass;
    }

    /**
     * Finds only public fields, including inherited ones. A missing name raises
     * NoSuchFieldException, which becomes null.
     */
    public Field getField(String fieldName) {
        try {
            if (mClass != null && !StringUtils.isNullOrEmpty(fieldName)) {
                return mClass.getField(fieldName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public Field[] getFields() {
        try {
            if (mClass != null) {
                return mClass.getFields();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Unlike getField, this finds fields of any access, but only those declared directly in the
     * wrapped class, not inherited ones.
     */
    public Field getDeclareField(String fieldName) {
        try {
            if (mClass != null && !StringUtils.isNullOrEmpty(fieldName)) {
                return mClass.getDeclaredField(fieldName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public Field[] getDeclareFields() {
        try {
            if (mClass != null) {
                return mClass.getDeclaredFields();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The parameter types must match the declaration exactly. For example, a method taking int
     * needs int.class; Integer.class finds nothing and returns null.
     */
    public Method getMethod(String methodName, Class<?>... parameterType) {
        try {
            if (mClass != null && !StringUtils.isNullOrEmpty(methodName)) {
                return mClass.getMethod(methodName, parameterType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public Method[] getMethods() {
        try {
            if (mClass != null) {
                return mClass.getMethods();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Any access level is allowed, but only methods declared in the wrapped class itself are
     * found.
     */
    public Method getDeclareMethod(String methodName, Class<?>... parameterType) {
        try {
            if (mClass != null && !StringUtils.isNullOrEmpty(methodName)) {
                return mClass.getDeclaredMethod(methodName, parameterType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public Method[] getDeclareMethods() {
        try {
            if (mClass != null) {
                return mClass.getDeclaredMethods();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public Constructor<?> getConstructor(Class<?>... parameterType) {
        try {
            if (mClass != null) {
                return mClass.getConstructor(parameterType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public Constructor<?>[] getConstructors() {
        try {
            if (mClass != null) {
                return mClass.getConstructors();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public Constructor<?> getDeclareConstructor(Class<?>... parameterType) {
        try {
            if (mClass != null) {
                return mClass.getDeclaredConstructor(parameterType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public Constructor<?>[] getDeclareConstructors() {
        try {
            if (mClass != null) {
                return mClass.getDeclaredConstructors();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Needs an accessible no-argument constructor. Otherwise, or if the constructor throws, the
     * result is null.
     */
    public Object newInstance() {
        try {
            if (mClass != null) {
                return mClass.newInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The constructor is not checked against the wrapped class, only the wrapped class is checked
     * for non-null. Accessibility is not changed here, unlike invokeMethod, so a private
     * constructor from getDeclareConstructor makes this return null. A null constructor also ends
     * as null.
     */
    public Object newInstance(Constructor constructor, Object... initArgs) {
        try {
            if (mClass != null) {
                return constructor.newInstance(initArgs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Because obj must be non-null, static methods cannot be run through this method. A null
     * result is ambiguous: it can mean a void method, a method that returned null, or a failure.
     * An exception thrown inside the target method arrives wrapped in InvocationTargetException
     * and likewise ends as null.
     */
    public Object invokeMethod(Method method, Object obj, Object... args) {
        try {
            if (mClass != null && method != null && obj != null) {
                method.setAccessible(true);
                return method.invoke(obj, args);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * When any argument check fails, nothing happens and no error is reported. A type mismatch
     * throws IllegalArgumentException, which is only printed.
     */
    public void setFieldValue(Field field, Object obj, Object value) {
        try {
            if (mClass != null && field != null && obj != null) {
                field.setAccessible(true);
                field.set(obj, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Primitive field values come back boxed. For example, an int field yields an Integer.
     */
    public Object getFieldValue(Field field, Object obj) {
        try {
            if (mClass != null && field != null && obj != null) {
                field.setAccessible(true);
                return field.get(obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns only the interfaces the class declares directly, in declaration order, not those of
     * its superclasses.
     */
    public Class<?>[] getInterfaces() {
        try {
            if (mClass != null) {
                return mClass.getInterfaces();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * The result is null for Object, interfaces, primitive types and void, as well as when no
     * class is wrapped.
     */
    public Class<?> getSuperClass() {
        try {
            if (mClass != null) {
                return mClass.getSuperclass();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public Package getPackage() {
        try {
            if (mClass != null) {
                return mClass.getPackage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
