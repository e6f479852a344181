/*
 * Proxy hooks that the danmaku library calls around drawing. Before a BarrageDanmaku is drawn, it
 * turns the level medal into a bitmap and asks the view to redraw that item. On release, it drops
 * the cached drawing and the bitmap references.
 */
package com.teldafen.mobile.heytap.barrage.basic

import android.content.Context
import android.graphics.drawable.BitmapDrawable

import com.teldafen.mobile.heytap.publicchat.privilege.widget.UserLevelMedal

import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.ui.widget.DanmakuView

class BarrageMedalHandler(val context: Context, var mDanmakuView: DanmakuView) : BaseCacheStuffer.Proxy() {

    override fun prepareDrawing(danmaku: BaseDanmaku, fromWorkerThread: Boolean) {
        if (danmaku is BarrageDanmaku) {
            UserLevelMedal(context).getMedalDrawable(1, danmaku.level).let {
                // The drawable must be a BitmapDrawable for this cast. The invalidate call makes
                // the item's cached drawing rebuild with the medal included.
                danmaku.medalBitmap = (it as BitmapDrawable).bitmap
                mDanmakuView.invalidateDanmaku(danmaku, false)
            }
        }
    }

    /**
     * Drops cache and the bitmap references. The bitmaps are not recycled here.
     */
    override fun releaseResource(danmaku: BaseDanmaku) {
        danmaku.cache = null
        if (danmaku is BarrageDanmaku) {
            danmaku.run {
                iconBitmap = null
                medalBitmap = null
            }
        }
    }


}
