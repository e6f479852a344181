/*
 * Reports advert events to the host app's ILogBusiness, which is looked up through HostInterface
 * for each report. Each public entry point wraps its Advert in a list and turns it into a JSON
 * array with createAppAdvertLog. It then calls logSend with an event label: "expose", "newExpose",
 * "click", "down", "install" or "videoPlay". Exposure and click reports also pass the advert's
 * third-party URLs to ExposeUrlHandler. The convertToAdvert overloads build Advert objects from
 * three feed models. createAppAdvertLog clears posId on each advert it writes, so the order of
 * reports for the same Advert matters.
 */
package com.heytap.mid_kit.common.ad.stat

import android.content.Context
import android.text.TextUtils
import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.exposure.realtime.ArticleInfo
import com.heytap.mid_kit.common.ad.patch.PatchAdInfo
import com.heytap.yoli.pluginmanager.plugin_api.api.HostInterface
import com.heytap.yoli.pluginmanager.plugin_api.api.ILogBusiness
import com.heytap.yoli.pluginmanager.plugin_api.bean.Advert
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo
import org.json.JSONException
import org.json.JSONStringer
import kotlin.math.min

/**
 * 广告数据统计工具类
 */
class AdvertStat {
    companion object {
        /**
         * Always true, so statAdvertExpose builds the full debug dump of every advert.
         */
        private const val DEBUG = true
        private const val TAG = "AdvertStat"

        private const val BATCH_SIZE = 50

        private const val EVENT_TYPE_1 = 1
        private const val EVENT_TYPE_2 = 2
        private const val EVENT_TYPE_3 = 3
        private const val EVENT_TYPE_4 = 4

        const val SOURCE_TYPE_0 = 0
        const val SOURCE_TYPE_1 = 1
        const val SOURCE_TYPE_2 = 2
        const val SOURCE_TYPE_3 = 3

        const val DISPLAY_MODE_1 = 1
        const val DISPLAY_MODE_2 = 2


        /**
         * Sends a click with eventValue 0 in the JSON.
         */
        @JvmStatic
        fun statAdvertClick(context: Context, advert: Advert) {
            statAdvertClick(context, advert, 0)
        }

        /**
         * 视频广告播放事件上报
         */
        @JvmStatic
        fun statVideoAdvertPlay(advert: Advert?, eventValue: Long) {
            // A null advert is dropped without any log line.
            if (advert != null) {
                CommonLog.d(TAG, "statVideoAdvertPlay,eventValue:" + eventValue + " ads:" + advert.toDebugString())
                // This runs outside the try, so an IllegalArgumentException from
                // createAppAdvertLog reaches the caller. The Long is narrowed with toInt, so
                // 5_000_000_000 becomes 705032704.
                val log: String = createAppAdvertLog(advert, eventValue.toInt())
                try {
                    val logBusiness = HostInterface.getHostInterface().get(ILogBusiness::class.java)
                    if (logBusiness != null) {
                        // This local is named parFromId but takes advert.fromId, which is passed
                        // as logSend's second argument.
                        val parFromId = advert.fromId
                        val statName = advert.statName
                        val isDetailPage = advert.isDetailPage
                        val source = advert.source

                        logBusiness.logSend(
                            log,
                            parFromId,
                            "videoPlay",
                            statName,
                            isDetailPage,
                            source
                                ?: "",
                            advert.adCode
                        )
                    }
                } catch (e: IllegalArgumentException) {
                    val msg = String.format("statAdvertDownload :$e")
                    CommonLog.w(TAG, msg)
                }
                CommonLog.d(TAG, "statAdvertDownload cost time: %s,eventValue=%d", log, eventValue)
            }
        }

        /**
         * Reports one advert with the label "expose" and takes the detail-page flag from the
         * advert itself.
         */
        fun statAdvertExpose(
            context: Context,
            ad: Advert?,
            ignoreExposeUrl: Boolean,
        ) {
            if (ad == null) {
                CommonLog.w(TAG, "statAdvertExpose ads is null or empty!!!")
                return
            }
            val ads: ArrayList<Advert> = ArrayList()
            ads.add(ad)
            ads.trimToSize()
            statAdvertExpose(context, ads, ignoreExposeUrl, ad.isDetailPage, "expose")
        }

        /**
         * Same as statAdvertExpose, but the label sent to logSend is "newExpose".
         */
        fun statAdvertNewexpose(
            context: Context,
            ad: Advert?,
            ignoreExposeUrl: Boolean,
        ) {
            if (ad == null) {
                CommonLog.w(TAG, "statAdvertExpose ads is null or empty!!!")
                return
            }
            val ads: ArrayList<Advert> = ArrayList()
            ads.add(ad)
            ads.trimToSize()
            statAdvertExpose(context, ads, ignoreExposeUrl, ad.isDetailPage, "newExpose")
        }

        /**
         * 广告曝光统计
         *
         * @param context        Context
         * @param ads            广告集合
         * @param ignoreExposeUrl 是否忽略曝光URl
         * @param isDetailPage   是否在详情页
         */
        private fun statAdvertExpose(
            context: Context,
            ads: List<Advert>?,
            ignoreExposeUrl: Boolean,
            isDetailPage: Boolean,
            type: String?
        ) {
            // A null or empty list is logged and skipped, so no third-party URLs are hit.
            if (ads == null || ads.isEmpty()) {
                CommonLog.w(TAG, "statAdvertExpose ads is null or empty!!!")
                return
            }
            if (DEBUG) {
                val sb = StringBuilder("statAdvertExpose ads: ")
                for (ad in ads) {
                    sb.append("\n")
                    sb.append(ad.toDebugString())
                }
                CommonLog.d(TAG, sb.toString())
            }
            val start = System.currentTimeMillis()
            try {
                val total = ads.size
                // This is the ceiling of total/50. For example, total 120 gives 2 + 1 = 3 batches.
                val count = total / 50 + if (total % 50 > 0) 1 else 0
                var index: Int
                var max: Int
                val toStat: MutableList<Advert> = ArrayList()
                for (i in 0 until count) {
                    // For 120 adverts the batches cover 0..49, 50..99 and 100..119.
                    index = i * 50
                    // inclusive upper bound of the current batch
                    max = min(index + 50 - 1, total - 1)
                    toStat.clear()
                    // For any batch index below count, index is at most total-1, so this holds for
                    // non-empty input.
                    if (index <= max) {
                        var j = index
                        // Walks j from index up to max inclusive. The break at j == max ends the
                        // batch; with 100..119 it adds 20 adverts.
                        while (true) {
                            val ad1 = ads[j]
                            toStat.add(ad1)

                            // Third-party expose URLs are hit for each advert as it is collected,
                            // even when the host has no ILogBusiness.
                            if (!ignoreExposeUrl) {
                                ExposeUrlHandler.getInstance().doStat(ad1.adMultiThirdpartyExposeUrl)
                            }
                            if (j != max) {
                                ++j
                            } else {
                                break
                            }
                        }
                    }
                    if (!toStat.isEmpty()) {
                        val logBusiness: ILogBusiness? =
                            HostInterface.getHostInterface().get(ILogBusiness::class.java)
                        if (logBusiness != null) {
                            val log = createAppAdvertLog(toStat)
                            // The first advert's fromId, source (null becomes "") and adCode stand
                            // for the whole batch. The statName argument is null.
                            val parFromId = toStat[0].fromId
                            val rawSource = toStat[0].source
                            val source = rawSource ?: ""
                            logBusiness.logSend(
                                log,
                                parFromId,
                                type,
                                null,
                                isDetailPage,
                                source, toStat[0].adCode
                            )
                        }
                    }
                }
            } catch (e: IllegalArgumentException) {
                val msg = String.format("statAdvertExpose %s", e.toString())
                CommonLog.w(TAG, msg)
            }
            CommonLog.d(TAG, "statAdvertExpose cost time: %d ms", (System.currentTimeMillis() - start))
        }

        /**
         * 广告点击统计
         *
         * @param context   Context
         * @param ad        Advert
         * @param eventType 广告点击类型
         */
        private fun statAdvertClick(context: Context, ad: Advert?, eventType: Int) {
            if (ad == null) {
                CommonLog.w(TAG, "statAdvertClick advert is null")
                return
            }
            if (DEBUG) {
                CommonLog.d(TAG, "statAdvertExpose ads: " + ad.toDebugString())
            }
            val start = System.currentTimeMillis()
            // Passed as a one-element list so the click uses the list form of createAppAdvertLog
            // with the given eventType.
            val ads: MutableList<Advert> = arrayListOf<Advert>(ad)

            try {
                val logBusiness: ILogBusiness? =
                    HostInterface.getHostInterface().get(ILogBusiness::class.java)
                if (logBusiness != null) {
                    val log = createAppAdvertLog(ads, eventType)
                    val fromId = ad.fromId
                    val statName = ad.statName
                    val detailPage = ad.isDetailPage
                    val source = ad.source

                    // A null source is sent as an empty string.
                    logBusiness.logSend(log, fromId, "click", statName, detailPage, source ?: "", ad.adCode)
                }

                //增加点击打点跟踪
                ExposeUrlHandler.getInstance().doStat(ad.adMultiThirdpartyclickUrl)
            } catch (e: IllegalArgumentException) {
                val msg = String.format("statAdvertClick %s", e.toString())
                CommonLog.w(TAG, msg)
            }
            CommonLog.d(TAG, "statAdvertClick cost time: %d ms", (System.currentTimeMillis() - start))
        }

        /**
         * 广告下载统计
         *
         * @param context   Context
         * @param ad       Advert
         * @param eventType 广告点击类型
         */
        fun statAdvertDownload(context: Context, ad: Advert?, eventType: Int) {
            if (ad == null) {
                CommonLog.w(TAG, "statAdvertDownload advert is null")
                return
            }
            if (DEBUG) {
                CommonLog.d(TAG, "statAdvertExpose ads: " + ad.toDebugString())
            }
            // This is built before the try, so a JSON failure propagates to the caller instead of
            // being logged.
            val log: String = createAppAdvertLog(ad, eventType)
            try {
                val logBusiness: ILogBusiness? =
                    HostInterface.getHostInterface().get(ILogBusiness::class.java)
                if (logBusiness != null) {
                    val parFromId = ad.fromId
                    val statName = ad.statName
                    val isDetailPage = ad.isDetailPage
                    val source = ad.source
                    // Uses the label "down", with the caller's eventType already written into the
                    // JSON as eventValue.
                    logBusiness.logSend(log, parFromId, "down", statName, isDetailPage, source ?: "", ad.adCode)
                }
            } catch (e: IllegalArgumentException) {
                val msg = String.format("statAdvertDownload %s", e.toString())
                CommonLog.w(TAG, msg)
            }

            CommonLog.d(TAG, "statAdvertDownload cost time: %s,eventValue=%d", log, eventType)
        }

        fun statAdvertAppInstall(context: Context, ad: Advert?, eventType: Int) {
            if (ad == null) {
                CommonLog.w(TAG, "statAdvertAppInstall advert is null")
                return
            }
            if (DEBUG) {
                CommonLog.d(TAG, "statAdvertAppInstall ads: " + ad.toDebugString())
            }
            // As in statAdvertDownload, a failure here is not caught by the try below.
            val log: String = createAppAdvertLog(ad, eventType)
            try {
                val logBusiness: ILogBusiness? =
                    HostInterface.getHostInterface().get(ILogBusiness::class.java)
                if (logBusiness != null) {
                    val parFromId = ad.fromId
                    val statName = ad.statName
                    val isDetailPage = ad.isDetailPage
                    val source = ad.source
                    // Uses the label "install" and otherwise sends the same arguments as the
                    // download report.
                    logBusiness.logSend(log, parFromId, "install", statName, isDetailPage, source ?: "", ad.adCode)
                }
            } catch (e: IllegalArgumentException) {
                val msg = String.format("statAdvertAppInstall %s", e.toString())
                CommonLog.w(TAG, msg)
            }
            CommonLog.d(TAG, "statAdvertAppInstall cost time: %s,eventValue=%d", log, eventType)
        }

        /**
         * Maps a feed interest item to an Advert with isDetailPage false and count 1. parFromId is
         * set to "". A null or empty adCode becomes "". The third-party expose and click URL
         * fields are copied unchanged.
         */
        fun convertToAdvert(
            info: FeedsVideoInterestInfo, pos: Int, dayNums: Int, posId: String, statValue: String?,
            url: String? = ""
        ): Advert {
            val advert = Advert()
            advert.adId = info.articleId
            advert.adPos = pos
            advert.adMultiThirdpartyExposeUrl = info.adMultiThirdpartyExposeUrl
            advert.adMultiThirdpartyclickUrl = info.adMultiThirdpartyclickUrl
            advert.fromId = info.formId
            advert.count = 1
            advert.transparent = info.transparent
            advert.parFromId = ""
            advert.statName = info.statisticsName
            advert.source = info.source
            advert.adCode = if (info.adCode.isNullOrEmpty()) "" else info.adCode
            advert.isDetailPage = false
            advert.dayNums = dayNums
            advert.adPos = pos
            advert.posId = posId
            advert.statValue = statValue
            advert.url = url
            return advert
        }

        /**
         * Maps an article to a detail-page Advert. fromId and adCode are never assigned here.
         * parFromId copies advert.fromId, so it takes whatever the new Advert holds by default.
         */
        fun convertToAdvert(
            info: ArticleInfo, pos: Int, dayNums: Int, posId: String?, statValue: String?,
            url: String? = ""
        ): Advert {
            val advert = Advert()
            advert.adId = info.id
            advert.adPos = pos
            advert.adMultiThirdpartyExposeUrl = info.adMultiThirdpartyExposeUrl
            advert.adMultiThirdpartyclickUrl = info.adMultiThirdpartyclickUrl
            advert.count = 1
            advert.transparent = info.transparent
            advert.parFromId = advert.fromId
            advert.statName = info.statisticsName
            advert.source = info.localSource
            advert.isDetailPage = true
            advert.dayNums = dayNums
            advert.posId = posId
            advert.statValue = statValue
            advert.url = url
            return advert
        }

        /**
         * Maps a patch ad to a detail-page Advert. Its expose and click URL JSON goes into the
         * third-party URL fields, and adCode is always "3". url and parFromId are left at their
         * defaults.
         */
        fun convertToAdvert(
            info: PatchAdInfo, pos: Int, dayNums: Int, posId: String?, statValue: String?
        ): Advert {
            val advert = Advert()
            advert.adId = info.id
            advert.adPos = pos
            advert.adMultiThirdpartyExposeUrl = info.exposeUrlsJson
            advert.adMultiThirdpartyclickUrl = info.clickUrlsJson
            advert.count = 1
            advert.transparent = info.transparent
            advert.fromId = info.fromId
            advert.statName = info.satCode
            advert.source = info.adSource
            advert.isDetailPage = true
            advert.dayNums = dayNums
            advert.posId = posId
            advert.statValue = statValue
            advert.adCode = "3"
            return advert
        }

        /**
         * Exposure logs always carry eventValue 0.
         */
        private fun createAppAdvertLog(ad: List<Advert>): String {
            return createAppAdvertLog(ad, 0)
        }

        private fun createAppAdvertLog(advert: Advert, event: Int): String {
            val list: MutableList<Advert> = arrayListOf(advert)
            return createAppAdvertLog(list, event)
        }

        /**
         * 广告统计日志生成
         *
         * @param ad    ArrayList<Advert> 广告集合
         * @param event 事件类型
         */
        @Throws(IllegalArgumentException::class)
        private fun createAppAdvertLog(ad: List<Advert>, event: Int): String {
            // Builds an array with one object per advert. Each object gets its own "time" from the
            // clock at the moment it is written.
            val stringer = JSONStringer()
            try {
                stringer.array()
                for (ad1 in ad) {
                    stringer.`object`()
                    stringer.key("fromId").value(ad1.fromId)
                    stringer.key("time").value(System.currentTimeMillis())
                    stringer.key("adId").value(ad1.adId)
                    stringer.key("transparent").value(ad1.transparent)
                    stringer.key("enterId").value(ad1.enterId)
                    stringer.key("adPosId").value(ad1.adPos)
                    stringer.key("parFromId").value(ad1.parFromId)
                    stringer.key("count").value(ad1.count)
                    stringer.key("dayNums").value(ad1.dayNums)
                    stringer.key("source").value(ad1.source)
                    // posId is written only when it is non-empty.
                    if (!TextUtils.isEmpty(ad1.posId)) {
                        stringer.key("posId").value(ad1.posId)
                    }
                    // Clears posId on the caller's Advert after it is written. A later report for
                    // the same Advert therefore has no posId unless the caller sets it again.
                    ad1.posId = null
                    if (!TextUtils.isEmpty(ad1.statValue)) {
                        stringer.key("statValue").value(ad1.statValue)
                    }
                    // Every advert in the list gets the same eventValue.
                    stringer.key("eventValue").value(event)
                    // dplResult is written only when it is non-null.
                    if (ad1.dplResult != null) {
                        ad1.dplResult!!.toInt()
                        stringer.key("dplResult").value(ad1.dplResult)
                    }
                    stringer.endObject()
                }
                stringer.endArray()
            } catch (e: JSONException) {
                // The JSONException is rethrown as IllegalArgumentException. The report methods
                // catch that type, but only where this call sits inside their try.
                throw IllegalArgumentException(e.message)
            }
            return stringer.toString()
        }
    }
}
