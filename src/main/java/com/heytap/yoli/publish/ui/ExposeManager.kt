/*
 * Reports each item's exposure at most once per id until cleared, forwarding its fields to
 * ShortVideoStats.stateExpose. exposedList is shared state read and written only on the main
 * thread, and require throws IllegalArgumentException when either public method is called
 * elsewhere. Calling clearExpose lets ids already seen be reported again.
 */
package com.heytap.yoli.publish.ui

import android.content.Context
import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.stat_impl.ShortVideoStats
import com.heytap.struct.webservice.executor.AppExecutors

object ExposeManager {
    // ids of items whose exposure has already been reported
    private val exposedList = ArrayList<String>()
    fun exposeItem(context: Context, exposeInfo: ExposeInfo) {
        require(AppExecutors.isMainThread())
        // Linear search over every id seen so far; a repeated id, including several items that
        // share the same id, is reported only once.
        if (exposedList.indexOf(exposeInfo.id) == -1) {
            exposeNormalItem(context, exposeInfo)
            // The id is recorded only after the stats call returns.
            exposedList.add(exposeInfo.id)
        } else {
            if (debug) {
                CommonLog.v(TAG, "exposeItem item{title:${exposeInfo.title}} has exposed")
            }
        }
    }

    fun clearExpose() {
        require(AppExecutors.isMainThread())
        exposedList.clear()
    }


    private fun exposeNormalItem(context: Context, exposeInfo: ExposeInfo?) {
        if (exposeInfo == null) {
            return
        }
        if (debug) {
            CommonLog.d(TAG, "exposeNormalItem:title:${exposeInfo.title}")
        }
        ShortVideoStats.stateExpose(
                exposeInfo.id,
                exposeInfo.isSmallVideo,
                exposeInfo.title,
                exposeInfo.position,
                exposeInfo.category,
                exposeInfo.shareUrl,
                exposeInfo.videoImgUrl
        )
    }

    private const val TAG = "ExposeManager"

    @JvmStatic
    private val debug = false
}
