/*
 * Supplies read-only property delegates for a reified type: one throws when the object can't be
 * created, the other yields null.
 */
package com.teldafen.mobile.spdt

import kotlin.properties.ReadOnlyProperty

object SpdtDelegates {

    private inline fun <reified T : Any> newValueDelegate():ReadOnlyProperty<Any,T>{
        return  SpdtValueDelegate(T::class.java)
    }

    private inline fun <reified T : Any> newNullableDelegate():ReadOnlyProperty<Any, T?>{
        return SpdtNullableDelegate(T::class.java)
    }

}
