/*
 * Reads the first locale of the context's current configuration, taking it from the locale list on
 * Android N and later and from the single legacy locale before that, and reports it either as a
 * language-country string or as a check for China.
 */
package com.heytap.nearx.uikit.utils

import android.content.Context
import android.os.Build
import java.util.Locale

object NearLangUtil {

    @JvmStatic
    fun getCurCountryLan(context: Context): String {
        return with(context.resources.configuration) {
            val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                this.locales.get(0)
            } else {
                this.locale
            }
            // For example, Chinese in China gives "zh-CN"; a locale with no country still keeps
            // the hyphen, giving "zh-".
            return@with "${locale.language}-${locale.country}"
        }
    }

    @JvmStatic
    fun isZhCN(context: Context): Boolean {
        with(context.resources.configuration) {
            val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                this.locales.get(0)
            } else {
                this.locale
            }
            // The match ignores case, so only the country is checked and any language counts.
            return locale.country.equals("CN", true)
        }
    }
}
