/*
 * Supplies the system UI flag that StatusBarUtil sets or clears on the decor view.
 */
package com.heytap.live.utils

interface InvertFlagProvider {
    val invertFlag: Int
}
