/*
 * Reports exposure statistics for banner and normal items, at most once per docId in each
 * category, until clearExpose empties both seen-lists. exposeItem picks the list for the category
 * and skips ids already in it. A new item goes through exposeNormalItem to the matching
 * TabJumpHelper call, and its id is recorded afterwards. Both public calls must run on the main
 * thread.
 */
package com.heytap.yoli.plugin.varietyvideo.ui

import android.content.Context
import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.utils.TabJumpHelper
import com.heytap.struct.webservice.executor.AppExecutors

object ExposeManager {
    private const val TAG = "ExposeManager"
    private val debug = false
    private val bannerExposedIds = ArrayList<String>()
    private val normalExposedIds = ArrayList<String>()

    fun exposeItem(
        context: Context,
        exposeInfo: ExposeInfo,
        isBanner: Boolean = false
    ) {
        // require throws IllegalArgumentException off the main thread, so only the main thread
        // touches these plain ArrayLists.
        require(AppExecutors.isMainThread())
        val exposedIds = if (isBanner) bannerExposedIds else normalExposedIds
        // A null docId is never stored, so it never matches here and such an item is reported on
        // every call.
        if (exposedIds.indexOf(exposeInfo.docId) == -1) {
            exposeNormalItem(context, exposeInfo, isBanner)
            exposeInfo.docId?.let { exposedIds.add(it) }
        } else {
            if (debug) {
                CommonLog.v(TAG, "exposeItem item{title:$exposeInfo} has exposed")
            }
        }
    }

    fun clearExpose() {
        require(AppExecutors.isMainThread())
        bannerExposedIds.clear()
        normalExposedIds.clear()
    }

    /**
     * 上报条目曝光，isBanner 区分 banner 条目与普通条目
     */
    private fun exposeNormalItem(
        context: Context?,
        exposeInfo: ExposeInfo?,
        isBanner: Boolean
    ) {
        // A null info is silently ignored.
        exposeInfo ?: return
        if (isBanner) {
            if (debug) {
                CommonLog.v(TAG, "exposeBannerItem item{title:$exposeInfo}")
            }
            TabJumpHelper.statBannerShow(
                context!!,
                exposeInfo.docId,
                exposeInfo.position,
                exposeInfo.fromId,
                exposeInfo.channel,
                exposeInfo.title, exposeInfo.category,
                exposeInfo.category
            )
        } else {
            if (debug) {
                CommonLog.v(TAG, "exposeNormalItem item{title:$exposeInfo}")
            }
            TabJumpHelper.statItemShow(
                context!!,
                exposeInfo.position,
                exposeInfo.fromId,
                exposeInfo.channel,
                exposeInfo.docId,
                exposeInfo.title, exposeInfo.category,
                exposeInfo.moduleId,
                exposeInfo.category
            )
        }
    }
}
