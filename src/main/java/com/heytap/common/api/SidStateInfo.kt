/*
 * Extensions that register a fixed user-agent string as HeyCenter's ConnectionStatusInfo component
 * and read it back. Reading yields null without a center or component.
 */
package com.heytap.common.api

import com.heytap.nearx.taphttp.core.HeyCenter

/**
 * app主动配置默认userAgent
 * @param userAgent
 */
fun HeyCenter.setDefaultUserAgent(userAgent: String) {
    regComponent(ConnectionStatusInfo::class.java, object : ConnectionStatusInfo {
        override fun userAgent(): String = userAgent
    })
}

fun HeyCenter?.defaultUserAgent(): String? {
    return this?.getComponent(ConnectionStatusInfo::class.java)?.userAgent()
}
