package com.yy.mobile.multivlayout

import androidx.annotation.IntRange

/**
 * Defines a rule to get the type of item view.
 */
interface Linker<T : Any?> {
    /**
     * Returns the index of collection that the position which your adapter is in.
     *
     * @param t the item view
     * @return the type of item view
     */
    @IntRange(from = 0)
    fun index(t: T): Int
}
