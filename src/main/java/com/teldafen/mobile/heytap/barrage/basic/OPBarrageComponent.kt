/*
 * Live barrage component that turns each DanMuEventArgs from the event bus into a BarrageItem on
 * the danmaku view. It uses the same stuffer and proxy as the demo. onEventBind creates one binder
 * the first time and binds it, and onEventUnBind unbinds it, so events reach addBarrageNotify only
 * between those calls. Every item's start time is derived from the parent's view clock, and every
 * item updates the shared lastBarrageHideTime.
 */
package com.teldafen.mobile.heytap.barrage.basic

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorInt
import com.teldafen.mobile.heytap.privilege.event.DanMuEventArgs
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.ui.barrage.BaseBarrageComponent
import com.yy.mobile.util.log.MLog
import java.lang.ref.WeakReference
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer
import master.flame.danmaku.ui.widget.DanmakuView

/**
 * 弹幕模块
 */
open class OPBarrageComponent : BaseBarrageComponent() {
    companion object {
        private const val TAG = "OPBarrageComponent"
    }

    /**
     * Created on first bind and reused on later binds.
     */
    private var mOPBarrageComponentSniperEventBinder: EventBinder<OPBarrageComponent>? = null

    override fun getTextCacheStuffer(): SpannedCacheStuffer {
        return BarrageTextStuffer()
    }

    override fun getCacheStufferProxy(
        context: Context,
        danmukuView: DanmakuView
    ): CacheStufferProxy {
        return CacheStufferProxy(WeakReference<Context>(context), danmukuView)
    }

    /**
     * Called by the binder for each DanMuEventArgs posted while bound.
     */
    @BusEvent
    fun addBarrageNotify(event: DanMuEventArgs) {
        MLog.info(TAG, "addBarrageNotify event:$event")
        // Any exception while building or adding the item is logged, and that barrage is dropped.
        try {
            val item = BarrageItem()
            item.name = event.nick
            item.nameColor = event.nickColor
            item.level = event.level
            item.levelColor = event.levelColor
            item.text = event.content
            item.messageColor = event.contentColor
            item.background = event.contextBackColor
            item.padding = 5;
            val selfDanMu = event.isSelfDanMu;
            // Other users' barrages get priority 0 and start 200 ms after now. The user's own
            // barrages get priority 1 and start no earlier than 5000 ms before the last hide time,
            // as in the demo.
            if (!selfDanMu) {
                item.priority = 0
                item.setTime(
                    mDanmakuView?.let { it.currentTime + 200 } ?: 0L
                )
            } else {
                item.priority = 1;
                item.setTime(
                    Math.max(
                        mDanmakuView?.let { it.currentTime + 200 } ?: 0L,
                        lastBarrageHideTime - 5000
                    )
                )
            }
            item.isLive = false;
            item.duration = mDanmakuContext?.mDanmakuFactory?.MAX_Duration_Scroll_Danmaku ?: baseDuration
            mDanmakuView?.addDanmaku(item)
            // Every item, own or not, pushes the hide time to its start plus 7500 ms when that is
            // later; e.g. start 3000 against 9000 keeps 9000.
            lastBarrageHideTime = Math.max((item.time + 7500), lastBarrageHideTime);
            if (mDanmakuView?.isPaused == true) {
                mDanmakuView?.resume()
            }
        } catch (e: Exception) {
            MLog.error(TAG, "addBarrageNotify $e")
        }
    }

    /**
     * Returns defaultColor for an empty string or for one that Color.parseColor rejects; e.g.
     * "#FF0000" gives opaque red, while "#zz" logs an error and gives the default.
     */
    private fun getColorByStr(colorStr: String, @ColorInt defaultColor: Int): Int {
        var resultColor = defaultColor
        if (colorStr.isNotEmpty()) {
            try {
                resultColor = Color.parseColor(colorStr)
            } catch (e: Exception) {
                MLog.error(
                    TAG,
                    "getColorValue error: ",
                    e
                )
            }
        }
        return resultColor
    }

    override fun onEventBind() {
        super.onEventBind()
        if (mOPBarrageComponentSniperEventBinder == null) {
            mOPBarrageComponentSniperEventBinder = OPBarrageComponentEventBinder()
        }
        // A repeated bind is ignored by the binder while its invoke flag is already set.
        mOPBarrageComponentSniperEventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        mOPBarrageComponentSniperEventBinder?.unBindEvent()
    }
}
