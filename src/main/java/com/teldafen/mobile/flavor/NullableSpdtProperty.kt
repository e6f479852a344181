/*
 * Property delegate that resolves a possibly absent service through ServiceLocator once, then
 * caches it.
 */
package com.teldafen.mobile.flavor

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class NullableSpdtProperty<SpdtObj: Any>(private val targetClass: Class<SpdtObj>) : ReadOnlyProperty<Any, SpdtObj?> {

    private var _value: SpdtObj? = null
    /**
     * Records that the lookup has run, so a null result is cached instead of being looked up
     * again.
     */
    private var isInit = false

    override fun getValue(thisRef: Any, property: KProperty<*>): SpdtObj? {
        if (isInit) return _value

        _value = ServiceLocator.ofOrNull(targetClass)
        isInit = true
        return _value
    }
}
