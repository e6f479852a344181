/*
 * Batches exposure items into three reporters and flushes them on a repeating five-second
 * main-thread timer, and also whenever the app goes to background. The expose methods post each
 * addItem onto the main thread, so adding items and flushing both happen on that thread. Flushing
 * on background does not reschedule, so the timer keeps its own cycle.
 */
package com.heytap.mid_kit.common.exposure.realtime

import android.app.Activity
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo
import com.heytap.yoli.pluginmanager.plugin_api.bean.Item

object RealtimeExposureManager : AppStateListener, Runnable {

    private const val DELAY_TIME = 5000L

    /**
     * A Kotlin object initializes on first access, so the timer starts only when this manager is
     * first used.
     */
    init {
        AppExecutors.removeOnMainThread(this)
        AppExecutors.runOnMainThread(this, DELAY_TIME)
    }

    // 上报各类曝光，然后按 DELAY_TIME 重新调度自身
    override fun run() {
        RelativeExposure.onExpose()
        SearchExposure.onExpose()
        DefaultRealTimeLogReporter.onExpose()
        AppExecutors.removeOnMainThread(this)
        AppExecutors.runOnMainThread(this, DELAY_TIME)
    }

    fun exposeRelative(articleInfo: ArticleInfo?) {
        if (articleInfo == null) {
            return
        }
        AppExecutors.runOnMainThread {
            RelativeExposure.addItem(articleInfo.id, articleInfo.transparent, articleInfo.issuedReason, articleInfo.source, "6001")
        }
    }

    fun exposeSearch(info: FeedsVideoInterestInfo?, pos: Int, pageID: String) {
        // When realTimeData is present it is reported as is; otherwise an Item is built from the
        // info, its position and empty strings.
        val realTime = info?.realTimeData
        if (info != null && realTime != null) {
            AppExecutors.runOnMainThread {
                SearchExposure.addItem(realTime, info.source, pageID)
            }
        } else {
            // With a null info this posts a task that adds nothing.
            AppExecutors.runOnMainThread {
                if (info != null) {
                    SearchExposure.addItem(Item.parseFromInfo(info, pos, "", "", ""), info.source, pageID)
                }
            }
        }
    }

    fun exposeMainList(info: FeedsVideoInterestInfo?, pos: Int, fromId: String? = "", refreshTimes: String? = "", subRefreshTimes: String? = "", pageID: String) {
        // Items without a source or title are dropped before anything is posted, which
        // exposeSearch does not check.
        if (info == null || info.source == null || info.title == null) {
            return
        }
        val realTime = info.realTimeData
        // The fromId and refresh counters are used only when realTimeData is absent and an Item
        // has to be built.
        if (realTime != null) {
            AppExecutors.runOnMainThread {
                DefaultRealTimeLogReporter.addItem(realTime, info.source, pageID)
            }
        } else {
            AppExecutors.runOnMainThread {
                if (info != null) {
                    DefaultRealTimeLogReporter.addItem(Item.parseFromInfo(info, pos, fromId, refreshTimes, subRefreshTimes), info.source, pageID)
                }
            }
        }
    }

    override fun onAppBackground(lastFocusedActivity: Activity) {
        RelativeExposure.onExpose()
        SearchExposure.onExpose()
        DefaultRealTimeLogReporter.onExpose()
    }

    override fun onAppForeground(lastFocusedActivity: Activity) {
    }
}
