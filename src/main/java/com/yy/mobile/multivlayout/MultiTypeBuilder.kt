/*
 * Collects one item class's adapter classes via to(), then withLink registers each with the
 * MultiDelegateAdapter under one linker; to() must come first because adapters is lateinit.
 */
package com.yy.mobile.multivlayout

import androidx.annotation.CheckResult
import androidx.recyclerview.widget.RecyclerView

/**
 * The core builder to establish the relationship between your view model and
 * your [MultiAdapter]. It implements [AdapterSelector] and [LinkerBinder].
 */
class MultiTypeBuilder<T : Any>(
    private val multiDelegateAdapter: MultiDelegateAdapter,
    private val clazz: Class<out T>
) : LinkerBinder<T>, AdapterSelector<T> {

   private lateinit var adapters: List<Class<out  MultiAdapter<*, *>>>

    @CheckResult
    override fun to(vararg adapters: Class<out MultiAdapter<out T, *>>): LinkerBinder<T> {
        this.adapters = adapters.toMutableList()
        return this
    }

    override fun withLink(linker: Linker<T>) {
        this.doRegister(linker)
    }

    override fun withLink(classLinker: ClassLinker<T>) {
        // The wrapper turns the returned adapter class into its position in adapters, so the
        // second class passed to to() maps to 1.
        val linker = ClassLinkerWrapper.wrap(classLinker, adapters) as Linker<T>
        doRegister(linker)
    }

    private fun doRegister(linker: Linker<out T>) {
        // All adapters share one linker, whose index picks among them.
        for (adapterClass in adapters) {
            multiDelegateAdapter.registerWithLinker<T, RecyclerView.ViewHolder>(clazz, adapterClass, linker)
        }
    }
}
