/*
 * Connects the danmaku engine's cache lifecycle to BarrageItem bitmaps. Before drawing, it loads
 * the level medal bitmap from the item's level and asks the view to redraw that item. On release
 * it drops the item's cache and bitmaps. Nothing is prepared once the weakly held context has been
 * cleared.
 */
package com.teldafen.mobile.heytap.barrage.basic

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import com.teldafen.mobile.heytap.publicchat.privilege.widget.UserLevelMedal
import java.lang.ref.WeakReference
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer
import master.flame.danmaku.ui.widget.DanmakuView

class CacheStufferProxy(val context: WeakReference<Context>, private val mDanmakuView: DanmakuView) : BaseCacheStuffer.Proxy() {


    override fun prepareDrawing(danmaku: BaseDanmaku, fromWorkerThread: Boolean) {
        val mcontext = context.get()
        if (mcontext != null) {
            if (danmaku is BarrageItem) {
                val levelMedal = UserLevelMedal(mcontext)
                // The drawable is cast to BitmapDrawable, so any other drawable type throws
                // ClassCastException here.
                danmaku.tempLevelBitmap =
                    (levelMedal.getMedalDrawable(1, danmaku.level) as BitmapDrawable).bitmap
                // Invalidating makes the view rebuild the item's cached drawing with the new
                // bitmap.
                mDanmakuView.invalidateDanmaku(danmaku, false);
            }
        }
    }

    override fun releaseResource(danmaku: BaseDanmaku) {
        // Dropping the cache and bitmaps lets them be collected after the item leaves the screen.
        danmaku.cache = null;
        if (danmaku is BarrageItem) {
            danmaku.tempBitmap = null;
            danmaku.tempLevelBitmap = null;
        }
    }
}
