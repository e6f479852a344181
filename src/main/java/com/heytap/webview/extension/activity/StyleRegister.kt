/*
 * Singleton map from style names to fragment classes. Registration stores a class under a name;
 * lookup returns null for names never registered.
 */
package com.heytap.webview.extension.activity

import androidx.annotation.Keep
import com.heytap.webview.extension.fragment.WebExtFragment
import java.util.LinkedHashMap
import kotlin.jvm.JvmStatic

@Keep
object StyleRegister {
    private val fragmentByStyle = LinkedHashMap<String, Class<out WebExtFragment>>()

    internal fun getFragment(styleName: String): Class<out WebExtFragment>? {
        return fragmentByStyle[styleName]
    }

    @JvmStatic
    @Keep
    fun registerFragment(styleName: String, fragmentClass: Class<out WebExtFragment>) {
        // Registering an existing name replaces the earlier class.
        fragmentByStyle[styleName] = fragmentClass
    }

}
