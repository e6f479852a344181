package com.yy.mobile.ui.mobilelive.smallvideo.queue

/**
 * Playlist with a movable pointer; prev and next only peek.
 */
interface VideoCycle<E> {

    /** 获取整个列表的 size */
    val size: Int

    /** 获取第 idx 的数据 */
    fun get(idx: Int): E

    /** 获取当前指向的数据 */
    fun current(): E

    /** 移动当前的指针 到 前一页 */
    fun moveToPrev(): E

    /** 移动当前的指针 到 后一页 */
    fun moveToNext(): E

    /** 只获取前一个数据，不改变指针位置 */
    fun prev(): E

    /** 只获取后一个数据，不改变指针位置 */
    fun next(): E
}
