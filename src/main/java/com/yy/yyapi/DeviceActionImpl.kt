/*
 * Answers the device-id query by returning the hdid held by the StatisticApi core.
 */
package com.yy.yyapi

import com.yy.mobile.miapi.MI2YYDeviceAction
import com.garvato.core.CoreManagerBase
import com.garvato.core.statistic.StatisticApi

/**
 * 设备相关的接口接入
 */
internal object DeviceActionImpl : MI2YYDeviceAction {
    override fun getHdid(): String {
        return CoreManagerBase.getCore(StatisticApi::class.java).hdid
    }
}
