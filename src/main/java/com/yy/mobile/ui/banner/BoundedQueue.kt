/*
 * FIFO backed by a list, every access synchronized on the queue; when full, offer drops the head
 * before adding.
 */
package com.yy.mobile.ui.banner

class BoundedQueue<E> @JvmOverloads constructor(limit: Int = LIMIT) {
    private val mData: MutableList<E> = ArrayList<E>()

    private var limit: Int = limit

    /**
     * Lowering the limit does not trim; each later offer removes one and adds one until polls
     * shrink the list.
     */
    @Synchronized
    fun setLimit(limit: Int) {
        this.limit = limit
    }

    @Synchronized
    fun offer(o: E): Boolean {
        if (mData.size >= limit) {     // 先删除头部的
            mData.removeAt(0)
        }
        return mData.add(o)
    }

    @Synchronized
    fun poll(): E? {
        if (mData.size > 0) {
            return mData.removeAt(0)
        }
        return null
    }

    val isEmpty: Boolean
        @Synchronized get() = mData.isEmpty()

    @Synchronized
    fun size(): Int {
        return mData.size
    }

    companion object {
        private const val LIMIT = 1000
    }
}
