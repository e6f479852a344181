/*
 * Holds the extras key that marks a route as started from a web deep link.
 */
package com.heytap.yoli.route

/**
 * 路由参数 KEY 常量
 */
class RouteConstants {
    companion object {
        const val KEY_PARAM_FROM_WEB_DEEPLINK = "from_web_deepLink"
    }
}
