/*
 * Contract returning an attached object looked up by its class, with a nullable result.
 */
package com.heytap.common.api

/**
 * 按类型获取附带的标签对象
 */
interface MvpRankItemDataIsEndView {
    fun <T> tag(type: Class<out T>): T?
}
