package com.heytap.yoli.utils

import java.util.Collections
import java.util.Comparator

class ListSorter {
    /** Sorts in place, as the companion's sort does; Java callers reach it through DEFAULT. */
    fun <T> sort(list: List<T>, comparator: Comparator<T>) {
        Collections.sort(list, comparator)
    }

    companion object {
        @JvmField
        val DEFAULT = ListSorter()

        /**
         * Sorts in place, so the list passed in must be mutable at runtime.
         */
        fun <T> sort(list: List<T>, comparator: Comparator<T>){
            Collections.sort(list, comparator)
        }
    }
}
