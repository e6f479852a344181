package com.yy.mobile.multivlayout

import javax.annotation.Nonnull

/**
 * Binds the view model with the corresponding item view adapter by class.
 *
 * Typically, its specific methods are:
 * <br>
 * <pre>
 * Item
 *   |
 *   v
 * First class?----&gt;A.class
 * Second class?---&gt;B.class
 * ...         ---&gt;...
 * N class?   ----&gt;N.class
 * </pre>
 *
 * A LinkerBinder wraps the ClassLinker into a {@link ClassLinkerWrapper}.
 */
interface ClassLinker<T> {
    /**
     * Returns the item view adapter class for the item.
     *
     * @param t the item view
     * @return the adapter class of the item view
     */
    @Nonnull
    fun index(@Nonnull t: T): Class<out MultiAdapter<T, *>?>
}
