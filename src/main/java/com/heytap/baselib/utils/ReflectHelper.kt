/*
 * Looks up classes, fields, methods and constructors by name through Java reflection and keeps
 * each result in one of four HashMaps guarded by a single lock. Every public call except
 * newInstance(Class) goes through the private lookups. Each lookup rejects empty names and reads
 * its cache under the lock. On a miss it reads again and loads inside a second locked block before
 * storing. Member lookups resolve their class through getClass, so classCache fills as a side
 * effect, and members are made accessible before they are cached. Lookup and invocation failures
 * reach the caller as exceptions.
 */
package com.heytap.baselib.utils

import android.text.TextUtils
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * 反射帮助类
 */
object ReflectHelper {

    /**
     * Single monitor shared by all four caches. Any lookup miss, including class loading and
     * static initialization, blocks every other lookup until it finishes.
     */
    private val lock = Any()

    /**
     * Maps a fully qualified name, as given to Class.forName, to the loaded class.
     */
    private val classCache = HashMap<String, Class<*>>()

    /**
     * Key is the class name immediately followed by the field name, with no separator.
     */
    private val fieldCache = HashMap<String, Field>()

    /**
     * Key is the class name, the method name and each parameter type name, concatenated with no
     * separators.
     */
    private val methodCache = HashMap<String, Method>()

    /**
     * Key is the class name followed by the parameter type names, so the no-argument constructor
     * is keyed by the class name alone.
     */
    private val constructorCache = HashMap<String, Constructor<*>>()
    /**
     * 获取Class类
     *
     * @param className 类名
     * @return Class类
     * @throws ClassNotFoundException
     */
    @Throws(ClassNotFoundException::class)
    private fun getClass(className: String): Class<*>? {
        // TextUtils.isEmpty is true for null or zero length. The IllegalArgumentException thrown
        // here is unchecked and is not in the @Throws list.
        if (TextUtils.isEmpty(className)) {
            throw IllegalArgumentException("class name is empty when get class, not allowed!")
        }
        // Read once under the lock, then again while loading, so only one thread loads a given name.
        var clazz: Class<*>? = synchronized(lock) { classCache[className] }
        if (clazz == null) {
            synchronized(lock) {
                clazz = classCache[className]
                if (clazz == null) {
                    // Class.forName loads and initializes the class with ReflectHelper's own
                    // loader. It throws ClassNotFoundException instead of returning null, so a
                    // name that fails is never stored.
                    clazz = Class.forName(className)
                    classCache[className] = clazz!!
                }
            }
        }
        return clazz
    }

    /**
     * 获取Field域
     *
     * @param className 类名
     * @param fieldName 域名
     * @return Field
     * @throws NoSuchFieldException
     * @throws ClassNotFoundException
     */
    @Throws(NoSuchFieldException::class, ClassNotFoundException::class)
    private fun getField(className: String, fieldName: String): Field? {
        if (TextUtils.isEmpty(className) || TextUtils.isEmpty(fieldName)) {
            throw IllegalArgumentException("class name or field name is empty when get field, not allowed!")
        }
        // For example com.x.Foo and mCount give the key com.x.FoomCount.
        val key = className + fieldName
        var field: Field? = synchronized(lock) { fieldCache[key] }
        if (field == null) {
            synchronized(lock) {
                field = fieldCache[key]
                if (field == null) {
                    // getClass takes the same lock again here; JVM monitors are reentrant, so this
                    // nested synchronized does not block.
                    val clazz = ReflectHelper.getClass(className)
                    // getDeclaredField sees only fields declared on this exact class, of any
                    // visibility, and throws NoSuchFieldException for inherited or missing ones.
                    field = clazz?.getDeclaredField(fieldName)
                    if (field != null) {
                        // Making the field accessible once before caching lets later get and set
                        // calls reach private fields without repeating this step.
                        field!!.isAccessible = true
                        fieldCache[key] = field!!
                    }
                }
            }
        }
        return field
    }

    /**
     * 获取Method方法
     *
     * @param className      类名
     * @param methodName     方法名
     * @param parameterTypes 参数类型Class数组
     * @return Method
     * @throws NoSuchMethodException
     */
    @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
    private fun getMethod(className: String, methodName: String, vararg parameterTypes: Class<*>): Method? {
        if (TextUtils.isEmpty(className) || TextUtils.isEmpty(methodName)) {
            throw IllegalArgumentException("class name or method name is empty when get method, not allowed!")
        }
        // Type names are appended in order, so foo(String, int) on com.x.Foo gets the key
        // com.x.Foofoojava.lang.Stringint, and overloads with other type lists get other keys.
        val builder = StringBuilder()
        for (parameterType in parameterTypes) {
            builder.append(parameterType.name)
        }
        val key = className + methodName + builder.toString()
        var method: Method? = synchronized(lock) { methodCache[key] }
        if (method == null) {
            synchronized(lock) {
                method = methodCache[key]
                if (method == null) {
                    val clazz = ReflectHelper.getClass(className)
                    // getDeclaredMethod needs an exact match among this class's own methods.
                    // Primitive parameters must be passed as primitive classes such as
                    // Int::class.javaPrimitiveType, and inherited methods are not found.
                    method = clazz?.getDeclaredMethod(methodName, *parameterTypes)
                    if (method != null) {
                        method!!.isAccessible = true
                        methodCache[key] = method!!
                    }
                }
            }
        }
        return method
    }

    /**
     * 获取构造方法Constructor
     *
     * @param className      类名
     * @param parameterTypes 参数类型Class数组
     * @return Constructor
     * @throws NoSuchMethodException
     */
    @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
    private fun getConstructor(className: String, vararg parameterTypes: Class<*>): Constructor<*>? {
        if (TextUtils.isEmpty(className)) {
            throw IllegalArgumentException("class name is empty when get constructor, not allowed!")
        }
        val builder = StringBuilder()
        for (parameterType in parameterTypes) {
            builder.append(parameterType.name)
        }
        val key = className + builder.toString()
        var constructor: Constructor<*>? = synchronized(lock) { constructorCache[key] }
        if (constructor == null) {
            synchronized(lock) {
                constructor = constructorCache[key]
                if (constructor == null) {
                    val clazz = ReflectHelper.getClass(className)
                    // Unlike the field and method lookups, this uses getConstructor, which matches
                    // only public constructors.
                    constructor = clazz?.getConstructor(*parameterTypes)
                    if (constructor != null) {
                        constructor!!.isAccessible = true
                        constructorCache[key] = constructor!!
                    }
                }
            }
        }
        return constructor
    }

    /**
     * 通过类名创建对象
     *
     * @param className 类名
     * @return Object
     */
    @Throws(ClassNotFoundException::class, IllegalAccessException::class, InstantiationException::class)
    fun newInstance(className: String): Any? {
        // Class.newInstance runs the class's no-argument constructor; a class without one makes it
        // throw InstantiationException.
        val clazz = ReflectHelper.getClass(className)
        return clazz?.newInstance()
    }

    /**
     * 通过类创建对象
     *
     * @param clazz 类
     * @return Object
     */
    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun <T> newInstance(clazz: Class<T>?): T? {
        // A null class yields null rather than an exception, and no cache is involved.
        return clazz?.newInstance()
    }

    /**
     * 调用构造方法
     *
     * @param className      类名
     * @param parameterTypes 参数类型Class数组，按顺序赋值
     * @param parameterDatas 参数值对象数组，按顺序赋值
     * @return Object
     */
    @Throws(ClassNotFoundException::class, NoSuchMethodException::class, IllegalAccessException::class, InstantiationException::class, InvocationTargetException::class)
    fun invokeConstructor(className: String, parameterTypes: Array<Class<*>>, parameterDatas: Array<Any>): Any? {
        // parameterTypes selects the constructor and parameterDatas must line up with it position
        // by position. An exception thrown by the constructor arrives wrapped in
        // InvocationTargetException.
        val constructor = ReflectHelper.getConstructor(className, *parameterTypes)
        return constructor?.newInstance(*parameterDatas)
    }

    /**
     * 调用方法
     *
     * @param className      类名
     * @param methodName     方法名
     * @param parameterTypes 参数类型Class数组，按顺序赋值
     * @param parameterDatas 参数值对象数组，按顺序赋值
     * @return Object
     */
    @Throws(ClassNotFoundException::class, NoSuchMethodException::class, IllegalAccessException::class, InvocationTargetException::class)
    fun invokeMethod(className: String, methodName: String,
                     parameterTypes: Array<Class<*>>, parameterDatas: Array<Any>, obj: Any): Any? {
        // The method is found on className, not on obj's runtime class. obj is the receiver, and
        // an exception thrown by the method arrives wrapped in InvocationTargetException.
        val method = ReflectHelper.getMethod(className, methodName, *parameterTypes)
        return method?.invoke(obj, *parameterDatas)
    }

    /**
     * 设置域值
     *
     * @param className 类名
     * @param fieldName 域名
     * @param obj       对象
     * @param value     值
     */
    @Throws(ClassNotFoundException::class, NoSuchFieldException::class, IllegalArgumentException::class, IllegalAccessException::class)
    fun setFieldValueByName(className: String, fieldName: String, obj: Any, value: Any) {
        val field = ReflectHelper.getField(className, fieldName)
        // Field.set throws IllegalArgumentException when obj is not an instance of the declaring
        // class or value does not fit the field type.
        field?.set(obj, value)
    }

    /**
     * 设置域值
     *
     * @param clazz     类
     * @param fieldName 域名
     * @param obj       对象
     * @param value     值
     */
    @Throws(ClassNotFoundException::class, NoSuchFieldException::class, IllegalArgumentException::class, IllegalAccessException::class)
    fun setFieldValue(clazz: Class<*>, fieldName: String, obj: Any, value: Any) {
        // Only the class name is used: the field is found by resolving that name again through
        // getClass, sharing cache entries with setFieldValueByName.
        val className = clazz.name
        ReflectHelper.setFieldValueByName(className, fieldName, obj, value)
    }

    /**
     * 获取域值
     *
     * @param className 类名
     * @param fieldName 域名
     * @param obj       对象
     * @return Object
     */
    @Throws(ClassNotFoundException::class, NoSuchFieldException::class, IllegalArgumentException::class, IllegalAccessException::class)
    fun getFieldValue(className: String, fieldName: String, obj: Any): Any? {
        val field = ReflectHelper.getField(className, fieldName)
        // Values of primitive fields come back boxed.
        return field?.get(obj)
    }

    /**
     * 获取域值
     *
     * @param clazz     类
     * @param fieldName 域名
     * @param obj       对象
     * @return Object
     */
    @Throws(ClassNotFoundException::class, NoSuchFieldException::class, IllegalArgumentException::class, IllegalAccessException::class)
    fun getFieldValue(clazz: Class<*>, fieldName: String, obj: Any): Any? {
        // Resolves by name as setFieldValue does, sharing the same fieldCache entries.
        val className = clazz.name
        return ReflectHelper.getFieldValue(className, fieldName, obj)
    }
}
