/*
 * Drops queued items down the screen in four columns, one new drop per second. addDropDiamond
 * inflates four hidden column views into root the first time it is called, then queues the item.
 * run starts a main-looper handler loop. Each round calls start, which takes the first idle column
 * in the order 0, 2, 1, 3, polls one item, fills that column's icon and text, and starts that
 * column's reusable translationY animator. onDisponse empties the queue, stops the loop and
 * cancels every animator.
 */
package com.yy.mobile.ui.unionvehicle

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.util.DisplayUtils2
import com.yy.mobile.util.log.MLog
import java.util.concurrent.ConcurrentLinkedQueue

class DropAnimation(val root: View, val context: Context) {
    companion object {
        const val TAG = "DropAnimation"
        const val MSG_START_DROP = 0x01
    }

    /**
     * Pending drops, taken one per handler round by start.
     */
    private var dropList = ConcurrentLinkedQueue<DropInfo>()
    /**
     * Column index 0..3 mapped to its view; start dereferences these with !!, so addDropDiamond
     * must create them before the first round.
     */
    private var dropViews = LinkedHashMap<Int, View>()
    private var viewsCreated = false
    /**
     * True while a handler loop is scheduled, so run never posts a second loop; cleared when the
     * queue is found empty or by onDisponse.
     */
    private var isRun = false
    private var animators = LinkedHashMap<Int, ObjectAnimator>() //动画

    /**
     * Example: a 1080px-wide screen at density 3 gives startX = 135 - 82.5 = 52.5 and columnWidth
     * = 270, so the columns sit at 52.5, 322.5, 592.5 and 862.5.
     */
    private val startX = (DisplayUtils2.getScreenWidth(BasicConfig.getInstance().appContext) / 8).toFloat() - DisplayUtils2.convertDpToPixel(
            27.5f, BasicConfig.getInstance().appContext)
    private val columnWidth = DisplayUtils2.getScreenWidth(BasicConfig.getInstance().appContext) / 4
    private val columnX = arrayOf(startX, startX + columnWidth, startX + columnWidth * 2, startX + columnWidth * 3)

    /**
     * Each message starts at most one drop and then re-posts itself after 1000ms while items
     * remain; with 4000ms falls, up to four drops are in flight at once.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            start()
            if (dropList.isEmpty()) {
                removeCallbacksAndMessages(null)
                isRun = false
            } else {
                sendEmptyMessageDelayed(MSG_START_DROP, 1000)
            }
        }
    }

    fun onDisponse() {
        dropList.clear()
        isRun = false
        handler.removeCallbacksAndMessages(null)
        // Cancel runs before the listeners are removed, so a falling view can still receive its
        // end callback and be hidden.
        for ((_, v) in animators) {
            v.cancel()
            v.removeAllListeners()
        }
    }

    fun addDropDiamond(info: DropInfo) {
        createDropView()
        dropList.add(info)
    }

    /**
     * If the queue is empty, the first round finds nothing and clears isRun again.
     */
    fun run() {
        if (isRun) {
            return
        }
        isRun = true
        handler.sendEmptyMessageDelayed(MSG_START_DROP, 0L)
    }

    private fun createDropView() {
        if (viewsCreated) {
            return
        }
        viewsCreated = true
        // Views start GONE and are shown only by their column animator's start listener.
        for (i in 0..3) {
            val view = LayoutInflater.from(context).inflate(R.layout.live_drop_diamond_ly, null)

            val lp = RelativeLayout.LayoutParams(DisplayUtils2.convertDpToPixel(74f, BasicConfig.getInstance().appContext).toInt(),
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.leftMargin = columnX[i].toInt()
            (root as ViewGroup).addView(view, lp)
            if (view.visibility != View.GONE) {
                view.visibility = View.GONE
            }
            dropViews[i] = view
        }
    }

    private fun start() {
        if (dropList.isEmpty()) {
            handler.removeCallbacksAndMessages(null)
            isRun = false
            return
        }

        // Use the first idle column in the order 0, 2, 1, 3; skip this round if all are busy
        var index = 0
        // runDropAnimation returns true when the column is busy, so each nested branch moves on to
        // the next column; index is left at the first idle column.
        val firstView = dropViews[index]!!
        if (runDropAnimation(index, firstView)) {
            index = 2
            val thirdView = dropViews[index]!!
            if (runDropAnimation(index, thirdView)) {
                index = 1
                val secondView = dropViews[index]!!
                if (runDropAnimation(index, secondView)) {
                    index = 3
                    val fourthView = dropViews[index]!!
                    if (runDropAnimation(index, fourthView)) {
                        return
                    }
                }
            }
        }

        // The item is polled before the activity check, so it is not shown if that check returns.
        val dropInfo = dropList.poll()
        if (context is Activity) {
            if (context.isFinishing || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && context.isDestroyed)) {
                MLog.info(TAG, "activity is dead")
                return
            }
        }
        val dropView = dropViews[index]
        if (dropView != null) {
            if (dropInfo != null) {
                // With an empty icon no load happens, and a reused view keeps its previous image.
                if (dropInfo.icon.isNotEmpty()) {
                    Glide.with(context).load(dropInfo.icon).into(dropView.findViewById<ImageView>(R.id.drop_icon))
                }
            }
            // For example, name "gem" and num 3 give "gemx3".
            dropView.findViewById<TextView>(R.id.drop_info_tv).text = String.format("%sx%d", dropInfo!!.name, dropInfo.num)
        }
        val animator = animators[index]
        animator?.start()
    }

    /**
     * Returns true if the column's animator has started or is running. Otherwise it creates the
     * animator on first use, falling from 0 to the screen height, attaches fresh show and hide
     * listeners bound to view, and returns false.
     */
    private fun runDropAnimation(pos: Int, view: View): Boolean {
        if (animators[pos] != null) {
            if (animators[pos] != null && animators[pos]!!.isStarted) {
                return true
            }
            if (animators[pos] != null && animators[pos]!!.isRunning) {
                return true
            }
        } else {
            val animator = ObjectAnimator.ofFloat(view, "translationY", 0f,
                    DisplayUtils2.getScreenHeight(BasicConfig.getInstance().appContext).toFloat())
            animators[pos] = animator
        }
        animators[pos]?.duration = 4000L
        // The animator is reused for every drop in this column, so old listeners are removed to
        // keep them from stacking.
        animators[pos]?.removeAllListeners()

        animators[pos]?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
                if (view.visibility != View.VISIBLE) {
                    view.visibility = View.VISIBLE
                }
            }

            override fun onAnimationEnd(animation: Animator?) {
                if (view.visibility != View.GONE) {
                    view.visibility = View.GONE
                }
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }
        })
        return false
    }
}
