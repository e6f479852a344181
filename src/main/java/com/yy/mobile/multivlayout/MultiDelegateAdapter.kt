package com.yy.mobile.multivlayout

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.yy.mobile.multivlayout.logging.LoggerFacade

/**
 * A vlayout [DelegateAdapter] over a list of items of several classes: each class is registered
 * with its [MultiAdapter] classes (and a [Linker] that picks one of them per item), and
 * [setData] makes one section for each item.
 */
class MultiDelegateAdapter(
    private val context: Context,
    layoutManager: VirtualLayoutManager
) : DelegateAdapter(layoutManager) {

    private val registry: Registry2 = LinkerRegistry()

    /**
     * Registers the class with one adapter; every item of the class gets that adapter.
     */
    fun <T> register(clazz: Class<out T>, adapter: Class<out MultiAdapter<out T, *>>) {
        registry.unregister(clazz)
        registry.register(clazz, adapter, DefaultLinker<T>())
    }

    /**
     * Starts registering the class with several adapters: `register(A::class.java).to(...)
     * .withLink(...)`.
     */
    fun <T : Any> register(clazz: Class<out T>): AdapterSelector<T> {
        registry.unregister(clazz)
        return MultiTypeBuilder(this, clazz)
    }

    internal fun <T, VH : RecyclerView.ViewHolder> registerWithLinker(
        clazz: Class<out T>,
        adapter: Class<out MultiAdapter<*, *>>,
        linker: Linker<out T>
    ) {
        registry.register(clazz, adapter, linker)
    }

    /**
     * Replaces the sections with one for each item, in order. An item whose class is not
     * registered is skipped.
     */
    @Suppress("UNCHECKED_CAST")
    fun setData(items: List<*>) {
        val adapters = ArrayList<DelegateAdapter.Adapter<*>>(items.size)
        for (item in items) {
            if (item == null) continue
            val first = registry.indexOf(item.javaClass)
            if (first == -1) {
                LoggerFacade.w(TAG, "no adapter registered for ${item.javaClass.name}")
                continue
            }
            val linker = registry.getLinkerAt(first) as Linker<Any>
            val adapter = registry.getAdapterAt(first + linker.index(item))
                .getDeclaredConstructor().newInstance() as MultiAdapter<Any, *>
            adapter.context = context
            adapter.data = item
            adapters.add(adapter)
        }
        setAdapters(adapters as List<DelegateAdapter.Adapter<RecyclerView.ViewHolder>>)
    }

    companion object {
        private const val TAG = "MultiDelegateAdapter"
    }
}
