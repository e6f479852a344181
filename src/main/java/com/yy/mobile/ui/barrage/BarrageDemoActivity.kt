/*
 * An abstract demo screen for a DanmakuView barrage. onCreate wires the add, pause and resume
 * buttons and loads a background image into the ll layout. It then calls initDanmaku, which
 * configures a DanmakuContext and prepares the view with a parser that yields nothing. Subclasses
 * supply the text cache stuffer, its proxy and addDanmaku, and may override the max-lines map.
 * Playback starts and is paused at once on prepare, and the timer callback pauses it again
 * whenever the clock passes lastBarrageHideTime.
 */
package com.yy.mobile.ui.barrage

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.gyf.immersionbar.ImmersionBar
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.util.log.MLog
import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.Duration
import master.flame.danmaku.danmaku.model.IDanmakus
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser
import master.flame.danmaku.ui.widget.DanmakuView

abstract class BarrageDemoActivity : Activity() {

    protected var mDanmakuView: master.flame.danmaku.ui.widget.DanmakuView? = null
    protected var mDanmakuContext: DanmakuContext? = null
    /**
     * Set in initDanmaku to 7200 ms with factor 1.8, the same as the scroll speed factor, for
     * subclasses to use on the danmaku they create.
     */
    protected var baseDuration: Duration? = null

    /**
     * This is a threshold in view-timer milliseconds. Left at 0, any timer tick past 0 pauses
     * playback, so a subclass must raise it for barrage to keep running.
     */
    protected var lastBarrageHideTime: Long = 0

    private var mAddBarrage: Button? = null
    private var mPauseBarrage: Button? = null
    private var mResumeBarrage: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_barrage_demo)
        ImmersionBar.with(this)
                .transparentBar()
                .init()
        mDanmakuView = findViewById(R.id.danmaku_view)
        mAddBarrage = findViewById(R.id.add_barrage)
        mPauseBarrage = findViewById(R.id.pause_barrage)
        mResumeBarrage = findViewById(R.id.resume_barrage)
        mAddBarrage?.setOnClickListener {
            // The buttons only add non-live danmaku.
            addDanmaku(false)
        }

        mPauseBarrage?.setOnClickListener {
            mDanmakuView?.pause()
        }

        mResumeBarrage?.setOnClickListener {
            mDanmakuView?.resume()
        }

        // The load is asynchronous, so initDanmaku runs before the background is set.
        Glide.with(this).load("http://e.hiphotos.baidu.com/image/pic/item/10dfa9ec8a1363279e1ed28c9b8fa0ec09fac79a.jpg").into(object : SimpleTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                val ll: LinearLayout = findViewById(R.id.ll)
                ll.background = resource
            }
        })
        initDanmaku()
    }

    private fun initDanmaku() {
        // Without the view nothing is configured, and mDanmakuContext stays null.
        if (mDanmakuView == null) return
        mDanmakuContext = DanmakuContext.create()
        // 设置最大显示行数
        val maxLinesPair: HashMap<Int, Int> = getMaxLinesSetting()
        // 设置是否禁止重叠
        val overlappingEnablePair: HashMap<Int, Boolean> = HashMap()
        overlappingEnablePair[1] = true
        overlappingEnablePair[5] = true
        mDanmakuContext?.setDanmakuStyle(0)
            ?.setDuplicateMergingEnabled(false)
            ?.preventOverlapping(overlappingEnablePair)?.setMaximumLines(maxLinesPair)
            ?.setScaleTextSize(1f)
            ?.setScrollSpeedFactor(1.8f)
            ?.setCacheStuffer(getTextCacheStuffer(), getCacheStufferProxy(this, mDanmakuView!!))

        mDanmakuView?.run {
            showFPS(true)
            enableDanmakuDrawingCache(true)
            // The parser yields an empty Danmakus, so every item on screen comes from addDanmaku.
            prepare(DemoDanmakuParser(), mDanmakuContext)
            setCallback(object : DrawHandler.Callback {
                override fun updateTimer(timer: DanmakuTimer?) {
                    // This runs on each tick. For example, with lastBarrageHideTime at 5000, the
                    // view pauses once the timer passes 5000 ms, and a resume is paused again on
                    // the next tick while the time stays past it.
                    if (timer != null && timer.currMillisecond > lastBarrageHideTime) {
                        mDanmakuView?.pause()
                    }
                }

                override fun drawingFinished() {
                }

                override fun danmakuShown(danmaku: BaseDanmaku?) {
                }

                override fun prepared() {
                    MLog.debug(TAG, "prepared")
                    // Starting and then pausing leaves the view ready but frozen until the resume
                    // button is pressed.
                    mDanmakuView?.start()
                    mDanmakuView?.pause()
                }
            })
        }
        baseDuration = Duration(7200L)
        baseDuration?.setFactor(1.8f)
    }

    protected open fun getMaxLinesSetting(): HashMap<Int, Int> {
        // By default type 1 is capped at one line, and subclasses override this to allow more
        // rows.
        return hashMapOf(1 to 1)
    }

    override fun onDestroy() {
        super.onDestroy()
        // After release the reference is cleared, so the button handlers become no-ops through
        // their null-safe calls.
        mDanmakuView?.release()
        mDanmakuView = null
    }

    abstract fun addDanmaku(isLive: Boolean)

    abstract fun getTextCacheStuffer(): BaseCacheStuffer

    abstract fun getCacheStufferProxy(context: Context, danmakuView: DanmakuView): BaseCacheStuffer.Proxy
    /**
     * This parser loads nothing, so the view begins empty.
     */
    class DemoDanmakuParser : BaseDanmakuParser() {

        override fun parse(): IDanmakus {
            return Danmakus()
        }
    }

    companion object {
        private const val TAG = "BarrageDemoActivity"
    }
}
