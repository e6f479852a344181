package com.utils

/**
 * A single flag bit, meant to be combined with other UI flags by bitwise OR.
 */
object NXStatusBarConstants {
    // Enables status bar tint
    const val SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT = 0x0000_0010
}
