/*
 * Turns a route URL into a reading-history record and stores it. invoke parses the URL's query
 * parameters into a HistoryMode and hands it to the InsertHelper instance. Two typed readers do
 * the parsing: the optional one returns null for an absent key, and the required one throws. Both
 * log a failure and rethrow it, so one bad parameter stops the insert before anything reaches
 * InsertHelper.
 */
package com.heytap.mid_kit.common.history

import android.content.Context
import android.net.Uri
import com.alibaba.android.arouter.facade.annotation.Route
import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.RouteMethod
import com.heytap.mid_kit.common.utils.InsertHelper
import com.heytap.yoli.pluginmanager.plugin_api.bean.HistoryMode

/**
 * 此类用于阅读历史里的插入
 */
@Route(path = "/common/add_history")
class HistoryRouteMethod : RouteMethod() {

    /**
     * Any exception from parsing propagates to the caller, and insertData is then not called.
     */
    override fun invoke(context: Context, url: String) {
        InsertHelper.getmInstance().insertData(url.toHistoryMode())
    }

    /**
     * The eight keys read with getRequiredQueryValue (videoLength, likes, playedCnt, commentCnt,
     * isLike, isFavorite, styleType, typeCode) must be present. If any is missing the conversion
     * throws, while the other keys simply become null.
     */
    private fun String.toHistoryMode(): HistoryMode {
        val uri = Uri.parse(this)
        val title = uri.getQueryValue<String>("title")
        val source = uri.getQueryValue<String>("source")
        val url = uri.getQueryValue<String>("videoImageUrl")
        val video_length = uri.getRequiredQueryValue<Int>("videoLength")
        val likes = uri.getRequiredQueryValue<Int>("likes")
        val playedCnt = uri.getRequiredQueryValue<Int>("playedCnt")
        val videoId1 = uri.getQueryValue<String>("videoId")
        val videoDesc = uri.getQueryValue<String>("videoDesc")
        val videoPlayUrl = uri.getQueryValue<String>("videoPlayUrl")
        val commentUrl = uri.getQueryValue<String>("commentUrl")
        val statisticid = uri.getQueryValue<String>("statisticid")
        val source1 = uri.getQueryValue<String>("source")
        val commentCnt = uri.getRequiredQueryValue<Int>("commentCnt")
        val articleId = uri.getQueryValue<String>("articleId")
        val channelId = uri.getQueryValue<String>("channelId")
        val sourcename = uri.getQueryValue<String>("sourcename")
        // String.toBoolean is true only for "true" in any letter case, so "isLike=1" gives false
        // rather than an error.
        val like = uri.getRequiredQueryValue<Boolean>("isLike")
        val publisherInfo = uri.getQueryValue<String>("publisherInfo")
        val category = uri.getQueryValue<String>("category")
        val videoType = uri.getQueryValue<String>("videoType")
        val favorite = uri.getRequiredQueryValue<Boolean>("isFavorite")
        val transparent = uri.getQueryValue<String>("transparent")
        val styleType = uri.getRequiredQueryValue<Int>("styleType")
        val mediaNo = uri.getQueryValue<String>("mediaNo")
        val pocketBoySeniorName = uri.getQueryValue<String>("pocketBoySeniorName")
        val pocketBoyVideoType = uri.getQueryValue<String>("pocketBoyVideoType")
        // isPocket is optional, unlike the other Boolean flags, and is defaulted below.
        val isPocket = uri.getQueryValue<Boolean>("isPocket")
        val trackParam = uri.getQueryValue<String>("trackParam")
        val typeCode = uri.getRequiredQueryValue<Int>("typeCode")
        val codecType = uri.getQueryValue<String>("codecType")

        // The history timestamp is the time of this conversion, not a value from the URL.
        val historyMode = HistoryMode(title, source, url, video_length, System.currentTimeMillis())
        historyMode.also {
            it.likes = likes
            it.playedCnt = playedCnt
            it.videoId = videoId1
            it.videoDesc = videoDesc
            it.videoPlayUrl = videoPlayUrl
            it.commentUrl = commentUrl
            it.statisticid = statisticid
            it.source = source1
            it.commentCnt = commentCnt
            it.articleId = articleId
            it.channelId = channelId
            it.sourcename = sourcename
            it.isLike = like
            it.publisherInfo = publisherInfo
            it.category = category
            it.videoType = videoType
            it.isFavorite = favorite
            it.transparent = transparent
            it.styleType = styleType
            it.mediaNo = mediaNo
            it.pocketBoySeniorName = pocketBoySeniorName
            it.pocketBoyVideoType = pocketBoyVideoType
            // An absent isPocket parameter is stored as false.
            it.isPocket = isPocket ?: false
            it.trackParam = trackParam
            it.typeCode = typeCode
            it.codecType = codecType
        }
        return historyMode
    }

    /**
     * 按类型读取 query 参数，参数不存在时返回 null
     */
    private inline fun <reified T : Any> Uri.getQueryValue(key: String): T? {
        // getQueryParameter returns the decoded value, or null when the key is absent.
        val value = getQueryParameter(key)
        try {
            // Because T is reified, its runtime class selects the parser. Any type other than the
            // five listed fails through error() and is logged and rethrown like a parse failure.
            val result: Any? = when (T::class) {
                Boolean::class -> value?.toBoolean()
                // A present but non-numeric value throws NumberFormatException; for example,
                // "likes=" gives "" and toInt fails on it.
                Int::class -> value?.toInt()
                Float::class -> value?.toFloat()
                Long::class -> value?.toLong()
                String::class -> value
                else -> error("wrong type ${T::class}")
            }
            // The cast matches the branch chosen by T::class, or is a plain null when the key is
            // absent.
            return result as T?
        } catch (e: Exception) {
            // The failing key is logged, then the original exception is rethrown unchanged.
            CommonLog.e("Uri", e, "get key: $key error. ")
            throw e
        }
    }

    /**
     * 按类型读取 query 参数，参数不存在时抛出异常
     */
    private inline fun <reified T : Any> Uri.getRequiredQueryValue(key: String): T {
        val value = getQueryParameter(key)
        try {
            val result: Any = when (T::class) {
                // checkNotNull rejects only an absent key, with an IllegalStateException reading
                // "empty query <key>". An empty value passes this check: it gives false for
                // Boolean and throws in toInt, toFloat or toLong.
                Boolean::class -> checkNotNull(value) { "empty query $key" }.toBoolean()
                Int::class -> checkNotNull(value) { "empty query $key" }.toInt()
                Float::class -> checkNotNull(value) { "empty query $key" }.toFloat()
                Long::class -> checkNotNull(value) { "empty query $key" }.toLong()
                String::class -> checkNotNull(value) { "empty query $key" }
                else -> error("wrong type ${T::class}")
            }
            // The result is never null here, so callers get a non-null T.
            return result as T
        } catch (e: Exception) {
            CommonLog.e("Uri", e, "get key: $key error. ")
            throw e
        }
    }
}
