package com.garvato.core.statistic

import java.io.Serializable

/**
 * 统计上报
 */
interface StatisticReporter {


    /**
     * 发送事件统计
     *
     * @param eventId 事件ID
     * @param label 事件标签
     */
    fun sendEventStatistic(eventId: String?, label: String?)

    /**
     * 发送事件统计（带属性）
     *
     * @param eventId
     * @param label
     * @param properties 使用　com.yy.hiidostatis.defs.obj.Property
     */
    fun sendEventStatistic(eventId: String?, label: String?, properties: Serializable?)

}
