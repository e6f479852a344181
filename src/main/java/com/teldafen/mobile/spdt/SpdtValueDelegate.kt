/*
 * Creates its object on first read via createSpdt and caches only a success, so a thrown
 * SpdtException repeats the attempt next read.
 */
package com.teldafen.mobile.spdt

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class SpdtValueDelegate<SpdtObj : Any>(private val spdtClass: Class<SpdtObj>) : ReadOnlyProperty<Any, SpdtObj> {

    private var _value: SpdtObj? = null

    override fun getValue(thisRef: Any, property: KProperty<*>): SpdtObj {
        return _value
                ?: SpdtManager.createSpdt(spdtClass).also { _value = it }
    }

}
