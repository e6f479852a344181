/*
 * Switches the app's language by setting the JVM default locale and then writing the same locale
 * into the context's resource configuration.
 */
package com.yy.mobile.utils

import android.content.Context

import java.util.Locale

object LocaleUtils {

    fun setdefaultLanguage(context: Context, language: String) {
        val locale = Locale(language)
        Locale.setDefault(locale)
        val configuration = context.resources?.configuration
        val dm = context.resources?.displayMetrics
        if (configuration != null) {
            configuration.locale = locale
        }
        // The configuration is changed in place first. This call then applies it, along with the
        // current display metrics, to the context's Resources.
        context.resources?.updateConfiguration(configuration, dm)
    }
}
