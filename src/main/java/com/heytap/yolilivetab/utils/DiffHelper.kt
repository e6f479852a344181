/*
 * Runs DiffUtil over two lists that may be null, handing identity and content checks to an
 * ItemCallback. A null list counts as empty, so a null old list diffs as all insertions and a null
 * new list as all removals. The identity check gets both positions plus both whole lists, while
 * the content check receives the two items already looked up by position.
 */
package com.heytap.yolilivetab.utils

import androidx.recyclerview.widget.DiffUtil

class DiffHelper {

    companion object {

        /**
         * 计算Diff结果
         */
        fun <T> calculateDiff(oldList: List<T>?, newList: List<T>?,
                              callback: ItemCallback<T>?): DiffUtil.DiffResult? {
            // Throws IllegalArgumentException before any diff work when no callback is given.
            requireNotNull(callback) { "the ItemIdentity callback is null" }
            return DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize(): Int {
                    return getListSize(oldList)
                }

                override fun getNewListSize(): Int {
                    return getListSize(newList)
                }

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return callback.areItemsTheSame(
                            oldItemPosition, newItemPosition,
                            oldList, newList)
                }

                override fun areContentsTheSame(oldItemPosition: Int,
                                                newItemPosition: Int): Boolean {
                    // DiffUtil asks only for positions below the reported sizes, so a null list,
                    // sized 0, never reaches get here.
                    val oldItem = oldList?.get(oldItemPosition)
                    val newItem = newList?.get(newItemPosition)
                    return callback.areContentsTheSame(oldItem, newItem)
                }
            })
        }

        private fun getListSize(list: List<*>?): Int {
            return if (list == null) 0 else list.size
        }
    }

    /**
     * In areItemsTheSame, implementations must look up their own items in the lists by position.
     */
    interface ItemCallback<T> {
        /**
         * 两个是否是同一个元素（例如同一个ID）
         *
         * @param oldPosition      老的位置
         * @param newPosition      新的位置
         * @param oldData 老集合
         * @param newData 新集合
         */
        fun areItemsTheSame(oldPosition: Int, newPosition: Int, oldData: List<T>?,
                            newData: List<T>?): Boolean

        /**
         * 内容是否相同
         *
         * @param oldItem 老的元素
         * @param newItem 新的元素
         */
        fun areContentsTheSame(oldItem: T?, newItem: T?): Boolean
    }

}
