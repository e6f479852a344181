/*
 * Declares navigation from a Context to an activity named by a string. Extras are passed either as
 * a map or as an Intent, and each form also has a for-result variant.
 */
package com.heytap.yoli.pluginmanager.plugin_api.api

import android.content.Context
import android.content.Intent

interface IGo2Activity {
    fun go2Activity(from: Context, who: String, extra: Map<String, Any?>?)

    fun go2Activity(from: Context, who: String, intent: Intent?)

    /**
     * Combines both forms in one call: an optional Intent, a request code and an optional extras
     * map.
     */
    fun go2Activity(from: Context, who: String, intent: Intent?, requestCodeOpt: Int, mapOpt: Map<String, Any?>?)

    fun go2ActivityForResult(from: Context, who: String, reqCode: Int, extra: Map<String, Any?>?)

    fun go2ActivityForResult(from: Context, who: String, reqCode: Int, intent: Intent?)

}
