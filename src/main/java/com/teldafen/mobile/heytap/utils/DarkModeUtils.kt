/*
 * Turns off forced dark rendering for a view only while its context reports night mode; null views
 * and day mode leave it untouched.
 */
package com.teldafen.mobile.heytap.utils

import android.content.res.Configuration
import android.os.Build
import android.view.View
import com.yy.mobile.util.SyntaxExtend

/**
 * 禁用暗黑模式：系统处于暗黑模式时，不允许对该 View 强制使用暗黑效果
 */
@Suppress("NewApi")
@SyntaxExtend
fun View?.disableDark() {
    if (this == null)
        return
    // isForceDarkAllowed exists only from API 29, so older releases stop here.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
        return
    val isDarkTheme = this.context?.let {
        val nightModeFlags = it.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        nightModeFlags == Configuration.UI_MODE_NIGHT_YES
    } ?: false
    if (isDarkTheme) {
        this.isForceDarkAllowed = false
    }
}
