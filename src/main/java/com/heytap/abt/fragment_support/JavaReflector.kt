/*
 * Starts from forClass or forName, then bind optionally sets an instance. Each field or method
 * call looks the member up at once and captures the current target, so a later bind does not
 * change holders already made. Lookup climbs from the class through its superclasses using
 * declared members, so private members of ancestors are found and the nearest declaration wins. If
 * nothing is found it throws NoSuchFieldException or NoSuchMethodException naming the starting
 * class.
 */
package com.heytap.abt.fragment_support

import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * Reflection on one class, optionally bound to an instance: fields and methods are looked up in the
 * class and its superclasses, made accessible, and read, written or called on the bound instance
 * (or statically when none is bound).
 */
class JavaReflector private constructor(private val clazz: Class<*>) {
    private var target: Any? = null

    /**
     * Returns this for chaining; null means static access.
     */
    fun bind(target: Any?): JavaReflector {
        this.target = target
        return this
    }

    fun field(name: String): FieldHolder = FieldHolder(findField(name), target)

    /**
     * Parameter types must equal the declared ones exactly, as getDeclaredMethod requires: Integer
     * does not find a method taking int, nor a subtype one taking its supertype.
     */
    fun method(name: String, vararg parameterTypes: Class<*>): MethodHolder =
        MethodHolder(findMethod(name, parameterTypes), target)

    fun getMethod(name: String, vararg parameterTypes: Class<*>): MethodHolder = method(name, *parameterTypes)

    private fun findField(name: String): Field {
        var c: Class<*>? = clazz
        while (c != null) {
            try {
                return c.getDeclaredField(name).apply { isAccessible = true }
            } catch (e: NoSuchFieldException) {
                c = c.superclass
            }
        }
        throw NoSuchFieldException("${clazz.name}.$name")
    }

    private fun findMethod(name: String, parameterTypes: Array<out Class<*>>): Method {
        var c: Class<*>? = clazz
        while (c != null) {
            try {
                return c.getDeclaredMethod(name, *parameterTypes).apply { isAccessible = true }
            } catch (e: NoSuchMethodException) {
                c = c.superclass
            }
        }
        throw NoSuchMethodException("${clazz.name}.$name")
    }

    class FieldHolder internal constructor(private val field: Field, private val target: Any?) {
        /**
         * The cast is unchecked, so a wrong T only fails with ClassCastException where the value
         * is used; an instance field read with no target bound throws NullPointerException.
         */
        @Suppress("UNCHECKED_CAST")
        fun <T> get(): T = field.get(target) as T

        fun set(value: Any?) {
            field.set(target, value)
        }
    }

    class MethodHolder internal constructor(private val method: Method, private val target: Any?) {
        /**
         * A null target works only for static methods; an exception thrown by the method itself
         * arrives wrapped in InvocationTargetException.
         */
        fun call(vararg args: Any?): Any? = method.invoke(target, *args)
    }

    companion object {
        @JvmStatic
        fun forClass(clazz: Class<*>): JavaReflector = JavaReflector(clazz)

        /**
         * Class.forName initialises the class and throws ClassNotFoundException when the name is
         * not found.
         */
        @JvmStatic
        fun forName(className: String): JavaReflector = JavaReflector(Class.forName(className))
    }
}
