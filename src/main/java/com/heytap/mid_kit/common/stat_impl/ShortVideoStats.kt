/*
 * Sends short-video analytics events through the ModelStat builder, all under category 10009 but
 * each with its own stat id. Every method takes the application context from AppContextHolder,
 * starts a stat with newStat, adds fields with with() and ends with fire(). List-click and
 * exposure events use code 7002 for small videos and 7001 otherwise. Both report one-based
 * positions.
 */
package com.heytap.mid_kit.common.stat_impl

import com.heytap.mid_kit.common.live.AppPrefs
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.pluginmanager.plugin_api.constants.PageEnterType
import com.heytap.yoli.statistic_api.stat.ModelStat

class ShortVideoStats {
    companion object reporter {
        /**
         * Only the publisher name is attached, under stat id 20180004, and the other header
         * arguments are -1 and "-1".
         */
        fun statEnterPublisherHome(page: PageEnterType, publisherName: String?, publisherId: String, docID: String?) {
            val context = AppContextHolder.getInstance().appContext
            ModelStat.newStat(context, "7001", -1, "-1", -1)
                .category(CATEGORY)
                .with("mediaName", publisherName)
                .statId("20180004")
                .fire()
        }

        /**
         * Sends the duration unchanged as viewTime under stat id 20180005.
         */
        fun statPublisherHomeDuration(duration: Int, fromId: String?, channelName: String?) {
            val context = AppContextHolder.getInstance().appContext
            ModelStat.newStat(context, "7001", -1, "5003", -1)
                .category(CATEGORY)
                .with("viewTime", duration)
                .statId("20180005")
                .fire()
        }

        fun statListItemClick(docID: String?, title: String?, url: String?, isSmallTab: Boolean, position: Int, videoCategory: String?) {
            val context = AppContextHolder.getInstance().appContext
            // The position is shifted to one-based, so list index 0 is reported as 1. The content
            // provider comes from AppPrefs.getSource called with "toutiao".
            ModelStat.newStat(context, if (isSmallTab) "7002" else "7001", 3, "5003", position + 1)
                .category(CATEGORY)
                .with("docID", docID)
                .with("contentProvider", AppPrefs.getSource("toutiao"))
                .with("category", if (isSmallTab) "smallVideo" else "shortVideo")
                .with("videoTag", videoCategory)
                .with("timestamp", System.currentTimeMillis())
                .statId("20180006")
                .fire()
        }

        fun stateExpose(docID: String?, isSmallVideo: Boolean, title: String?, position: Int, videoCategory: String?, url: String?,
                        coverUrl: String?) {
            val context = AppContextHolder.getInstance().appContext
            // Uses the same header as the list click, but adds title, url and cover url and uses
            // stat id 20180007. The timestamp is read when this method runs.
            ModelStat.newStat(context, if (isSmallVideo) "7002" else "7001", 3, "5003", position + 1)
                .category(CATEGORY)
                .with("docID", docID)
                .with("title", title)
                .with("url", url)
                .with("coverUrl", coverUrl)
                .with("contentProvider", AppPrefs.getSource("toutiao"))
                .with("category", if (isSmallVideo) "smallVideo" else "shortVideo")
                .with("videoTag", videoCategory)
                .with("timestamp", System.currentTimeMillis())
                .statId("20180007")
                .fire()
        }

        /**
         * Category shared by every event sent from this companion.
         */
        private const val CATEGORY = "10009"
        private const val NO_POSITION = -1
    }
}
