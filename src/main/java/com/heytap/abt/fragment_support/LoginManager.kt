/*
 * Reflectively reads a ContextThemeWrapper's mThemeResource field and returns it as an Int.
 */
package com.heytap.abt.fragment_support

import android.view.ContextThemeWrapper

object LoginManager {
    fun themeResource(context: ContextThemeWrapper) : Int {
        return ReflectionHelper.reflectObject(context).field("mThemeResource").get<Int>()
    }
}
