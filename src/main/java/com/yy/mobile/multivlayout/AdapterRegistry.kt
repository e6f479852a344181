/*
 * Declares a registry of item class, adapter class and linker entries read back by position, with
 * firstIndexOf mapping a class to a position.
 */
package com.yy.mobile.multivlayout

internal interface AdapterRegistry {
    fun register(clazz: Class<*>, adapter: Class<out MultiAdapter<*, *>>, linker: Linker<*>)
    fun unregister(clazz: Class<*>): Boolean
    fun getLinker(index: Int): Linker<*>
    fun getClass(index: Int): Class<*>
    fun getItemViewAdapter(index: Int): Class<out MultiAdapter<*, *>>
    fun firstIndexOf(clazz: Class<*>): Int
    fun size(): Int
}
