/*
 * Turns a ClassLinker's chosen adapter class into that class's position within a fixed list of
 * adapter classes.
 */
package com.yy.mobile.multivlayout

class ClassIndexLinker<T>(
    private var classLinker: ClassLinker<T>,
    private var adapters: List<Class<out MultiAdapter<*, *>>>
) : Linker<T> {

    override fun getAdapterIndex(o: T): Int {
        val obj: Class<out MultiAdapter<T, *>?> = classLinker.resolveAdapterClass(o)
        // Matches by class equality and the first match wins, so with adapters [A, B, A],
        // resolving A gives 0.
        val indexOf = adapters.indexOfFirst { it == obj }
        // A class missing from the list throws instead of returning -1.
        if (indexOf == -1) {
            throw IndexOutOfBoundsException(
                String.format(
                    "%s is out of your registered adapter'(%s) bounds.",
                    obj.name,
                    adapters.toString()
                )
            )
        }
        return indexOf
    }

    companion object {
        fun <T> create(
            classLinker: ClassLinker<T>,
            adapters: List<Class<out MultiAdapter<*, *>>>
        ): ClassIndexLinker<T> {
            return ClassIndexLinker(classLinker, adapters)
        }
    }
}
