/*
 * Contract for a table of rows, each pairing an item class with an adapter class and a linker,
 * read by position.
 */
package com.yy.mobile.multivlayout

interface Registry2 {

    fun register(
        clazz: Class<*>,
        adapter: Class<out MultiAdapter<*, *>>,
        linker: Linker<*>
    )

    fun unregister(clazz: Class<*>): Boolean

    fun indexOf(clazz: Class<*>): Int

    fun size(): Int

    fun getClassAt(position: Int): Class<*>

    fun getAdapterAt(position: Int): Class<out MultiAdapter<*, *>>

    fun getLinkerAt(position: Int): Linker<*>
}
