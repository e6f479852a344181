/*
 * Hosts a DanmakuView and turns DanMuEventArgs bus events into scrolling BarrageDanmaku items.
 * onCreate binds the event binder. onViewCreated finds the view and sets up its context with the
 * custom drawer and medal proxy. onDestroy releases the view and unbinds. Playback stays paused
 * while nothing is due: each added barrage pushes lastBarrageHideTime forward and resumes the
 * view, and the timer callback pauses it again once the current time passes that mark.
 */
package com.teldafen.mobile.heytap.barrage.basic

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorInt

import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.privilege.danmu.DanMuEventArgs
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.mvp.MvpView
import com.yy.mobile.ui.basicchanneltemplate.component.Component
import com.yy.mobile.util.log.MLog

import java.util.HashMap

import kotlin.math.max

import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.Duration
import master.flame.danmaku.ui.widget.DanmakuView

open class BaseBarrageComponent() : Component<MvpPresenter<MvpView>, MvpView>(), EventCompat {

    private val TAG = "BaseBarrageComponent"
    private var mDanmakuView: DanmakuView? = null
    private var mDanmakuContext: DanmakuContext? = null

    private var baseDuration: Duration? = null
    /**
     * Playback time in ms after which the view pauses; every barrage raises it to at least its
     * start time plus 7500.
     */
    private var lastBarrageHideTime: Long = 0
    private var mBaseBarrageComponentSniperEventBinder: EventBinder<BaseBarrageComponent>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Events can arrive before onViewCreated; addBarrageNotify copes with a null view through
        // safe calls and only skips adding the item.
        onEventBind()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.oppo_component_barrage, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mDanmakuView = view.findViewById(R.id.danmaku_view)
        initDanmaku()
    }

    override fun onDestroy() {
        super.onDestroy()
        mDanmakuView?.release()
        mDanmakuView = null
        onEventUnBind()
    }

    override fun onBackPressed(): Boolean {
        // Nulling the field here turns the later release in onDestroy into a no-op, so the view is
        // released once.
        mDanmakuView?.release()
        mDanmakuView = null
        return super.onBackPressed()
    }

    private fun initDanmaku() {
        MLog.info(TAG, "initDanmaku")
        if (mDanmakuView == null) {
            return
        }

        mDanmakuContext = DanmakuContext.create()
        // maxLinesPair is the map passed to setOverlapping, and overlappingEnablePair is the one
        // passed to setMaximumLines.
        val maxLinesPair = HashMap<Int, Boolean>()
        maxLinesPair[1] = true
        maxLinesPair[5] = true
        val overlappingEnablePair = HashMap<Int, Int>()
        overlappingEnablePair[1] = 1

        mDanmakuContext?.setDanmakuStyle(0)?.setDuplicateMergingEnabled(false)?.setOverlapping(maxLinesPair)
                ?.setMaximumLines(overlappingEnablePair)?.setScaleTextSize(1.0f)?.setScrollSpeedFactor(1.8f)?.setDanmakuMargin(30)
                ?.setCacheStuffer(BarrageDrawer(), BarrageMedalHandler(context!!, mDanmakuView!!))

        mDanmakuView?.let {
            it.enableDanmakuDrawingCache(true)
            // DanmakuModelFactory yields an empty list, so the view starts with no items and every
            // barrage comes from addDanmaku.
            it.prepare(DanmakuModelFactory(), mDanmakuContext)
            it.setCallback(object : DrawHandler.Callback {

                // Starting and then pausing at once creates the timer but holds it still until
                // addBarrageNotify resumes playback.
                override fun prepared() {
                    mDanmakuView?.start()
                    mDanmakuView?.pause()
                }

                override fun updateTimer(timer: DanmakuTimer?) {
                    // Example: a single barrage at 1000ms sets the mark to 8500, so the view
                    // pauses on the first tick after 8500ms.
                    if (timer != null && timer.currMillisecond > lastBarrageHideTime) {
                        try {
                            mDanmakuView?.pause()
                        } catch (e: Exception) {
                            MLog.error(TAG, "updateTimer mDanmakuView.pause:$e")
                        }
                    }
                }

                override fun danmakuShown(danmaku: BaseDanmaku?) {}

                override fun drawingFinished() {}
            })
        }
        // Fallback duration, used only when the context gives no value for duration.
        baseDuration = Duration(7200)
        baseDuration?.let {
            // The same 1.8 factor as setScrollSpeedFactor above.
            it.setFactor(1.8f)
        }
    }

    @BusEvent
    fun addBarrageNotify(event: DanMuEventArgs) {
        MLog.info(TAG, "addBarrageNotify event:$event")
        try {
            val barrage = BarrageDanmaku()
            barrage.name = event.nick
            barrage.nameColor = event.nickColor
            barrage.level = event.level
            barrage.labelColor = event.levelColor
            barrage.text = event.content
            barrage.contentColor = event.contentColor
            barrage.background = event.contextBackColor
            barrage.padding = 5
            if (!event.isSelfDanMu) {  //他人的弹幕
                barrage.priority = 0
                // Other users' barrages are scheduled 200ms after the view's current time, or at 0
                // when there is no view.
                barrage.setTime(mDanmakuView?.let { view: DanmakuView -> view.getCurrentTime() + 200 } ?: 0L)
            } else {    //自己的弹幕通道
                barrage.priority = 1
                // Example: current time 10000 and lastBarrageHideTime 20000 give max(10200, 15000)
                // = 15000, so the user's own barrage is placed 5000ms before the latest hide mark.
                barrage.setTime(max(mDanmakuView?.let { view: DanmakuView -> view.getCurrentTime() + 200 } ?: 0L, lastBarrageHideTime - 5000))
            }
            barrage.isLive = false
            // The factory's scroll duration is used whenever the context has a factory;
            // baseDuration applies only when it has none.
            barrage.duration = mDanmakuContext?.mDanmakuFactory?.let { danmakuFactory ->
                danmakuFactory.MAX_Duration_Scroll_Danmaku // 修改弹幕的滚动时间
            } ?: baseDuration

            mDanmakuView?.addDanmaku(barrage)
            // Example: a barrage at 15000 lifts the mark to at least 22500. This is still updated
            // when the view is null.
            lastBarrageHideTime = max(barrage.getTime() + 7500, lastBarrageHideTime)
            // A resume is needed because the view sits paused between barrages.
            mDanmakuView?.let { view: DanmakuView ->
                if (view.isPaused) {
                    view.resume()
                }
            }
        } catch (e: Exception) {
            // Any exception while building or adding is logged, and that barrage is dropped.
            MLog.error(TAG, "addBarrageNotify $e")
        }
    }


    /**
     * 获取颜色
     *
     * @param defaultColor 默认颜色
     */
    private fun getColorByStr(colorStr: String, @ColorInt defaultColor: Int): Int {
        // An empty or unparsable string returns defaultColor.
        var color = defaultColor
        if (colorStr.isNotEmpty()) {
            try {
                color = Color.parseColor(colorStr)
            } catch (e: Exception) {
                MLog.error(TAG, "getColorValue error: ", e)
            }

        }
        return color
    }

    override fun onEventBind() {
        // The existing binder is reused, and its invoke flag keeps a repeated bindEvent from
        // subscribing twice.
        mBaseBarrageComponentSniperEventBinder = mBaseBarrageComponentSniperEventBinder
                ?: BaseBarrageComponentEventBinder()
        mBaseBarrageComponentSniperEventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        mBaseBarrageComponentSniperEventBinder?.unBindEvent()
    }
}
