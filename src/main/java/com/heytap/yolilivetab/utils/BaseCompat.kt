package com.heytap.yolilivetab.utils

/**
 * 针对于不同手机的设置 layoutDecoration 的适配
 *
 * @property invertFlag 反转图标的flag
 */
interface BaseCompat {
    /**
     * Bit that invertStatusBar sets for dark text; 0 turns inversion off.
     */
    val invertFlag: Int
}
