/*
 * Right-to-left scrolling danmaku that carries the card data the custom drawer reads: sender name
 * and colors, background, level and medal bitmap.
 */
package com.teldafen.mobile.heytap.barrage.basic

import android.graphics.Bitmap
import android.graphics.Color

import master.flame.danmaku.danmaku.model.R2LDanmaku

class BarrageDanmaku : R2LDanmaku(null) {
    var name: String? = null
    var nameColor: Int = Color.WHITE
    var background: Int = 0x66000000
    var level: Int = 1
    var contentColor = Color.WHITE
    var labelColor = Color.WHITE

    var iconBitmap: Bitmap? = null
    var medalBitmap: Bitmap? = null
    var medalName: String? = null
}
