/*
 * Peeks at neighbouring elements of a sequence and steps its position.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.queue

interface Cursor2<E> {
    fun prev(): E
    fun current(): E
    fun get(idx: Int): E
    val size: Int

    fun next(): E

    fun moveToNext(): E

    fun moveToPrev(): E
}
