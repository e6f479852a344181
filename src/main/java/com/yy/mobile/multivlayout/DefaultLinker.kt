package com.yy.mobile.multivlayout

/**
 * The default [Linker], that is, no matter what item you registered, always
 * returns index 0, the first registered adapter.
 */
class DefaultLinker<T : Any?> : Linker<T> {
    /**
     *
     * Returns the index of collection that the position which your adapter is in,
     * which always returns the index of the first adapter.
     *
     * @param t the item view
     * @return the type of item view
     */
    override fun index(t: T): Int {
        // The item is ignored, so adapters registered after the first are never chosen by this
        // linker.
        return 0
    }
}
