/*
 * Declares two hooks an adapter can delegate to: one creates a holder inside a parent view group,
 * the other fills it.
 */
package com.heytap.yoli.publish.ui.adapter

import android.view.ViewGroup
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo
import com.heytap.yoli.utils.NewsTimeText

interface AdapterCallback {
    fun createHolderCallback(parent: ViewGroup): ViewHolder

    /**
     * loadCallback may be null, so implementations must check it before invoking it.
     */
    fun bindViewHolderCallback(
        holder: ViewHolder,
        info: FeedsVideoInterestInfo,
        loadCallback: ((ArrayList<FeedsVideoInterestInfo>, Int, Int) -> Unit)?,
        formatHelper2: NewsTimeText,
        position: Int
    )
}
