package com.teldafen.mobile.heytap.api

import android.content.Context

/**
 * 跳转至客户端富豪排行
 */
interface OP2YYRichTopAction {

    /**
     * 跳转至客户端富豪排行页
     */
    fun gotoRichTop(context: Context, topCid: Long, subCid: Long)
}
