/*
 * Builds the implementation on first request under the instance lock and caches it, but a null
 * result is not cached.
 */
package com.yy.mobile.bridge

class LazyImpl<T>(private val lazyInitializer: () -> T) {

    private var cachedImpl: T? = null

    @Synchronized
    fun getImplInstance(): T? {
        if (cachedImpl == null) {
            cachedImpl = lazyInitializer.invoke()
        }
        return cachedImpl
    }
}
