/*
 * Contract for supplying the systemUiVisibility bit that StatusBarInverter sets or clears.
 */
package com.heytap.mid_kit.common.compat

interface InvertCompat {
    fun getInvertFlag(): Int
}
