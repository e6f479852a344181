/*
 * Keeps three parallel lists in which one index holds an item class, an adapter class and its
 * linker. register appends to all three together and unregister removes from all three, so they
 * stay the same length and size can read any one of them.
 */
package com.yy.mobile.multivlayout

class LinkerRegistry(
    private val classes: MutableList<Class<*>> = mutableListOf(),
    private val adapters: MutableList<Class<out MultiAdapter<*, *>>> = mutableListOf(),
    private val linkers: MutableList<Linker<*>> = mutableListOf()
) : Registry2 {

    override fun register(
        clazz: Class<*>,
        adapter: Class<out MultiAdapter<*, *>>,
        linker: Linker<*>
    ) {
        classes.add(clazz)
        adapters.add(adapter)
        linkers.add(linker)
    }

    override fun unregister(clazz: Class<*>): Boolean {
        var indexOfLatest = false
        var index = classes.indexOf(clazz)
        // Loops because a class bound to several adapters has several rows, and each pass removes
        // the earliest one.
        while (index != -1) {
            indexOfLatest = true
            classes.removeAt(index)
            adapters.removeAt(index)
            linkers.removeAt(index)
            index = classes.indexOf(clazz)
        }
        return indexOfLatest
    }

    override fun size(): Int {
        return classes.size
    }

    override fun indexOf(clazz: Class<*>): Int {
        // Gives the first row for the class, or -1.
        return classes.indexOf(clazz).takeIf { it != -1 } ?: -1
    }

    override fun getClassAt(position: Int): Class<*> {
        return classes.get(position)
    }

    override fun getAdapterAt(position: Int): Class<out MultiAdapter<*, *>> {
        return adapters.get(position)
    }

    override fun getLinkerAt(position: Int): Linker<*> {
        return linkers.get(position)
    }
}
