package com.yy.mobile.multivlayout

/**
 * Completes the binding process.
 *
 * This class is used to register the relationship between the item-view and {@link MultiAdapter}.
 * It also provides an entrance to {@link ClassLinker} and {@link Linker}.
 */
interface LinkerBinder<T> {
    /**
     * Binds {@link Linker} with your {@link MultiAdapter}s.
     *
     * @param classLinker the linker
     */
    fun withLink(classLinker: ClassLinker<T>)

    /**
     * Binds {@link Linker} with your {@link MultiAdapter}s.
     *
     * @param linker the linker
     */
    fun withLink(linker: Linker<T>)
}
