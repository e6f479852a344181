/*
 * Records advertising statistics: each report method turns one or more Advert objects into a JSON
 * array string, wraps it in a StatRequest tagged "expose", "click", "down" or "install", and sends
 * it. The expose and click paths also hand the ad's third-party URLs to ThirdPartyUrlManager.
 * Exposures go through reportExposeList, which splits a list into batches of at most 50. Clicks
 * and exposures share buildBatchJson, while download and install use the single-object
 * buildStatJson. JSON errors are rethrown as IllegalArgumentException and logged around the send
 * step. Adverts come from the two create methods, and Advert is a mutable Parcelable whose write
 * and read order must stay in step.
 */
package com.coloros.yoli.detail.ui.ad.log

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.coloros.yoli.detail.info.DetailInfo
import com.coloros.yoli.maintab.pojo.FeedsVideoInterestInfo
import com.oppo.browser.common.log.Log
import org.json.JSONException
import org.json.JSONStringer

class AdvertStat {

    companion object {
        /**
         * Type codes are private and reach callers only through the getters below, so callers
         * depend on the getters rather than the fields.
         */
        private val EXPOSE_TYPE = 1
        private val CLICK_TYPE = 2

        private val DOWNLOAD_TYPE = 3

        private val INSTALL_TYPE = 1

        private const val APP_TYPE = 2

        fun getExposeType(): Int {
            return EXPOSE_TYPE
        }

        fun getClickType(): Int {
            return CLICK_TYPE
        }

        fun getDownloadType(): Int {
            return DOWNLOAD_TYPE
        }

        fun getInstallType(): Int {
            return INSTALL_TYPE
        }

        //region Expose

        /**
         * 统计单条广告信息上报.
         *
         * @param advert 待上报的广告信息
         */
        fun reportExpose(context: Context, advert: Advert?, skipThirdParty: Boolean) {
            // A null advert is logged and dropped, so no request and no third-party ping is made.
            if (advert == null) {
                Log.w("AdvertStat", "statAdvertExpose ads is null or empty!!!")
                return
            }
            val ads = ArrayList<Advert>()
            ads.add(advert)
            ads.trimToSize()
            // The single ad's immediate flag is passed on as the flag for the whole request.
            reportExposeList(context, ads, skipThirdParty, advert.immediate)
        }

        /**
         * 统计多条广告信息上报.
         *
         * @param ads 待上报的广告信息
         */
        private fun reportExposeList(context: Context, ads: List<Advert>?, skipThirdParty: Boolean,
                                     immediate: Boolean) {
            // A null or empty list is logged and returns before timing starts, so no cost-time
            // line is written for it.
            if (ads == null || ads.isEmpty()) {
                Log.w("AdvertStat", "statAdvertExpose ads is null or empty!!!")
                return
            }
            val adsDesc = StringBuilder("statAdvertExpose ads: ")
            for (ad in ads) {
                adsDesc.append("\n").append(ad.toDebugString())
            }
            Log.i("AdvertStat", adsDesc.toString())

            // Wall-clock start; the elapsed time is logged at the end even when a batch failed.
            var curTime = System.currentTimeMillis()
            try {
                // 分批上报, 每批最多 LIMIT_NUM_AD 条
                val adsNum = ads.size
                val LIMIT_NUM_AD = 50
                // Ceiling division: 120 ads give 120/50 = 2 plus 1 for the remainder of 20, so
                // there are 3 batches.
                val batchNum = adsNum / LIMIT_NUM_AD + if (adsNum % LIMIT_NUM_AD > 0) 1 else 0
                val adsDivide = ArrayList<Advert>()
                for (i in 0 until batchNum) {
                    val startIndex = i * LIMIT_NUM_AD
                    // endIndex is inclusive. With 120 ads the batches run 0..49, 50..99 and
                    // 100..min(149, 119) = 119.
                    val endIndex = Math.min(startIndex + LIMIT_NUM_AD - 1, adsNum - 1)
                    // The list is reused across batches; each request gets the JSON string built
                    // before the next clear.
                    adsDivide.clear()
                    for (j in startIndex..endIndex) {
                        val ad = ads[j]
                        adsDivide.add(ad)
                        // Third-party expose URLs are pinged per ad while the batch is filled,
                        // before that batch's request is sent.
                        if (!skipThirdParty) {
                            ThirdPartyUrlManager.getInstance().report(ad.adMultiThirdpartyExposeUrl)
                        }
                    }
                    if (!adsDivide.isEmpty()) {
                        val request = StatRequest(
                                buildExposeJson(adsDivide), null, "expose", null, immediate)
                        request.send()
                    }
                }
            } catch (igore: IllegalArgumentException) {
                Log.w("AdvertStat", String.format("statAdvertExpose %s",
                        igore.toString()))
            }

            curTime = System.currentTimeMillis() - curTime
            Log.i("AdvertStat", "statAdvertExpose cost time: %d ms", curTime)
        }
        //endregion

        //region Click

        fun reportClick(context: Context, advert: Advert?, eventValue: Int) {
            if (advert == null) {
                Log.w("AdvertStat", "statAdvertClick advert is null")
                return
            }
            // The whole advert is logged before any work; a null advert returned earlier with only
            // a warning.
            val builder = StringBuilder("statAdvertExpose ads: ")
            builder.append(advert.toDebugString())
            Log.i("AdvertStat", builder.toString())

            var curTime = System.currentTimeMillis()

            val array = ArrayList<Advert>()
            array.add(advert)
            // The click goes through buildBatchJson, so it carries source, posId and statValue and
            // clears the ad's posId.
            try {
                val request = StatRequest(
                        buildBatchJson(array, eventValue), null, "click", advert.statName, advert.immediate)
                request.send()
                // The third-party click ping runs only after send() returns; a JSON failure skips
                // both.
                ThirdPartyUrlManager.getInstance().report(advert.adMultiThirdpartyclickUrl)
            } catch (igore: IllegalArgumentException) {
                Log.w("AdvertStat", String
                        .format("statAdvertClick %s",
                                igore.toString()))
            }
            curTime = System.currentTimeMillis() - curTime
            Log.i("AdvertStat", "statAdvertClick cost time: %d ms", curTime)
        }

        //endregion

        fun reportDownload(context: Context, advert: Advert?, eventValue: Int) {
            if (advert == null) {
                Log.w("AdvertStat", "statAdvertDownload advert is null")
                return
            }
            val builder = StringBuilder("statAdvertExpose ads: ")
            builder.append(advert.toDebugString())
            Log.i("AdvertStat", builder.toString())

            // The JSON is built before the try, so an IllegalArgumentException from buildStatJson
            // reaches the caller instead of this log.
            val json = buildStatJson(advert, eventValue)
            try {
                val request = StatRequest(json, null, "down", advert.statName, advert.immediate)
                request.send()
            } catch (igore: IllegalArgumentException) {
                Log.w("AdvertStat", String.format("statAdvertDownload %s", igore.toString()))
            }
            Log.i("AdvertStat", "statAdvertDownload cost time: %s,eventValue=%d", json, eventValue)
        }

        fun reportInstall(context: Context, advert: Advert?, eventValue: Int) {
            if (advert == null) {
                Log.w("AdvertStat", "statAdvertAppInstall advert is null")
                return
            }
            val builder = StringBuilder("statAdvertAppInstall ads: ")
            builder.append(advert.toDebugString())
            Log.i("AdvertStat", builder.toString())

            val json = buildStatJson(advert, eventValue)
            try {
                val request = StatRequest(json, null, "install", advert.statName, advert.immediate)
                request.send()
            } catch (igore: IllegalArgumentException) {
                Log.w("AdvertStat", String.format("statAdvertAppInstall %s", igore.toString()))
            }
            Log.i("AdvertStat", "statAdvertAppInstall cost time: %s,eventValue=%d", json, eventValue)
        }

        /**
         * Builds a one-element array with the same core keys as buildBatchJson but without source,
         * posId or statValue, and leaves posId on the advert untouched.
         */
        private fun buildStatJson(advert: Advert, eventValue: Int): String {
            val stringer = JSONStringer()
            try {
                stringer.array()
                stringer.`object`()
                stringer.key("fromId").value(advert.fromId)
                // The timestamp is taken at build time, not when the event happened.
                stringer.key("time").value(System.currentTimeMillis())
                stringer.key("adId").value(advert.adId)
                stringer.key("transparent").value(advert.transparent)
                stringer.key("enterId").value(advert.enterId)
                stringer.key("adPosId").value(advert.adPos)
                stringer.key("parFromId").value(advert.parFromId)
                stringer.key("count").value(advert.count)
                stringer.key("dayNums").value(advert.dayNums)
                stringer.key("eventValue").value(eventValue)
                stringer.endObject()
                stringer.endArray()
            } catch (e: JSONException) {
                // JSONException is rewrapped so callers only need to handle
                // IllegalArgumentException; the message is kept but the cause is not.
                throw IllegalArgumentException(e.message)
            }

            return stringer.toString()
        }

        //region Create

        fun reportClickDefault(context: Context, advert: Advert) {
            // Sends a click with eventValue 0.
            reportClick(context, advert, 0)
        }

        /**
         * Maps a feed item onto an Advert with count 1, parFromId "" and immediate false, so the
         * request is built with the non-immediate flag.
         */
        fun createVideoAdvert(info: FeedsVideoInterestInfo,
                              adPos: Int, dayNums: Int, posId: String, statValue: String?, url: String?): Advert {
            val advert = Advert()
            advert.adId = info.articleId
            advert.adPos = adPos
            advert.adMultiThirdpartyExposeUrl = info.adMultiThirdpartyExposeUrl
            advert.adMultiThirdpartyclickUrl = info.adMultiThirdpartyclickUrl
            advert.fromId = info.formId
            advert.count = 1

            advert.transparent = info.transparent
            advert.parFromId = ""

            advert.statName = info.statisticsName
            advert.immediate = false
            advert.dayNums = dayNums
            advert.posId = posId
            advert.statValue = statValue
            advert.url = url

            return advert
        }

        /**
         * 把DetailInfo里面的统计信息抽象为Advert类型
         */
        fun createDetailAdvert(info: DetailInfo, adPos: Int, dayNums: Int, posId: String?,
                               statValue: String?, url: String? = "") = Advert().also {
            it.adId = info.id
            it.adPos = adPos
            it.adMultiThirdpartyExposeUrl = info.adMultiThirdpartyExposeUrl
            it.adMultiThirdpartyclickUrl = info.adMultiThirdpartyclickUrl
            it.fromId = info.formId
            it.count = 1

            it.transparent = info.transparent
            // Copies fromId, which must already hold info.formId; moving this above that
            // assignment would copy null.
            it.parFromId = it.fromId

            it.statName = info.statisticsName
            it.immediate = true
            it.dayNums = dayNums
            it.posId = posId
            it.statValue = statValue
            it.url = url
        }
        //endregion

        /**
         * 构建批量上报存储的Http请求的JSON
         *
         * @param ads 广告信息列表
         * @return JSON格式的string
         * @throws IllegalArgumentException 构建JSON异常
         */
        @Throws(IllegalArgumentException::class)
        private fun buildExposeJson(ads: List<Advert>): String {
            // Exposures always report eventValue 0.
            return buildBatchJson(ads, 0)
        }

        /**
         * Emits one JSON object per ad, in list order, inside a single array; the key set varies
         * with posId and statValue.
         */
        @Throws(IllegalArgumentException::class)
        private fun buildBatchJson(ads: List<Advert>, eventValue: Int): String {
            //JSON格式数据构建.
            val stringer = JSONStringer()
            try {
                stringer.array()
                for (ad in ads) {
                    stringer.`object`()
                    stringer.key("fromId").value(ad.fromId)
                    // Each object reads the clock separately, so entries in one batch can carry
                    // different times.
                    stringer.key("time").value(System.currentTimeMillis())
                    stringer.key("adId").value(ad.adId)
                    stringer.key("transparent").value(ad.transparent)
                    stringer.key("enterId").value(ad.enterId)
                    stringer.key("adPosId").value(ad.adPos)
                    stringer.key("parFromId").value(ad.parFromId)
                    stringer.key("count").value(ad.count)
                    stringer.key("dayNums").value(ad.dayNums)
                    stringer.key("source").value(ad.source)
                    // posId is written only when it is non-null and non-empty.
                    if (!TextUtils.isEmpty(ad.posId)) {
                        stringer.key("posId").value(ad.posId)
                    }
                    // posId is cleared after each build, so a second report of the same Advert
                    // omits it unless the caller sets it again.
                    ad.posId = null

                    // statValue is optional like posId but is left on the advert, so it is sent
                    // again on every report.
                    if (!TextUtils.isEmpty(ad.statValue)) {
                        stringer.key("statValue").value(ad.statValue)
                    }
                    stringer.key("eventValue").value(eventValue)
                    stringer.endObject()
                }
                stringer.endArray()
            } catch (e: JSONException) {
                throw IllegalArgumentException(e.message)
            }

            return stringer.toString()
        }
    }

    /**
     * Mutable holder for one ad's stat fields. The create methods fill it and the report methods
     * read it; buildBatchJson also writes to posId.
     */
    class Advert : Parcelable {
        var fromId: String? = null
        var adId: String? = null
        var transparent: String? = null
        var enterId: Int = 0
        var adPos: Int = 0
        var adSlot: Int = 0
        var parFromId: String? = null
        var count: Int = 0
        var dayNums: Int = 0
        var adMultiThirdpartyExposeUrl: String? = null
        var adMultiThirdpartyclickUrl: String? = null
        var source: String? = null
        var posId: String? = null
        var statValue: String? = null
        var statName: String? = null
        var advertType: Int = 0
        /**
         * url starts as "" rather than null, and only the create methods overwrite it.
         */
        var url: String? = ""

        var isOpenOutside: Boolean = false

        var isAutoPlay: Boolean = false

        /**
         * immediate decides how StatRequest is flagged. It is not written to the Parcel, so a copy
         * rebuilt from a Parcel has false.
         */
        var immediate = false

        /**
         * Lists the fields used for logging; posId, statValue, url and adSlot are not included.
         */
        fun toDebugString(): String {
            return "Advert:{" + ", fromId:" + fromId +
                    ", adId:" + adId + ", transparent:" + transparent +
                    ", enterId:" + enterId + ", adPos:" + adPos +
                    ", parFromId:" + parFromId + ", count:" + count +
                    ", dayNums:" + dayNums +
                    ", adMultiThirdPartyExposeUrl:" + adMultiThirdpartyExposeUrl +
                    ", adMultiThirdPartyClickUrl:" + adMultiThirdpartyclickUrl +
                    ", source:" + source +
                    ", statName:" + statName +
                    ", advertType:" + advertType + "}"
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Fields are written in a fixed order that the Parcel constructor reads back one for one.
         * statValue and enterId-free fields aside, adding a field means changing both places at
         * the same position.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(fromId)
            dest.writeString(adId)
            dest.writeString(transparent)
            dest.writeInt(enterId)
            dest.writeInt(adPos)
            dest.writeInt(adSlot)
            dest.writeString(parFromId)
            dest.writeInt(count)
            dest.writeInt(dayNums)
            dest.writeString(adMultiThirdpartyExposeUrl)
            dest.writeString(adMultiThirdpartyclickUrl)
            dest.writeString(source)
            dest.writeString(posId)
            dest.writeString(statName)
            dest.writeInt(advertType)
            dest.writeString(url)
            // Booleans are written as 1 or 0 ints and read back by comparing with 1.
            dest.writeInt(if (isOpenOutside) 1 else 0)
            dest.writeInt(if (isAutoPlay) 1 else 0)
        }

        /**
         * The companion named CREATOR becomes the static CREATOR field that Android's Parcelable
         * machinery looks up.
         */
        companion object CREATOR : Parcelable.Creator<Advert> {
            override fun createFromParcel(parcel: Parcel): Advert {
                return Advert(parcel)
            }

            override fun newArray(size: Int): Array<Advert?> {
                // Returns an array of nulls; the elements are filled later by the caller.
                return arrayOfNulls(size)
            }
        }

        constructor() {
        }

        /**
         * Delegates to the empty constructor, so the property defaults apply before the parcel
         * values overwrite them.
         */
        constructor(parcel: Parcel) : this() {
            fromId = parcel.readString()
            adId = parcel.readString()
            transparent = parcel.readString()
            enterId = parcel.readInt()
            adPos = parcel.readInt()
            adSlot = parcel.readInt()
            parFromId = parcel.readString()
            count = parcel.readInt()
            dayNums = parcel.readInt()
            adMultiThirdpartyExposeUrl = parcel.readString()
            adMultiThirdpartyclickUrl = parcel.readString()
            source = parcel.readString()
            posId = parcel.readString()
            statName = parcel.readString()
            advertType = parcel.readInt()
            url = parcel.readString()
            // Any value other than 1 reads back as false.
            isOpenOutside = parcel.readInt() == 1
            isAutoPlay = parcel.readInt() == 1
        }
    }
}
