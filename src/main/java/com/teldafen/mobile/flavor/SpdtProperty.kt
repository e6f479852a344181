/*
 * Property delegate that fetches a required service from ServiceLocator on first read and reuses
 * it afterwards.
 */
package com.teldafen.mobile.flavor

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class SpdtProperty<SpdtObj: Any>(private val targetClass: Class<SpdtObj>) : ReadOnlyProperty<Any, SpdtObj> {

    /**
     * Stays null until the first getValue call.
     */
    private var _value: SpdtObj? = null
    override fun getValue(thisRef: Any, property: KProperty<*>): SpdtObj {
        val value = _value ?: ServiceLocator.of(targetClass)
        _value = value
        return value
    }
}
