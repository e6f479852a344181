/*
 * Maps style names to BaseStyleFragment subclasses. Registering an empty name is ignored, a
 * repeated name replaces the earlier class, and null or empty lookups return null.
 */
package com.heytap.webview.extension.activity

import android.text.TextUtils

object StyleRegistry {

    private val styleClasses: MutableMap<String, Class<out BaseStyleFragment>> = mutableMapOf()

    fun getStyleClass(styleName: String?): Class<out BaseStyleFragment>? {
        if (styleName.isNullOrEmpty()) {
            return null
        }
        return styleClasses[styleName]
    }

    fun registerStyle(styleName: String, clazz: Class<out BaseStyleFragment>) {
        if (!TextUtils.isEmpty(styleName)) {
            styleClasses.put(styleName, clazz)
        }
    }
}
