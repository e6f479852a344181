/*
 * Common contract for picking the system UI flag that StatusBarHelper sets or clears for dark
 * status bar text.
 */
package com.heytap.live.youth_mode.base

interface BaseCompat {

    fun getInvertFlag(): Int
}
