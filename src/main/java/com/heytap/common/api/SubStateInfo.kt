/*
 * The returned map pairs header names with their values for that url.
 */
package com.heytap.common.api

/**
 * 为[url]的请求添加请求头
 */
interface SubStateInfo {
    fun addRequestHeader(url: String): Map<String, String>
}
