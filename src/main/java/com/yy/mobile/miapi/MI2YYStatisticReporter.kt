package com.yy.mobile.miapi

/**
 * MI 提供给 YY 的统计上报：YY 的事件经它交给统计 SDK。
 */
interface MI2YYStatisticReporter {
    fun record(eventId: String?, labelId: String?, properties: Map<String, String>?): Boolean

    fun getYYDeviceId(): String
}
