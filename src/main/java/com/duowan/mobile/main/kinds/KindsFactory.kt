/*
 * Builds FeatureWrapper instances and answers lookups from the KindHouse registries.
 */
package com.duowan.mobile.main.kinds

import com.duowan.mobile.main.kinds.wrapper.FeatureWrapper

class KindsFactory {

    fun <T : Kind> create(clz: Class<T>, storage: KindStorage): FeatureWrapper<T, *>? {
        val c = KindHouse.mFeatureWrappers[clz]
        var wrapper: FeatureWrapper<T, *>? = null
        try {
            // Returns null when no wrapper class is registered for clz, because the !! throws
            // inside the try, or when its (KindStorage, Class) constructor cannot be invoked.
            wrapper = c!!.getDeclaredConstructor(KindStorage::class.java, Class::class.java)
                    .newInstance(storage, clz) as FeatureWrapper<T, *>?
        } catch (ignore: Exception) {
        }

        return wrapper
    }

    fun featureClasses(): Set<Class<out Kind>> {
        return KindHouse.mFeatureWrappers.keys
    }

    fun map(key: String): Class<out Kind>? {
        return KindHouse.mFeatureClzs[key]
    }
}
