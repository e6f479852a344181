package com.heytap.yolilivetab.utils

import androidx.recyclerview.widget.DiffUtil

/**
 * The DiffUtils to calculate the diff result.
 */
class DiffCalculator {

    /**
     * Makes the batch update for current list to target list like the [RecyclerView]. In
     * addition, you needn't concern about the empty for reading [oldList] or [newList]. Maybe
     * that can cause the [NullPointerException],but we handled it with [getListSize].
     *
     * NOTE: The size of list is 0 if null.
     *
     * @param oldList current list in use
     * @param newList target list to be changed
     * @param itemIdentity determine item is same and content is same
     */
    companion object {
        /**
         * A null itemIdentity throws IllegalArgumentException. A null list counts as empty, so
         * null to [a, b] reports two inserts. The diff runs synchronously on the calling thread.
         */
        fun <T> calculateDiff(oldList: List<T>?, newList: List<T>?, itemIdentity: ItemIdentity<T>?): DiffUtil.DiffResult? {
            if (itemIdentity == null) {
                throw IllegalArgumentException("the ItemIdentity callback is null")
            }

            return DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize(): Int {
                    return getListSize(oldList)
                }

                override fun getNewListSize(): Int {
                    return getListSize(newList)
                }

                // Positions and whole lists are passed, so the implementation must index the lists
                // itself.
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return itemIdentity.areItemsTheSame(oldItemPosition, newItemPosition, oldList, newList)
                }

                // DiffUtil only asks for positions below the reported sizes, so get stays in
                // range. A null list has size 0 and is never read. A null item here comes only
                // from a null element.
                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    val oldItem: T? = oldList?.get(oldItemPosition)
                    val newItem: T? = newList?.get(newItemPosition)
                    return itemIdentity.areContentsTheSame(oldItem, newItem)
                }
            })
        }

        /**
         * Gets the list size
         *
         * @param list in use
         * @return the list size that is 0 if null
         */
        private fun getListSize(list: List<*>?): Int {
            return if (list == null) 0 else list.size
        }
    }

    /**
     * 定义差异类型接口
     */
    interface ItemIdentity<T> {
        /**
         * Returns true if the item is same.
         *
         * @param oldItemPosition the position of old item
         * @param newItemPosition the position of new item
         * @param oldList current list in use
         * @param newList target list after updating
         * @return true if the item is same
         */
        fun areItemsTheSame(
            oldItemPosition: Int, newItemPosition: Int, oldList: List<T>?,
            newList: List<T>?
        ): Boolean

        /**
         * Returns true if the `oldItem` and `newItem` have the same data
         * Note: only be called when [.areItemsTheSame] return `true` for
         * `oldItem` and `newItem`
         *
         * @param oldItem  the old list item
         * @param newItem  the new list item
         * @return True if the contents of the items are the same or false if they are different.
         */
        fun areContentsTheSame(oldItem: T?, newItem: T?): Boolean
    }
}
