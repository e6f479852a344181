/*
 * Strategy for the system UI flag bits that setLightStatusBar sets or clears on the decor view.
 */
package com.heytap.yolilivetab.utils

interface SystemUiCompat {
    fun getSystemUiFlags(): Int
}
