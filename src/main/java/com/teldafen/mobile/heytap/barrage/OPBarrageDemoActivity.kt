/*
 * Demo screen that pushes one fixed sample barrage into the danmaku view, using the same text
 * stuffer and cache proxy as the live component. addDanmaku builds a BarrageItem and schedules it
 * against both the view's clock and the shared lastBarrageHideTime. It then adds the item, moves
 * that hide time forward and resumes a paused view. onDestroy releases the view and clears the
 * field, so later addDanmaku calls return early.
 */
package com.teldafen.mobile.heytap.barrage

import android.content.Context
import android.graphics.Color
import com.teldafen.mobile.heytap.barrage.basic.BarrageItem
import com.teldafen.mobile.heytap.barrage.basic.BarrageTextStuffer
import com.teldafen.mobile.heytap.barrage.basic.CacheStufferProxy
import com.teldafen.mobile.heytap.barrage.basic.LevelIconHelper
import com.yy.mobile.ui.barrage.BarrageDemoActivity
import java.lang.ref.WeakReference
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer
import master.flame.danmaku.ui.widget.DanmakuView

class OPBarrageDemoActivity : BarrageDemoActivity() {
    companion object {
        private const val TAG = "OPBarrageDemoActivity"
    }

    override fun getTextCacheStuffer(): BaseCacheStuffer {
        return BarrageTextStuffer()
    }

    override fun getCacheStufferProxy(
        context: Context,
        danmukuView: DanmakuView
    ): BaseCacheStuffer.Proxy {
        // The context is wrapped in a WeakReference so the proxy holds no strong reference to the
        // activity; once it is cleared the proxy skips preparation.
        return CacheStufferProxy(WeakReference<Context>(context), danmukuView)
    }

    override fun addDanmaku(isLive: Boolean) {
        val item = BarrageItem()
        // The item is dropped when the view is gone, for example after onDestroy has cleared it.
        if (mDanmakuView == null) {
            return
        }
        item.text = "这里有最多二十个汉字数一数看看啊不信的话";
        item.name = "我是名字";
        item.nameColor = Color.parseColor("#FFD557")
        // Alpha 0x66 over black gives a translucent dark backdrop.
        item.background = 0x66000000
        item.level = 28
        item.levelColor = Color.parseColor("#FED576")
        item.headerUrl =
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1573549947607&di=ebd6dae5130b45a2d94367d25b596e04&imgtype=0&src=http%3A%2F%2Fb-ssl.duitang" +
                ".com%2Fuploads%2Fitem%2F201708%2F10%2F20170810230620_rjLf8.jpeg"
        item.padding = 5;
        item.priority = 1
        item.isLive = isLive
        // Starts 200 ms ahead of the view's clock but no earlier than 5000 ms before the last hide
        // time; e.g. currentTime 1000 and lastBarrageHideTime 9000 give max(1200, 4000) = 4000.
        item.setTime(
            Math.max(
                mDanmakuView?.let { it.currentTime + 200 } ?: 0L,
                lastBarrageHideTime - 5000
            )
        )
        // Uses the factory's maximum scroll duration when the context and factory exist, otherwise
        // the parent's baseDuration.
        item.duration = mDanmakuContext?.mDanmakuFactory?.MAX_Duration_Scroll_Danmaku ?: baseDuration
        item.tempLevelBitmap =
            LevelIconHelper.getUpgradeLevelBitmap(this, 3, Color.RED)
        mDanmakuView?.addDanmaku(item)
        // Each item counts as hidden 7500 ms after its start, and taking the max keeps the hide
        // time from moving backwards; e.g. start 4000 against 9000 gives 11500.
        lastBarrageHideTime = Math.max(
            (item.time + 7500),
            lastBarrageHideTime
        );
        // A paused view would not show the new item, so it is resumed here.
        if (mDanmakuView?.isPaused == true) {
            mDanmakuView?.resume()
        }
    }

    override fun onDestroy() {
        super.onDestroy();
        // Releasing and then nulling the field makes the guard in addDanmaku stop any further
        // adds.
        mDanmakuView?.release();
        mDanmakuView = null
    }
}
