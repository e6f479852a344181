package com.garvato.core.statistic

import android.app.Activity
import android.content.Context
import com.teldafen.mobile.spdt.annotation.SpdtFlavor
import kotlin.reflect.KClass

/**
 * Looked up through CoreManagerBase.getCore, which may return null, so callers must handle its
 * absence.
 */
interface StatisticService {

    companion object {
        /**
         * Labels are not unique across groups: "0004" appears under B, C and D. A label only
         * identifies an event together with its event id.
         */
        const val KEY_1 = "key1"
        const val EVENT_ID_52501 = "52501"
        const val LABEL_0016 = "0016"

        const val EVENT_ID_10201 = "10201"
        const val LABEL_0004_B = "0004"
        const val LABEL_0005_B = "0005"

        const val KEY_2 = "key2"
        const val EVENT_ID_10001 = "10001"
        const val LABEL_0001_C = "0001"
        const val LABEL_0002_C = "0002"
        const val LABEL_0003_C = "0003"
        const val LABEL_0004_C = "0004"
        const val LABEL_0005_C = "0005"
        const val LABEL_0006_C = "0006"
        const val LABEL_0007_C = "0007"
        const val LABEL_0008_C = "0008"
        const val LABEL_0009_C = "0009"

        const val EVENT_ID_10101 = "10101"
        const val LABEL_0001_D = "0001"
        const val LABEL_0002_D = "0002"
        const val LABEL_0003_D = "0003"
        const val LABEL_0004_D = "0004"
        const val LABEL_0005_D = "0005"
        const val LABEL_0006_D = "0006"

        /**
         * Same value as EVENT_ID_10201, so labels E and labels B are reported under the same event
         * id.
         */
        const val EVENT_ID_10201_B = "10201"
        const val LABEL_0001_E = "0001"
        const val LABEL_0002_E = "0002"
        const val LABEL_0003_E = "0003"

        const val EVENT_ID_10202 = "10202"
        const val LABEL_0001_F = "0001"
        const val LABEL_0002_F = "0002"
        const val LABEL_0003_F = "0003"
    }

    /**
     * 初始化统计
     *
     * @param context app的context，方便init使用
     */
    fun init(context: Context)

    /**
     * hdid
     *
     */
    fun getHdid(): String

    /**
     *
     * 页面生命周期到onPause时调用
     *
     * @param ac activity
     */
    fun onPause(ac: Activity)

    /**
     *
     * 页面生命周期到onResume时调用
     *
     * @param uid 当前用户id
     * @param ac activity
     */
    fun onResume(uid: Long, ac: Activity)

    /**
     *
     * onResume/onPause 统计页面, 用于部分activity可能获取不到生命周期
     *
     * @param pageId 子频道的更多/礼物列表页fragment传入孩子频道id进行onResume点, 其他情况传入比如LiveTvFragment.class.getSimpleName()
     */
    fun onResume(uid: Long, pageId: String)

    /**
     *
     * onResume/onPause 统计页面, 用于部分activity可能获取不到生命周期
     *
     * @param pageId 子频道的更多/礼物列表页fragment传入孩子频道id进行onPause点, 其他情况传入比如LiveTvFragment.class.getSimpleName()
     */
    fun onPause(pageId: String)

    /**
     *
     * @param productFlavor YmcFlavor.class
     * @param eventId 每个事件产生时的对应编码
     * @param label 事件的具体内容
     */
    fun sendEventStatistic(productFlavor: Class<out SpdtFlavor>, eventId: String,
                            label: String)

    /**
     *
     * @param productFlavor YmcFlavor.class
     * @param eventId 每个事件产生时的对应编码
     * @param label 事件的具体内容
     * @param properties 自定义传输数据，key,value的方式存储
     */
    fun sendEventStatistic(productFlavor: Class<out SpdtFlavor>, eventId: String,
                            label: String, properties: Map<String, String>?)

    /**
     *
     * @param productFlavor 禁止用SpdtFlavor.class
     * @param eventId 每个事件产生时的对应编码
     * @param label 事件的具体内容
     * @param properties 自定义传输数据，key,value的方式存储
     */
    fun sendEventStatistic(productFlavor: KClass<out SpdtFlavor>, eventId: String,
                           label: String, properties: Map<String, String>? = null)

}
