/*
 * Collects the adapter classes for one item class, then registers each one with
 * multiDelegateAdapter under the same linker. withAdapters must run before either bind call,
 * because adapters is lateinit and is read by both.
 */
package com.yy.mobile.multivlayout

import androidx.annotation.CheckResult

class BindingBuilder<T : Any>(
    private val multiDelegateAdapter: MultiDelegateAdapter,
    private val clazz: Class<out T>
) : Binder2<T>, AdapterSelector<T> {

    private lateinit var adapters: List<Class<out MultiAdapter<*, *>>>

    @CheckResult
    override fun withAdapters(vararg adapters: Class<out MultiAdapter<out T, *>>): Binder2<T> {
        this.adapters = adapters.toMutableList()
        return this
    }

    override fun bindLinker(linker: Linker<T>) {
        applyLinker(linker)
    }

    override fun bindClassLinker(classLinker: ClassLinker<T>) {
        // The linker maps an item to its adapter's position in the same list withAdapters stored.
        val linker = ClassIndexLinker.create(classLinker, adapters)
        applyLinker(linker)
    }

    private fun applyLinker(linker: Linker<out T>) {
        adapters.forEach {
            multiDelegateAdapter.register(clazz, it, linker)
        }
    }
}
