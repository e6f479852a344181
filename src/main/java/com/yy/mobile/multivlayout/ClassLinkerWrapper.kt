package com.yy.mobile.multivlayout

/**
 * Combining the [ClassLinker] and the [List]&lt;[Class]&lt;? extends [MultiAdapter]&gt;&gt;,
 * you will get an [Linker] which could find the correct index.
 *
 * @param T The type of the view model.
 */
internal class ClassLinkerWrapper<T>(
    private val classLinker: ClassLinker<T>,
    private val adapters: List<Class<out MultiAdapter<*, *>>>
) : Linker<T> {
    /**
     * Returns the index of collection that the position which your adapter is in.
     *
     * @param t the item view
     * @return the type of item view
     */
    override fun index(t: T): Int {
        val clazz = classLinker.index(t)
        // Matching uses Class equality, so the result is the adapter's position in the registered
        // list.
        val index = adapters.indexOf(clazz)
        if (index != -1) {
            return index
        }
        // An adapter class that the ClassLinker returns but that was never passed to to() fails
        // here, at lookup time rather than at registration.
        throw IndexOutOfBoundsException(
            String.format(
                "%s is out of your registered " + "adapter'(%s) bounds.", clazz.name, adapters.toString()
            )
        )
    }

    companion object ClassLinkerWrapperFactory {
        fun <T> wrap(
            classLinker: ClassLinker<T>,
            adapters: List<Class<out MultiAdapter<*, *>>>
        ): ClassLinkerWrapper<T> {
            return ClassLinkerWrapper(classLinker, adapters)
        }
    }
}
