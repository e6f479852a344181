package com.heytap.yoli.utils

import java.util.Collections
import java.util.Comparator

class ListSorter {
    companion object {
        /**
         * Sorts in place, so the list passed in must be mutable at runtime.
         */
        fun <T> sort(list: List<T>, comparator: Comparator<T>){
            Collections.sort(list, comparator)
        }
    }
}
