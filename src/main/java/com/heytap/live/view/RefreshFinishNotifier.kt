/*
 * Declares a callback that receives a nullable RefreshHeader, plus members to expose and add such
 * callbacks; the exposed list may be null.
 */
package com.heytap.live.view

import com.scwang.smartrefresh.layout.api.RefreshHeader

interface RefreshFinishNotifier {
    interface RefreshFinishListener {
        fun onRefreshFinish(header: RefreshHeader?)
    }

    val refreshFinishListener: MutableList<RefreshFinishListener>?

    fun addRefreshFinishListener(listener: RefreshFinishListener?)
}
