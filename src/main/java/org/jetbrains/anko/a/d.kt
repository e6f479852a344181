/*
 * Wraps a SparseBooleanArray as a lazy Sequence of its values, visited by storage index from 0 up
 * to the size captured when the iterator is created.
 */
package org.jetbrains.anko.a

import android.util.SparseBooleanArray
import java.util.ConcurrentModificationException
import kotlin.PublishedApi

/**
 * Converts [SparseBooleanArray] collection to [Sequence].
 */
@PublishedApi
internal class d(private val lyt: SparseBooleanArray) : Sequence<Boolean> {
    override fun iterator(): Iterator<Boolean> = a_2()

    private inner class a_2 : Iterator<Boolean> {
        private var index = 0
        private val size = lyt.size()
        override fun hasNext() = size > index
        // Only a size change is detected, so replacing a value in place still iterates normally.
        override fun next() = if (lyt.size() != size) throw ConcurrentModificationException() else lyt.valueAt(index++)
    }
}
