/*
 * Runs RecyclerView's DiffUtil over two nullable lists and leaves the identity and content checks
 * to a caller-supplied ItemIdentity. A null list counts as empty, so diffing null against a
 * three-item list reports three insertions.
 */
package com.heytap.live.utils

import androidx.recyclerview.widget.DiffUtil

class DiffUtils {
    companion object {
        fun <T> calculateDiff(
            oldItems: List<T>?, newItems: List<T>?,
            itemIdentity: ItemIdentity<T>?
        ): DiffUtil.DiffResult? {
            // Throws IllegalArgumentException for a null callback before any list is read.
            require(itemIdentity != null) { "the ItemIdentity callback is null" }
            return DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize(): Int {
                    return size(oldItems)
                }

                override fun getNewListSize(): Int {
                    return size(newItems)
                }

                // Passes positions plus both lists, so the identity check can compare by any key.
                // areContentsTheSame instead receives the two items already looked up, either of
                // which may be null.
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return itemIdentity.areItemsTheSame(
                        oldItemPosition, newItemPosition, oldItems,
                        newItems
                    )
                }

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    val o = oldItems?.get(oldItemPosition)
                    return itemIdentity.areContentsTheSame(o, newItems?.get(newItemPosition))
                }
            })
        }

        private fun size(list: List<*>?): Int {
            return list?.size ?: 0
        }
    }

    interface ItemIdentity<T> {
        fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int, oldItems: List<T>?,
                            newItems: List<T>?): Boolean
        fun areContentsTheSame(oldItem: T?, newItem: T?): Boolean
    }
}
