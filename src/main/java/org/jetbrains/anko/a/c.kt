/*
 * Wraps a SparseArray as a lazy Sequence of its values, visited by storage index from 0 up to the
 * size captured when the iterator is created.
 */
package org.jetbrains.anko.a

import android.util.SparseArray
import java.util.ConcurrentModificationException
import kotlin.PublishedApi

/**
 * Converts [SparseArray] collection to [Sequence].
 */
@PublishedApi
internal class c<out T> internal constructor(private val lyr: SparseArray<T>) : Sequence<T> {
    override fun iterator(): Iterator<T> = a_2()

    private inner class a_2 : Iterator<T> {
        private var index = 0
        private val size = lyr.size()
        override fun hasNext() = size > index
        // Only a size change is detected, so replacing a value in place still iterates normally.
        override fun next() = if (lyr.size() != size) throw ConcurrentModificationException() else lyr.valueAt(index++)
    }
}
