package com.heytap.nearx.uikit.utils

import android.content.Context
import android.content.res.Configuration

object NearDarkModeUtil {

    /**
     * True when the context's configuration is in night mode.
     */
    @JvmStatic
    fun isNightMode(context: Context): Boolean {
        val mode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return mode == Configuration.UI_MODE_NIGHT_YES
    }
}
