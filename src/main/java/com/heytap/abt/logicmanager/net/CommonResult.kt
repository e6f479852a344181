/*
 * Generic response envelope whose result field holds the payload that callers unwrap.
 */
package com.heytap.abt.logicmanager.net

data class CommonResult<T>(
    val ret: Int,
    val version: Int,
    val result: T
)
