/*
 * Sends video viewing events through ModelStat. Each event is built with createWithPage, tagged
 * with the shared category and fired at once. The page-enter and view-time reports use fixed page
 * values and INVALID_VALUE as the position. The two show reports choose the page value by
 * longVideo and pass a one-based list position.
 */
package com.heytap.mid_kit.common.stat_impl

import com.heytap.mid_kit.common.preferences.AppSettings
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.pluginmanager.plugin_api.constants.PageEnterType
import com.heytap.yoli.statistic_api.stat.ModelStat

class VideoStats {
    companion object {
        /**
         * Used as the position argument when an event has no list position.
         */
        private const val INVALID_VALUE = -1

        private const val CATEGORY = "10009"

        fun reportPageEnter(
            page: PageEnterType, mediaName: String?,
            publisherId: String, extra: String?
        ) {
            ModelStat.createWithPage(
                AppContextHolder.getInstance().getAppContext(),
                "7001", -1,
                "-1", INVALID_VALUE
            )
                .setCategory(CATEGORY)
                .putParam("mediaName", mediaName)
                .setStatId("20180004")
                .fire()
        }

        /**
         * Uses the same fixed page values as reportPageEnter except the third string, and sends
         * viewTime as an int.
         */
        fun reportViewTime(viewTime: Int, videoID: String?, label: String?) {
            ModelStat.createWithPage(
                AppContextHolder.getInstance().getAppContext(),
                "7001", -1, "5003",
                INVALID_VALUE
            )
                .setCategory(CATEGORY)
                .putInt("viewTime", viewTime)
                .setStatId("20180005")
                .fire()
        }

        fun reportVideoShow(
            videoID: String?,
            videoName: String?,
            mediaName: String?,
            longVideo: Boolean,
            index: Int,
            videoTag: String?
        ) {
            // The index is zero-based, and the prefix increment below makes the sent position
            // one-based, so index 0 is reported as 1. The local copy is needed because Kotlin
            // parameters are read-only.
            var indexedPosition = index
            // Long videos get page value 7002 and others 7001. The category parameter below also
            // labels long videos smallVideo and the rest shortVideo.
            val seria = if (longVideo) "7002" else "7001"
            ModelStat.createWithPage(
                AppContextHolder.getInstance().getAppContext(),
                seria,
                3,
                "5003",
                ++indexedPosition
            )
                .setCategory(CATEGORY)
                .putParam("docID", videoID)
                .putParam(
                    "contentProvider",
                    AppSettings.getKeySource("toutiao")
                )
                .putParam("category", if (longVideo) "smallVideo" else "shortVideo")
                .putParam("videoTag", videoTag)
                .putLong("timestamp", System.currentTimeMillis())
                .setStatId("20180006")
                .fire()
        }

        /**
         * Builds the same event shape as reportVideoShow, adds the title, the video url and the
         * cover url, and uses its own stat id. The timestamp is read in milliseconds when the call
         * is made.
         */
        fun reportVideoShowDetail(
            videoID: String?, longVideo: Boolean,
            videoName: String?, index: Int, videoTag: String?, linkVideo: String?, linkThumb: String?
        ) {
            // Same one-based shift as in reportVideoShow: index 4 is sent as position 5.
            var indexedPosition = index
            val seria = if (longVideo) "7002" else "7001"
            ModelStat.createWithPage(
                AppContextHolder.getInstance().getAppContext(),
                seria,
                3,
                "5003",
                ++indexedPosition
            )
                .setCategory(CATEGORY)
                .putParam("docID", videoID)
                .putParam("title", videoName)
                .putParam("url", linkVideo)
                .putParam("coverUrl", linkThumb)
                .putParam(
                    "contentProvider",
                    AppSettings.getKeySource("toutiao")
                )
                .putParam("category", if (longVideo) "smallVideo" else "shortVideo")
                .putParam("videoTag", videoTag)
                .putLong("timestamp", System.currentTimeMillis())
                .setStatId("20180007")
                .fire()
        }
    }
}
