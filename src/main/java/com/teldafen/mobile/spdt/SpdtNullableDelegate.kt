/*
 * Creates its object on first read via createSpdtOrNull and keeps the result, even null, so
 * creation is attempted once per delegate.
 */
package com.teldafen.mobile.spdt

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class SpdtNullableDelegate<SpdtObj : Any>(private val spdtClass: Class<SpdtObj>) : ReadOnlyProperty<Any, SpdtObj?> {


    private var _value: SpdtObj? = null
    /**
     * This flag tells "not yet tried" apart from "tried and got null".
     */
    private var isInit = false
    override fun getValue(thisRef: Any, property: KProperty<*>): SpdtObj? {
        if (isInit) {
            return _value
        } else {
            _value = SpdtManager.createSpdtOrNull(spdtClass)
            isInit = true
            return _value
        }
    }
}
