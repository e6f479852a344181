/*
 * Stores one diff's append and remove lists, which DiffMerger combines pairwise into added and
 * removed items.
 */
package com.yy.live.basic.module.management.diff

import java.util.LinkedList

/**
 * 添加差异时需要操作的差异内容
 */
internal class SupplementDiff(append: List<String>, remove: List<String>) {

    /**
     * 可以看做是对第一个模块的补充列表
     */
    private var appended: LinkedList<String>

    /**
     * 可以看做是对第一个模块的缩减列表
     */
    private var removed: LinkedList<String>

    /**
     * Copies the arguments into fresh lists, so later changes to the caller's lists don't affect
     * this diff.
     */
    init {
        this.appended = LinkedList()
        this.removed = LinkedList()
        this.appended.addAll(append)
        this.removed.addAll(remove)
    }

    /**
     * 返回添加的列表
     */
    fun getAppended():List<String> {
        return appended
    }

    /**
     * 返回删除的列表
     */
    fun getRemoved():List<String>{
        return removed
    }
}
