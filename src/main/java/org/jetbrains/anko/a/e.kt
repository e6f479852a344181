/*
 * Wraps a SparseIntArray as a lazy Sequence of its values, visited by storage index from 0 up to
 * the size captured when the iterator is created.
 */
package org.jetbrains.anko.a

import android.util.SparseIntArray
import java.util.ConcurrentModificationException
import kotlin.PublishedApi

/**
 * Converts [SparseIntArray] collection to [Sequence].
 */
@PublishedApi
internal class e(private val lyv: SparseIntArray) : Sequence<Int> {
    override fun iterator(): Iterator<Int> = a_2()

    private inner class a_2 : Iterator<Int> {
        private var index = 0
        private val size = lyv.size()
        override fun hasNext() = size > index
        // Only a size change is detected, so overwriting a value in place goes unnoticed.
        override fun next() = if (lyv.size() != size) throw ConcurrentModificationException() else lyv.valueAt(index++)
    }
}
