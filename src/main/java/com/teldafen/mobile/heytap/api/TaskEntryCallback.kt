/*
 * Delivers task entry information to the caller through one callback method.
 */
package com.teldafen.mobile.heytap.api

/**
 * 任务入口信息回调
 */
fun interface TaskEntryCallback {
    fun onEntryResult(info: EntryInfo)
}
