/*
 * Supplies items of type T; the list itself may be null.
 */
package com.heytap.baselib.cloudctrl.impl

interface ListSource<T> {

    fun getItems(): List<T>?

}
