package com.yy.mobile.miapi

/**
 * YY 提供给 MI 的统计上报；宿主通过 RepluginBridge 注册实现。
 */
interface YY2MIStatisticReporter {
    fun record(reportType: Int, json: String)
}
