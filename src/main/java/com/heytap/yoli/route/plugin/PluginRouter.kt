/*
 * Contract for routers that open a screen from a deep-link string.
 */
package com.heytap.yoli.route.plugin

import android.content.Context

interface PluginRouter {
    fun openActivity(context: Context, dp: String): Boolean
}
