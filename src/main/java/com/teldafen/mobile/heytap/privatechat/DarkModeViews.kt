package com.teldafen.mobile.heytap.privatechat

import android.content.Context
import android.os.Build
import android.view.View
import com.heytap.nearx.uikit.utils.NearDarkModeUtil

/**
 * Keeps the view's own colours when the system forces a dark theme (Android 10 and later).
 */
fun View.setDarkModeForceDisabled() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        isForceDarkAllowed = false
    }
}

/**
 * True while the context is in night mode; false when there is no context.
 */
fun Context?.isNightMode(): Boolean = this != null && NearDarkModeUtil.isNightMode(this)
