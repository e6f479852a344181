/*
 * Maps classes to lazily built implementations. A second addImpl for the same class replaces the
 * first entry, and getImpl returns null for an unknown class.
 */
package com.yy.mobile.bridge

import java.util.concurrent.ConcurrentHashMap

//管理实现类与对应键的映射并提供接口
object ImplRegistry {
    private const val TAG = "ImplUtil"

    @JvmStatic
    val classMap = ConcurrentHashMap<Class<*>, LazyImpl<*>>()

    fun <T> addImpl(clazz: Class<T>, lazyInitialize: () -> T) {
        val lazyImpl = LazyImpl(lazyInitialize)
        classMap[clazz] = lazyImpl
    }

    @JvmStatic
    fun <T> getImpl(clazz: Class<T>): T? {
        return classMap[clazz]?.getImplInstance() as? T?
    }
}
