/*
 * Maps deep-link URLs to plugin routers and hands the opening off to them. goPlugin asks
 * getGoPluginRouter for a router. A URL is accepted only when its scheme and host match the
 * host-app prefix or VideoCommandFacade.defaultScheme, and its path equals a registered key. On
 * the first match, routers are built by reflection and cached in router by path, so later lookups
 * reuse one instance.
 */
package com.heytap.yoli.route.plugin

import android.content.Context
import androidx.core.net.toUri
import com.heytap.browser.common.log.CommonLog
import com.heytap.longvideo.api.command.VideoCommandFacade

object PluginRouterManager {

    const val TAG = "PluginRouterManager"

    // 宿主app的URI前缀
    const val APP_SCHEME_HOST = "yoli://yoli.com"

    /**
     * Maps each path to a router class; every class needs a public no-argument constructor because
     * newInstance builds it.
     */
    val routerRegister: Map<String, Class<out PluginRouter>> = mutableMapOf(
        "/yoli/search" to SearchPluginRouter::class.java,
    )

    var router = HashMap<String, PluginRouter>()

    @JvmStatic
    fun goPlugin(context: Context?, url: String?): Boolean {
        if (null == context) return false
        url?.let {
            val goPluginRouter = getGoPluginRouter(it)
            if (goPluginRouter != null) {
                return goPluginRouter.openActivity(context, it)
            }
        }
        // A null context, a null url or no matching router all give false.
        return false
    }

    @JvmStatic
    fun getGoPluginRouter(url: String): PluginRouter? {
        try {
            routerRegister.forEach { (key: String, clazz: Class<out PluginRouter>) ->
                val uri = url.toUri()

                // 解析 URI 获取 Scheme 和 Host
                if (uri.isHierarchical) {
                    val scheme = uri.scheme
                    val host = uri.host
                    val schemeAndHost = "$scheme://$host"
                    if (schemeAndHost == APP_SCHEME_HOST || schemeAndHost == VideoCommandFacade.defaultScheme) {
                        // 获取 Path 部分
                        if (key == uri.path) {
                            if (router[key] != null) {
                                return router[key]
                            }
                            // Create a new instance from the referenced class
                            router[key] = clazz.newInstance()
                            return router[key]
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // 处理解析异常
            CommonLog.d(TAG, "url: $url parse exception = $e ")
        }
        return null

    }
}
