/*
 * List entry contract; getViewType selects which delegate binds the entry.
 */
package com.heytap.yolilivetab.home_list.adapter.base

interface BaseListItem {
    fun getViewType(): Int
    fun getId(): String?
    fun getPayload(): Any?
    fun setPayload(payload: Any?)
}
