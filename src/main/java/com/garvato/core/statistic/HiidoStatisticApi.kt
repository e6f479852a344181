/*
 * Declares the statistics contract callers use to start reporting, read the device hdid, report
 * activity and page resumes and pauses, and send events tagged with a product flavor class. The
 * three send methods differ only in how the flavor class and the extra parameters are passed. The
 * companion holds event ids, label ids and parameter keys.
 */
package com.garvato.core.statistic

import android.app.Activity
import android.content.Context
import com.teldafen.mobile.spdt.annotation.SpdtFlavor
import kotlin.reflect.KClass

interface HiidoStatisticApi {

    /** HIIDO埋点初始化 */
    fun init(context: Context)

    /** 获取 HiidoId */
    fun getHdid(): String

    /**
     * Activity and page resumes both take the uid the visit is attributed to, while the matching
     * pauses take no uid.
     */
    fun onActivityResume(uid: Long, activity: Activity)

    fun onPageResume(uid: Long, pageId: String)

    fun onPause(ac: Activity)

    fun onPagePause(pageId: String)

    /**
     * Takes a Kotlin class rather than a Java class, and the map defaults to null, meaning the
     * event carries no extra properties.
     */
    fun sendEventKClass(productFlavor: KClass<out SpdtFlavor>, eventId: String, label: String, map: Map<String, String>? = null)

    /**
     * 事件上报
     */
    fun sendEvent(productFlavor: Class<out SpdtFlavor>, eventId: String, label: String)

    /**
     * 事件上报
     */
    fun sendEventWithParams(productFlavor: Class<out SpdtFlavor>, eventId: String, label: String, params: Map<String, String>?)

    /** Event ids, label ids and keys used for reporting */
    companion object HiidoStatisticConstants {
        const val KEY_1 = "key1"
        const val EVENT_52501 = "52501"
        const val EVENT_0016 = "0016"
        const val KEY_2 = "key2"
        const val EVENT_10001 = "10001"
        // Label values repeat across events, e.g. "0001" under 10001, 10101, 10201 and 10202, so a
        // label only names an action together with its event id.
        const val EVENT_10001_0001 = "0001"
        const val EVENT_10001_0002 = "0002"
        const val EVENT_10001_0003 = "0003"
        const val EVENT_10001_0004 = "0004"
        const val EVENT_10001_0005 = "0005"
        const val EVENT_10001_0006 = "0006"
        const val EVENT_10001_0007 = "0007"
        const val EVENT_10001_0008 = "0008"
        const val EVENT_10001_0009 = "0009"
        const val EVENT_10101 = "10101"
        const val EVENT_10101_0001 = "0001"
        const val EVENT_10101_0002 = "0002"
        const val EVENT_10101_0003 = "0003"
        const val EVENT_10101_0004 = "0004"
        const val EVENT_10101_0005 = "0005"
        const val EVENT_10101_0006 = "0006"
        const val EVENT_10201 = "10201"
        const val EVENT_10201_0001 = "0001"
        const val EVENT_10201_0002 = "0002"
        const val EVENT_10201_0003 = "0003"
        const val EVENT_10202 = "10202"
        const val EVENT_10202_0001 = "0001"
        const val EVENT_10202_0002 = "0002"
        const val EVENT_10202_0003 = "0003"
        // Holds the same string as EVENT_10201, so reports built with either constant carry the
        // same event id.
        const val EVENT_10201_GROUP = "10201"
        const val EVENT_10201_0004 = "0004"
        const val EVENT_10201_0005 = "0005"
    }
}
