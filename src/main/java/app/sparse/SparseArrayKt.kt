/*
 * Adds forEach to SparseArray, SparseBooleanArray and SparseIntArray, walking entries by index and
 * handing each key and its value to the action. Each loop reads the size once and throws
 * ConcurrentModificationException if the size differs on a later step.
 */
package app.sparse

import android.util.SparseArray
import android.util.SparseBooleanArray
import android.util.SparseIntArray
import java.util.ConcurrentModificationException

inline fun <E> SparseArray<E>.forEach(action: (Int, E) -> Unit) =
    with(this) {
        val size = size()
        // Index order follows ascending key order, because these containers keep their keys
        // sorted.
        for (index in 0 until size) {
            // The array must not change size while it is being walked
            if (size != size()) throw ConcurrentModificationException()
            action(keyAt(index), valueAt(index))
        }
    }

inline fun SparseBooleanArray.forEach(action: (Int, Boolean) -> Unit) =
    with(this) {
        val size = size()
        for (index in 0 until size) {
            // Only a change in size is caught; replacing a value in place leaves the size alone
            // and goes unnoticed.
            if (size != size()) throw ConcurrentModificationException()
            action(keyAt(index), valueAt(index))
        }
    }

inline fun SparseIntArray.forEach(action: (Int, Int) -> Unit) =
    with(this) {
        val size = size()
        for (index in 0 until size) {
            if (size != size()) throw ConcurrentModificationException()
            action(keyAt(index), valueAt(index))
        }
    }
