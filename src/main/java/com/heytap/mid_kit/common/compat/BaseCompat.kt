/*
 * Contract each status bar compat implements to supply the light status bar bit for system UI
 * visibility.
 */
package com.heytap.mid_kit.common.compat

interface BaseCompat {
    val lightStatusBarFlag: Int
}
