/*
 * Holds a copy of the given items and walks them as a ring. prev and next only peek at the
 * neighbours, while moveToPrev, moveToNext and get move curIdx, wrapping past either end. Items
 * can only be appended.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.queue

class CircularPlaylist<E : Any>(var curIdx: Int, origin: Collection<E>) : VideoCycle<E> {

    private val list = origin.toMutableList()

    override val size: Int
        get() = list.size

    /** Wraps an index around the list bounds. */
    private fun normalize(idx: Int): Int {
        // Example with size 5: index -1 gives 4 and index 5 gives 0. An empty list makes the
        // modulo divide by zero.
        return (list.size + idx) % list.size
    }

    init {
        curIdx = normalize(curIdx)
    }

    override fun prev(): E {
        return list[normalize(curIdx - 1)]
    }

    override fun moveToPrev(): E {
        return get(curIdx - 1)
    }

    override fun current(): E {
        curIdx = normalize(curIdx)
        return list[curIdx]
    }

    override fun next(): E {
        return list[normalize(curIdx + 1)]
    }

    override fun moveToNext(): E {
        return get(curIdx + 1)
    }

    override fun get(idx: Int): E {
        curIdx = normalize(idx)
        return list[curIdx]
    }

    fun add(e: E) {
        list.add(e)
    }

    fun addAll(c: Collection<E>) {
        list.addAll(c)
    }

    fun last(): E? {
        return list.lastOrNull()
    }
}
