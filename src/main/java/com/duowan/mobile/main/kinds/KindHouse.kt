/*
 * Holds two process-wide concurrent registries: one maps string keys to Kind classes, the other
 * maps Kind classes to their FeatureWrapper classes; clear empties both.
 */
package com.duowan.mobile.main.kinds

import com.duowan.mobile.main.kinds.wrapper.FeatureWrapper

import java.util.concurrent.ConcurrentHashMap

object KindHouse {
    var mFeatureClzs: MutableMap<String, Class<out Kind>> = ConcurrentHashMap()

    var mFeatureWrappers: MutableMap<Class<out Kind>, Class<out FeatureWrapper<*, *>>> = ConcurrentHashMap()

    internal fun clear() {
        mFeatureClzs.clear()
        mFeatureWrappers.clear()
    }
}
