/*
 * Groups three callback interfaces for replay lists: one for a fetch result, one for paged loading
 * with start and end signals, and one for item binding, clicks and retry. The outer class has no
 * members of its own and serves only as a namespace.
 */
package com.heytap.live.business_module.personal_page.listener

import com.heytap.live.business_module.personal_page.bean.ReplayListData
import com.heytap.live.databinding.LiveItemPersonHeaderInfoBinding

class PersonalReplayCallbacks {

    interface ReplayListCallback {
        fun onSuccess(dataList: List<ReplayListData>)
        fun onFinished()
        fun onError(it: Throwable)
    }

    interface ReplayLoadCallback {
        /**
         * Reports the page number and the page size used, together with the items loaded.
         */
        fun onPageLoaded(page: Int, pageSize: Int, dataList: List<ReplayListData>)
        fun onLoadStart()
        fun onLoadEnd()
        fun onError(it: Throwable)
    }

    interface ReplayItemCallback{
        fun onItemBind(item: ReplayListData, binding: LiveItemPersonHeaderInfoBinding)
        fun onItemBindLongClick(item: ReplayListData, binding: LiveItemPersonHeaderInfoBinding)
        fun onItemClick(item: ReplayListData)
        fun onItemPositionClick(item: ReplayListData, position: Int)
        fun onItemLongClick(item: ReplayListData)
        /**
         * Called to ask for a failed load to be retried.
         */
        fun onRetry()
    }

}
