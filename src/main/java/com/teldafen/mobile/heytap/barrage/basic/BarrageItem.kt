/*
 * Data model for one right-to-left barrage, adding sender name, level, colours, avatar URL and
 * bitmap slots to the library's scrolling danmaku.
 */
package com.teldafen.mobile.heytap.barrage.basic

import android.graphics.Bitmap
import android.graphics.Color
import master.flame.danmaku.danmaku.model.R2LDanmaku

/**
 * 弹幕数据模型
 *
 */
class BarrageItem : R2LDanmaku(null) {
    var name: String? = null
    var nameColor: Int = Color.WHITE
    /**
     * 消息主体背景色
     */
    var background = 0x66000000
    var level = 1
    var messageColor = Color.WHITE
    var levelColor = Color.WHITE
    var headerUrl: String? = null
    /**
     * Filled by the cache proxy before drawing and nulled on release.
     */
    var tempLevelBitmap: Bitmap? = null

    var tempBitmap: Bitmap? = null
}
