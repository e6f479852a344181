/*
 * A contract for collecting listeners that are told, with the refresh header, when a refresh
 * finishes.
 */
package com.heytap.yolilivetab.view

import com.scwang.smartrefresh.layout.api.RefreshHeader

interface RefreshFinishRegistry {
    interface RefreshFinishListener {
        /**
         * 刷新完成回调
         */
        fun onRefreshFinish(refreshLayout: RefreshHeader?)
    }

    fun addRefreshFinishListener(listener: RefreshFinishListener?)
    val refreshFinishListener: List<RefreshFinishListener?>?
}
