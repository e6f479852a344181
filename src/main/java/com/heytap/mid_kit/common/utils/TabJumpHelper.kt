/*
 * Sends a tap on a tab page's banner or list item to the screen that matches its tab type, and
 * fires the page, banner and item statistic events. processRequest runs only for an Activity
 * context, a tab with an entry id and network access. It builds one SourcePageInfo and then
 * branches on tab type. Deep links, H5, topics and albums open at once. Video tabs hand loading to
 * the caller's loadCallback and open a detail screen only when that callback reports a loaded
 * item. isSameData compares banner lists field by field.
 */
package com.heytap.mid_kit.common.utils

import android.app.Activity
import android.content.Context
import com.heytap.browser.tools.util.NetworkUtils2
import com.heytap.browser.video.common.R
import com.heytap.live.common_business.deeplink.UrlHandler
import com.heytap.mid_kit.common.Constants.CommonConstantsEnum
import com.heytap.mid_kit.common.bean.BannerItem
import com.heytap.mid_kit.common.bean.DeepLinkEntity
import com.heytap.mid_kit.common.exposure.realtime.RealTimeLogReport
import com.heytap.mid_kit.common.feature.album.AlbumTool
import com.heytap.mid_kit.common.live.AppPrefs
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser
import com.heytap.mid_kit.common.stat_impl.VideoModeStatUtils
import com.heytap.mid_kit.common.utils.TabTypeHelper.TabType
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo
import com.heytap.yoli.pluginmanager.plugin_api.bean.TabInfo
import com.heytap.yoli.pluginmanager.plugin_api.constants.ComeFromType
import com.heytap.yoli.pluginmanager.plugin_api.utils.IStyleServerType
import com.heytap.yoli.statistic_api.stat.ModelStat

class TabJumpHelper {

    companion object TabJumpCompanion {

        /**
         * Category attached to all five stat events below.
         */
        private const val CATEGORY = "10010"
        private const val DEFAULT_RATIO = 0.4f

        /**
         * Any of these cases ends the call without a jump: a context that is not an Activity, a
         * null realValue, or a tabInfo or entryId that is null. With no network it only shows a
         * toast. loadCallback receives realValue as entryId and source as contentId, along with an
         * action that the caller must invoke with the loaded item and a success flag.
         */
        @JvmStatic
        fun processRequest(
            tabType: TabType,
            value: String?, source: String?, isBanner: Boolean,
            position: Int, groupId: String?,
            tabInfo: TabInfo?,
            context: Context,
            loadCallback: (entryId: String, contentId: String, action: (FeedsVideoInterestInfo?, Boolean) -> Unit) -> Unit
        ) {
            if (context is Activity) {
                val activityContext = context as Activity
                val realValue = StringUtils.emptyToNull(value)
                if (realValue != null && tabInfo != null && tabInfo.entryId != null) {
                    // Network is checked once, before any branch. The video branch does not check
                    // it again when its callback fires later.
                    if (!NetworkUtils2.isNetworkAvailable(context)) {
                        ToastCompat2.makeText(context, R.string.no_network_unified).show()
                        return
                    }
                    // Banners always use module 5001. Items use groupId and fall back to 5002 when
                    // it is null, because the elvis applies only to the else branch.
                    val itemModulId = if (isBanner) "5001" else groupId ?: "5002"
                    // Built once and passed to the topic, album and video jumps. Deep link and H5
                    // jumps do not receive it.
                    val sourcePageInfo = SourcePageInfo(
                        "3001",
                        if (isBanner) 0 else 1,
                        itemModulId, position,
                        0
                    )
                    val varietyItem = "VarietyItem"
                    when (tabType) {
                        TabType.DEEPLINK -> {
                            // If parseFrom returns null, nothing opens. When UrlHandler reports
                            // that it did not handle the entity's url, the entity's backup url
                            // opens in the HTML detail screen instead.
                            DeepLinkEntity.parseFrom(realValue)?.let {
                                if (!UrlHandler.handleUrl(context, it.url)) {
                                    ActivityJumpUtils.jumpToHtmlDetailActivity(
                                        activityContext, it.backup, tabInfo.entryId,
                                        if (isBanner) "VarietyBanner" else varietyItem, true, false
                                    )
                                }
                            }
                        }
                        TabType.H5 -> {
                            // realValue is used directly as the page address. Banner or item only
                            // changes the come-from label.
                            ActivityJumpUtils.jumpToHtmlDetailActivity(
                                context, realValue, tabInfo.entryId,
                                if (isBanner) "VarietyBanner" else varietyItem, false
                            )
                        }
                        TabType.TOPIC -> {
                            // Passes realValue with the entry id and sourcePageInfo. isBanner
                            // picks the come-from constant.
                            ActivityJumpUtils.jumpToTopicActivity(
                                activityContext,
                                if (isBanner) TopicTool.ComfromTypeTopic.COMEFROMTYPES_VARIETYBANNER else TopicTool.ComfromTypeTopic.COMEFROMTYPES_VARIETYITEM,
                                realValue, tabInfo.entryId, sourcePageInfo
                            )
                        }
                        TabType.ALBUM -> {
                            // Same pattern as the topic branch, using the album come-from
                            // constants.
                            ActivityJumpUtils.jumpToAlbumActivity(
                                activityContext, if (isBanner) AlbumTool.ComfromTypeAlbum.COMEFROMTYPEALBUM_VARIETYBANNER else AlbumTool.ComfromTypeAlbum.COMEFROMTYPEALBUM_VARIETYITEM,
                                realValue, tabInfo.entryId, sourcePageInfo
                            )
                        }
                        // Both video tab types load the same way. The loaded item's styleType, not
                        // the tab type, decides which screen opens. A null source ends the call
                        // silently.
                        TabType.SHORT_VIDEO, TabType.SMALL_VIDEO -> {
                            source ?: return
                            // Everything in this lambda runs only when the caller invokes action,
                            // which may happen after processRequest has returned.
                            loadCallback(realValue, source) { article, isSuccess ->
                                if (isSuccess && article != null) {
                                    val styleType = article.styleType
                                    // Style types other than VIDEO and SMALL_VIDEO open nothing
                                    // and report nothing.
                                    when (styleType) {
                                        IStyleServerType.VIDEO.styleType -> {
                                            // formId is set to the tab's entry id before the jump,
                                            // so the item carries it into the detail screen.
                                            article.formId = tabInfo.entryId
                                            ActivityJumpUtils.jumpToNormalDetailActivityWithGroupID(
                                                activityContext, article,
                                                if (isBanner) ComeFromType.COME_FROM_TYPE_VARIETYBANNER else ComeFromType.COME_FROM_TYPE_VARIETYITEM,
                                                false, groupId, sourcePageInfo
                                            )

                                            // Publisher name and id fall back to empty strings
                                            // when the item has no publisher info.
                                            val publisherInfo = FeedsVideoInterestParser.getPublisherInfoObj(article)
                                            val channelName = publisherInfo?.name ?: ""
                                            val channelId = publisherInfo?.id ?: ""

                                            // The play report always uses module 5001 or 5002 from
                                            // isBanner, even when sourcePageInfo carries an item's
                                            // groupId instead.
                                            VideoModeStatUtils.reportStartPlay(
                                                activityContext,
                                                "6001",
                                                if (isBanner) 0 else 1, if (isBanner) "5001" else "5002", position,
                                                "shortVideo", article.title, channelName, channelId, article.articleId,
                                                ComeFromType.getFromDesc(if (isBanner) ComeFromType.COME_FROM_TYPE_VARIETYBANNER else ComeFromType.COME_FROM_TYPE_VARIETYITEM),
                                                "click", article.source, "portrait", article.category, sourcePageInfo, null
                                            )
                                            // The open-document report is sent after the jump has
                                            // been started.
                                            RealTimeLogReport.reportOpenDoc(article, "6001", false)
                                        }
                                        IStyleServerType.SMALL_VIDEO.styleType -> {
                                            article.formId = tabInfo.entryId
                                            // The small-video screen takes a list, so the single
                                            // loaded item is wrapped in one and opened at index 0.
                                            val newsVideoInterests = ArrayList<FeedsVideoInterestInfo>()
                                            newsVideoInterests.add(article)
                                            ActivityJumpUtils.jumpToSmallActivity(
                                                activityContext, newsVideoInterests, if (isBanner) CommonConstantsEnum.ComfromTypeS.COMEFROMTYPES_VARIETYBANNER else CommonConstantsEnum.ComfromTypeS.COMEFROMTYPES_VARIETYITEM,
                                                0, sourcePageInfo
                                            )
                                            RealTimeLogReport.reportOpenDoc(article, "6001", false)
                                        }
                                        else -> {

                                        }
                                    }
                                } else {
                                    // Shown when the load fails or succeeds with a null item.
                                    ToastCompat2.makeText(context, R.string.variety_obatain_video_info_failed).show()
                                }
                            }
                        }
                        else -> {}
                    }
                }
            }
        }

        /**
         * True only for a non-null url ending in lowercase ".gif". A null url gives false, and
         * ".GIF" gives false because the check is case-sensitive.
         */
        internal fun isGifSuffix(url: String?) = !(url?.endsWith(".gif") != true)

        /**
         * Fires page-show event 20180004 for page 3001, with -1 in the remaining newStat arguments
         * and no per-item fields.
         */
        fun statPageShow(context: Context, position: Int, fromId: String?, channelName: String?) {
            ModelStat.newStat(context, "3001", -1, "-1", -1)
                .category(CATEGORY)
                .statId("20180004")
                .fire()
        }

        /**
         * Banner exposure event 20180007 under module 5001. Position is sent 1-based, so index 0
         * is reported as 1. docId goes out as contentID and fromId as docID, and timestamp is the
         * time the event fires.
         */
        fun statBannerShow(
            context: Context, docId: String?, position: Int, fromId: String?,
            channelName: String?, title: String?, category: String?, videoCategory: String?
        ) {
            ModelStat.newStat(context, "3001", 1, "5001", position + 1)
                .category(CATEGORY)
                .with("contentID", docId)
                .with("docID", fromId)
                .with("title", title)
                .with("category", category)
                .with("videoTag", videoCategory)
                .with("contentProvider", AppPrefs.getSource("toutiao"))
                .with("timestamp", System.currentTimeMillis())
                .statId("20180007")
                .fire()
        }

        /**
         * Sends the same fields as statBannerShow, but as click event 20180006.
         */
        fun statBannerClicked(
            context: Context, docId: String?, position: Int, fromId: String?,
            channelName: String?, title: String?, category: String?, videoCategory: String?
        ) {
            ModelStat.newStat(context, "3001", 1,
                "5001", position + 1).category(CATEGORY).with("contentID",
                docId).with("docID", fromId).with("title", title).with("category", category)
                .with("videoTag", videoCategory)
                .with("contentProvider", AppPrefs.getSource("toutiao"))
                .with("timestamp", System.currentTimeMillis())
                .statId("20180006").fire()
        }

        /**
         * Item exposure event with the same fields as the banner version under module 5002. It
         * shares statId 20180007 with statBannerShow, so the module id is what separates the two.
         */
        fun statItemShow(
            context: Context, position: Int, fromId: String?,
            channelName: String?, docId: String?, title: String?,
            category: String?,
            moduleId: String?,
            videoCategory: String?
        ) {
            ModelStat.newStat(context, "3001", 1,
                "5002", position + 1).category(CATEGORY).with("contentID",
                docId).with("docID", fromId).with("title", title).with("category", category)
                .with("videoTag", videoCategory)
                .with("contentProvider", AppPrefs.getSource("toutiao")).with("timestamp", System.currentTimeMillis())
                .statId("20180007")
                .fire()
        }

        /**
         * Item click event 20180006 under module 5002. fromId is passed in as contentID's
         * companion docID, and it is non-null here, unlike in the show variant.
         */
        fun statItemClick(
            context: Context, position: Int, fromId: String,
            channelName: String, docId: String?, title: String?,
            category: String?,
            moduleId: String?,
            videoCategory: String?
        ) {
            ModelStat.newStat(context, "3001", 1,
                "5002", position + 1).with("contentID",
                docId).with("docID", fromId).category(CATEGORY).with("title", title).with("category", category)
                .with("videoTag", videoCategory)
                .with("contentProvider", AppPrefs.getSource("toutiao")).with("timestamp", System.currentTimeMillis())
                .statId("20180006")
                .fire()
        }

        /**
         * Order matters. The lists count as the same only if they have equal size and each index
         * matches on sowingId, picUrl, picValue and title. Other BannerItem fields are ignored.
         */
        fun isSameData(oldData: List<BannerItem>, newData: List<BannerItem>): Boolean {
            if (oldData.size != newData.size) return false
            for ((idx, value) in oldData.withIndex()) {
                if (!(newData[idx].sowingId == value.sowingId
                            && newData[idx].picUrl == value.picUrl
                            && newData[idx].picValue == value.picValue
                            && newData[idx].title == value.title)
                ) return false
            }
            // Reached when every pair matched, which includes two empty lists.
            return true
        }
    }
}
