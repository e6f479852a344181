/*
 * Demo screen for the danmaku view: onCreate connects add, pause and resume buttons, loads a
 * remote background image and sets up the view. initDanmaku configures the view with an empty
 * parser and a custom drawer and medal handler, then pauses it as soon as it is prepared. Each
 * addDanmaku call queues one fixed sample item, advances lastBarrageHideTime and resumes the view.
 * The updateTimer callback pauses the view again once its time passes lastBarrageHideTime, so the
 * timer only runs while added items may still be on screen.
 */
package com.teldafen.mobile.heytap.barrage

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.barrage.basic.BarrageDanmaku
import com.teldafen.mobile.heytap.barrage.basic.BarrageDrawer
import com.teldafen.mobile.heytap.barrage.basic.BarrageMedalHandler
import com.teldafen.mobile.heytap.barrage.basic.BatteryLevelIcons
import com.yy.mobile.util.log.MLog
import java.util.HashMap
import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.Duration
import master.flame.danmaku.danmaku.model.IDanmakus
import master.flame.danmaku.ui.widget.DanmakuView

class BarrageDemoActcivty : Activity() {
    private val TAG: String = "BarrageDemoActcivty"
    private var mDanmakuView: DanmakuView? = null
    private var mDanmakuContext: DanmakuContext? = null
    private var mAddBarrage: Button? = null
    private var mPauseBarrage: Button? = null
    private var mResumeBarrage: Button? = null

    /**
     * The latest point at which an added item is expected to be gone; updateTimer pauses the view
     * once timer.currMillisecond passes it.
     */
    private var lastBarrageHideTime: Long = 0
    private var baseDuration: Duration? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.oppo_demo_activity)
        mDanmakuView = findViewById(R.id.danmaku_view)
        mAddBarrage= findViewById(R.id.add_barrage)
        mPauseBarrage= findViewById(R.id.pause_barrage)
        mResumeBarrage= findViewById(R.id.resume_barrage)
        // Adds one item per click with isLive false.
        mAddBarrage?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                addDanmaku(false)
            }
        })

        mPauseBarrage?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mDanmakuView?.pause()
            }

        })

        mResumeBarrage?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mDanmakuView?.resume()
            }

        })


      // Glide loads the image into a target that is not bound to any view, and the LinearLayout
      // background is set only once loading succeeds.
      var glideUrl: String =
                "http://e.hiphotos.baidu.com/image/pic/item/10dfa9ec8a1363279e1ed28c9b8fa0ec09fac79a.jpg"
        Glide.with(this).load(glideUrl).into(object : SimpleTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                val ll: LinearLayout =
                    findViewById<LinearLayout>(R.id.ll)
                ll.setBackground(resource)
            }
        })

        initDanmaku()
    }

    /**
     * If the view is missing, this returns before the context, callback and baseDuration are set.
     */
    private fun initDanmaku() {
        if (mDanmakuView == null) {
            return
        }
        mDanmakuContext = DanmakuContext.create()
        // These maps are keyed by danmaku type: overlap prevention is enabled for types 1 and 5,
        // and type 1 is limited to one line.
        var maxNames: MutableMap<Int, Boolean> = HashMap<Int, Boolean>()
        maxNames[1] = true
        maxNames[5] = true
        var type: MutableMap<Int, Int> = HashMap()
        type[1] = 1
        // mDanmakuView!! cannot throw here because the method returned earlier when the view was
        // null; the medal handler is tied to this activity and this view.
        mDanmakuContext?.setDanmakuStyle(0, *FloatArray(0))?.setDuplicateMergingEnabled(false)?.preventOverlapping(maxNames)
            ?.setMaximumLines(type)?.setScaleTextSize(1f)?.setScrollSpeedFactor(1.8f)?.
        setCacheStuffer(BarrageDrawer(), BarrageMedalHandler(this, mDanmakuView!!))

        if (mDanmakuView != null) {
            mDanmakuView?.showFPS(true)
        }

        mDanmakuView?.enableDanmakuDrawingCache(true)
        // The parser yields an empty collection, so the view shows only the items that addDanmaku
        // adds.
        mDanmakuView?.prepare(DemoParserFactory(), mDanmakuContext)
        mDanmakuView?.setCallback(object : DrawHandler.Callback {
            // Starting and then pausing at once readies the timer, but it stays still until the
            // first add resumes it.
            override fun prepared() {
                MLog.debug(TAG, "prepared")
             mDanmakuView?.start()
             mDanmakuView?.pause()
            }

            override fun danmakuShown(danmaku: BaseDanmaku?) {

            }

            override fun drawingFinished() {

            }

            override fun updateTimer(timer: DanmakuTimer?) {
                if (timer != null) {
                    // lastBarrageHideTime starts at 0, so a positive currMillisecond pauses the view before
                    // anything is added.
                    if (timer.currMillisecond > lastBarrageHideTime) {
                        mDanmakuView?.pause()
                    }
                }
            }
        })

        // Used for duration in addDanmaku only when the context gives none.
        baseDuration = Duration(7200L)
        baseDuration?.setFactor(1.8f)
    }


    /**
     * The item is built with fixed sample values on every call, so only its start time varies.
     */
    private fun addDanmaku(islive: Boolean) {
        val danmaku = BarrageDanmaku()

        if (mDanmakuView == null) {
            return
        }
        danmaku.text = "这里有最多二十个汉字数一数看看啊不信的话"
        danmaku.name = "我是名字"
        danmaku.nameColor = Color.parseColor("#FFD557")
        danmaku.background = 0x66000000
        danmaku.level = 28
        danmaku.labelColor = Color.parseColor("#FED576")
        danmaku.medalName = ("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1573549947607&di=ebd6dae5130b45a2d94367d25b596e04&imgtype=0&src=http%3A%2F%2Fb-ssl.duitang.com%2Fuploads%2Fitem%2F201708%2F10%2F20170810230620_rjLf8.jpeg")
        danmaku.padding = 5
        danmaku.priority = 1
        danmaku.isLive = islive

        // Worked example: with currentTime 10000 and lastBarrageHideTime 17500, time is 10200, and
        // max(10200, 17500 - 5000) gives a start of 12500, so new items are pushed back to follow
        // earlier ones.
        val time = if (mDanmakuView != null) mDanmakuView!!.currentTime + 200 else 0L
        danmaku.setTime(Math.max(time, lastBarrageHideTime - 5000))
        // Uses the factory's scroll duration when the context and its factory exist, and falls
        // back to baseDuration otherwise.
        danmaku.duration = mDanmakuContext?.mDanmakuFactory?.MAX_Duration_Scroll_Danmaku ?: baseDuration
        val medalBmp = BatteryLevelIcons.createLevelBitmap(
            this,
            3,
            Color.RED
        )
        danmaku.medalBitmap = medalBmp
        mDanmakuView?.addDanmaku(danmaku)
        // Continuing the example, the hide time becomes max(12500 + 7500, 17500) = 20000, and
        // updateTimer compares against this value.
        lastBarrageHideTime = Math.max(danmaku.getTime() + 7500, lastBarrageHideTime)

        // Resuming is needed because both the prepared callback and updateTimer leave the view
        // paused.
        if (mDanmakuView != null && mDanmakuView?.isPaused == true){
            mDanmakuView?.resume()
        }

    }


    /**
     * Setting the field to null after release turns the button handlers' safe calls into no-ops if
     * they run after this.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mDanmakuView != null) {
            mDanmakuView?.release()
        }
        mDanmakuView = null
    }

    /**
     * Gives prepare a parser that always returns a fresh, empty Danmakus.
     */
    class DemoParserFactory : BaseDanmakuParser() {
        override fun parse(): IDanmakus {
            return Danmakus()
        }

    }
}
