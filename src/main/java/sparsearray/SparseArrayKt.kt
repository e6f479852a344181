/*
 * Adds forEach extensions to the three Android sparse array types, passing each key and value in
 * index order and throwing ConcurrentModificationException once the size differs from the size
 * captured before the loop.
 */
package sparsearray

import android.util.SparseArray
import android.util.SparseBooleanArray
import android.util.SparseIntArray

import java.util.ConcurrentModificationException

inline fun <E> SparseArray<E>.forEach(action: (key: Int, value: E) -> Unit) {
    val size = size()
    // Keys come out in ascending order, since sparse arrays keep their keys sorted.
    for (index in 0 until size) {
        // The check runs before each call, so a change made inside action stops the next step.
        if (size != size()) {
            throw ConcurrentModificationException()
        } else {
            action(keyAt(index), valueAt(index))
        }
    }
}

inline fun SparseBooleanArray.forEach(action: (key: Int, value: Boolean) -> Unit) {
    val size = size()
    for (index in 0 until size) {
        if (size != size()) {
            throw ConcurrentModificationException()
        } else {
            action(keyAt(index), valueAt(index))
        }
    }
}

/**
 * Same loop and size check, with Int values.
 */
inline fun SparseIntArray.forEach(action: (key: Int, value: Int) -> Unit) {
    val size = size()
    for (index in 0 until size) {
        if (size != size()) {
            throw ConcurrentModificationException()
        } else {
            action(keyAt(index), valueAt(index))
        }
    }
}
