/*
 * Reflection helpers that create an object from a class name, find a method up a class hierarchy,
 * and invoke it. Each one calls setAccessible, so private members work. getInstance and invoke
 * return null on any failure.
 */
package com.heytap.accountsdk.net.security.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * 反射相关工具类
 */
public class ReflectionUtils {

    /**
     * 反射根据类名称获得类的对象
     *
     * @param className 类名称
     * @return 创建的对象，失败时为 null
     */
    public static Object getInstance(String className) {
        Object obj = null;
        try {
            // Needs a no-argument constructor declared on the class itself. A missing class or
            // constructor, or a constructor that throws, yields null.
            Constructor cs = Class.forName(className).getDeclaredConstructor();
            cs.setAccessible(true);
            obj = cs.newInstance();
        } catch (Throwable e) {
        }
        return obj;
    }

    /**
     * 反射获得method
     *
     * @param cls        目标对象
     * @param methodName 方法名称
     * @param paramTypes 参数类型列表
     * @return 反射获得的method
     */
    public static Method method(Object cls, String methodName, Class... paramTypes) {
        Class targetClass = cls.getClass();
        Method method = null;
        // Walks from the runtime class up through its superclasses but stops before Object, so a
        // method declared only on Object gives null.
        while (targetClass != Object.class) {
            if (targetClass != null) {
                try {
                    method = targetClass.getDeclaredMethod(methodName, paramTypes);
                    method.setAccessible(true);
                    return method;
                } catch (NoSuchMethodException e) {
                    targetClass = targetClass.getSuperclass();
                }
            }
        }
        return null;
    }


    /**
     * 反射执行method
     *
     * @param cls    有method的实例对象
     * @param method 方法
     * @param args   参数
     * @return 执行method返回的结果
     */
    public static Object invoke(Object cls, Method method, Object... args) {
        Object object = null;
        method.setAccessible(true);
        try {
            // A null result can mean failure, a null return or a void method; these cannot be told
            // apart.
            object = method.invoke(cls, args);
        } catch (Throwable t) {
        }
        return object;
    }

}
