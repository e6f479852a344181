/*
 * Declares one method that takes a starting Context, a String and a parameter map.
 */
package com.heytap.yoli.pluginmanager.plugin_api.api.maintabact

import android.content.Context

interface IMainTabActGo2Activity {
     fun go2Activity(from: Context, who: String, param: Map<String, Any>)
}
