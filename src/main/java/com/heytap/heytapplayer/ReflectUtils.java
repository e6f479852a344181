/*
 * Wraps Java reflection to look up classes by name, call declared methods, construct instances,
 * test types, and read or write fields by name. The invoke pair lets failures propagate. The
 * invokeNoException pair, getInstance and the field helpers turn failures into null or false. A
 * null result can therefore mean either a failure or a genuine null return.
 */
package com.heytap.heytapplayer;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectUtils {
    public static String TAG = "ReflectUtils";

    public static Object invoke(String classFullName, Object receiver
            , String methodName, Class[] argTypes, Object... args) throws Exception{
        Class clazz = Class.forName(classFullName);
        return invoke(clazz, receiver, methodName, argTypes, args);
    }

    public static Object invoke(Class className, Object receiver, String methodName
            , Class[] argTypes, Object... args) throws Exception{
        // getDeclaredMethod sees only methods declared on this exact class, not inherited ones;
        // setAccessible allows private ones to be called.
        Method method = className.getDeclaredMethod(methodName, argTypes);
        method.setAccessible(true);
        // Pass a null receiver for static methods; an exception thrown by the target method
        // arrives wrapped in InvocationTargetException.
        return method.invoke(receiver, args);
    }

    public static Object invokeNoException(String classFullName, Object receiver
            , String methodName, Class[] argTypes, Object... args) {
        try {
            Class clazz = Class.forName(classFullName);
            return invokeNoException(clazz, receiver, methodName, argTypes, args);
        }
        catch (ClassNotFoundException e) {
            return null;
        }
    }

    public static Object invokeNoException(Class className, Object receiver, String methodName
            , Class[] argTypes, Object... args) {
        try {
            return invoke(className, receiver, methodName, argTypes, args);
        } catch (Exception e) {
            return null;
        }
    }

    public static Object getInstance(String classFullName, Class[] args, Object[] params) {
        Object instance = null;
        try {
            Class clazz = Class.forName(classFullName);
            // getConstructor finds only public constructors whose parameter types match exactly;
            // any lookup or construction failure leaves instance null.
            Constructor constructor = clazz.getConstructor(args);
            instance = constructor.newInstance(params);
        } catch (Exception exception) {
        }
        return instance;
    }


    public static boolean checkIsType(String classFullName, Object obj){
        try {
            Class clazz = Class.forName(classFullName);
            // obj must be non-null, since a null obj throws NullPointerException, which is not
            // caught here.
            return clazz.isAssignableFrom(obj.getClass());
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static <FieldType> FieldType getField(Object o, Class<FieldType> type, String fieldName) {
        // Searches the runtime class and then each superclass, so a field declared further up is
        // still found. A field whose value is null or not of the given type does not end the
        // search: the walk continues upward, returning null if nothing matches.
        Class clazz = o.getClass();
        while (clazz != null) {
            try {
                Field field = clazz.getDeclaredField(fieldName);
                field.setAccessible(true);
                Object fieldObj = field.get(o);
                if (fieldObj != null && type.isInstance(fieldObj)) {
                    return (FieldType) fieldObj;
                }
                clazz = clazz.getSuperclass();
            } catch (NoSuchFieldException e) {
                clazz = clazz.getSuperclass();
            } catch (Throwable t) {
                // Failures other than a missing field stop the walk at once instead of trying
                // superclasses.
                break;
            }
        }
        return null;
    }

    public static <FieldType> boolean setField(Object o, Class<FieldType> type, String fieldName, Object valueObj) {
        Class clazz = o.getClass();
        while (clazz != null) {
            try {
                Field field = clazz.getDeclaredField(fieldName);
                field.setAccessible(true);

                // Writes the first field with this name found walking up from the runtime class; a
                // value of the wrong type makes set throw, which ends in false.
                field.set(o, valueObj);
                return true;
            } catch (NoSuchFieldException e) {
                clazz = clazz.getSuperclass();
            } catch (Throwable t) {
                break;
            }
        }
        return false;
    }

    /**
     * True when obj is an instance of the named class; false when the class cannot be found.
     */
    public static boolean isInstanceOf(String classFullName, Object obj) {
        try {
            // Class.isInstance returns false for a null obj, so unlike checkIsType this never
            // throws for null.
            return Class.forName(classFullName).isInstance(obj);
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Like invokeNoException, with the arguments given as an array.
     */
    public static Object invokeMethodSafely(String classFullName, Object receiver, String methodName,
            Class[] argTypes, Object[] args) {
        return invokeNoException(classFullName, receiver, methodName, argTypes, args);
    }
}
