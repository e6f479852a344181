/*
 * Wraps JavaReflector: reflectClass works on a class, reflectObject binds an instance using its
 * runtime class.
 */
package com.heytap.abt.fragment_support

object ReflectionHelper {
    @JvmStatic
    fun <T> reflectClass(target: Class<T>): JavaReflector {
        return JavaReflector.forClass(target)
    }

    @JvmStatic
    fun reflectObject(target: Any): JavaReflector {
        return JavaReflector.forClass(target.javaClass).bind(target)
    }
}
