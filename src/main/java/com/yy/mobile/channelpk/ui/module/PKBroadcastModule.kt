/*
 * Shows timed broadcast text in one of two marquee banners. PkTimedText events from the bus fill
 * the MVP banner, and the PK start, going and end callbacks read the channel's PK info to fill the
 * revenge banner. Both paths share lastPri, so a text replaces the current one only when its
 * priority is at least as high. showMvpBroadcast records which path won last. Each shown text
 * schedules hideRunnable on the main-thread handler, which hides both banners and resets the
 * priority. onViewCreated must run first so the handler and marquees exist, and onEventBind must
 * run for bus texts to arrive.
 */
package com.yy.mobile.channelpk.ui.module

import android.graphics.Color
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.RelativeLayout
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.channelpk.coremodule.core.ChannelPkService
import com.yy.mobile.channelpk.coremodule.event.PkTimedText
import com.yy.mobile.channelpk.ui.module.base.LayoutModule
import com.yy.mobile.channelpk.ui.pknor.ui.MarqueeLayout
import com.yy.mobile.plugin.telleren.R
import com.yy.mobile.util.DisplayUtils2
import com.yy.mobile.util.SafeDispatchHandler
import com.yy.mobile.util.StringUtils2
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreFactory

open class PKBroadcastModule : LayoutModule() {
    private var mvpBroadcastView: RelativeLayout? = null
    private var revengeBroadcastView: RelativeLayout? = null
    private var mvpMarquee: MarqueeLayout? = null
    private var revengeMarquee: MarqueeLayout? = null

    /**
     * Priority of the text now on screen. A new text needs pri >= this value to replace it, and 0
     * lets any non-negative priority show.
     */
    private var lastPri = 0
    /**
     * True when the current text came from a PkTimedText event. When the service has no content,
     * updateView keeps lastPri only if this flag is set.
     */
    private var showMvpBroadcast = false

    private var eventBinder12: EventBinder<PKBroadcastModule>? = null

    private val TAG = "[channelpk_broadcast] PKBroadcastModule"
    //添加view hide逻辑
    private var mHandler: SafeDispatchHandler? = null
    /**
     * Runs once the latest text's display time has passed. It hides both banners and clears the
     * priority, so the next text with priority 0 or more can show.
     */
    private val hideRunnable = Runnable {
        mvpBroadcastView?.visibility = View.INVISIBLE
        revengeBroadcastView?.visibility = View.INVISIBLE
        showMvpBroadcast = false
        lastPri = 0
    }

    override fun onViewAttach(): Int = R.id.module_pk_broadcast
    override fun onGetLayoutResId(): Int = R.layout.module_pk_broadcast

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        view?.run {
            mvpBroadcastView = findViewById(R.id.rl_pk_broadcast_mvp)
            revengeBroadcastView = findViewById(R.id.rl_pk_broadcast_revenge)

            mvpMarquee = findViewById(R.id.pk_marquee)
            mvpMarquee!!.setMarqueWidth(DisplayUtils2.convertDpToPixel(123f, mContext.get()).toInt())
            revengeMarquee = findViewById(R.id.pk_revenge_marquee)
            revengeMarquee!!.setMarqueWidth(DisplayUtils2.convertDpToPixel(109f, mContext.get()).toInt())
        }

        // The handler exists only after view creation. Before that, setSpannableText still sets
        // the text but schedules no hide.
        mHandler = SafeDispatchHandler(Looper.getMainLooper())
    }

    override fun onPkStart() {
        updateView()
    }

    override fun onPkGoing() {
        updateView()
    }

    override fun onPkEnd() {
        updateView()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending hide so it cannot touch the views after the module is destroyed.
        mHandler?.run {
            removeCallbacks(hideRunnable) //不再回调
        }
    }

    /**
     * 动画展示消息
     */
    private fun showMarquee(text: String, millisecond: Long) {
        // Returns without touching the views or the hide timer. The caller still updates lastPri
        // and showMvpBroadcast afterwards.
        if (null == mvpMarquee || StringUtils2.empty(text)) {
            return
        }

        // Only one banner is visible at a time: the MVP banner shows and the revenge banner is
        // removed from the layout.
        mvpBroadcastView?.visibility = View.VISIBLE
        revengeBroadcastView?.visibility = View.GONE

        setSpannableText(text, millisecond, mvpMarquee!!)
    }

    private fun showRevengeMarquee(text: String, millisecond: Long) {
        if (revengeMarquee == null || StringUtils2.empty(text)) {
            return
        }

        mvpBroadcastView?.visibility = View.GONE
        revengeBroadcastView?.visibility = View.VISIBLE

        setSpannableText(text, millisecond, revengeMarquee!!)
    }

    private fun setSpannableText(text: String, millisecond: Long, marqueeLayout: MarqueeLayout) {
        val string = SpannableString(text)
        string.setSpan(ForegroundColorSpan(Color.WHITE), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        marqueeLayout.setText(string)
        //设置隐藏
        mHandler?.run {
            // Removing the callback first restarts the timer, so the delay counts from the newest
            // text. For example, a 5000 ms text followed 2 s later by a 3000 ms text hides 3 s
            // after the second one.
            removeCallbacks(hideRunnable)
            postDelayed(hideRunnable,millisecond)
        }

    }


    private fun updateView() {
        // Reads the current PK state from the ChannelPkService core on every call.
        // broadcastShowSec is in seconds.
        val pkInfo = (CoreFactory.getCore(ChannelPkService::class.java) as ChannelPkService).channelPkInfo
        val broadCastContent = pkInfo.broadcastCont
        val broadCastPri = pkInfo.broadcastPri
        val broadcastShowSec = pkInfo.broadcastShowSec
        // With no revenge content, the revenge banner is removed. The priority resets to 0 unless
        // an MVP text from the bus is current, so that text keeps its protection.
        if (broadCastContent.isNullOrEmpty()) {
            revengeBroadcastView?.visibility = View.GONE

            if (!showMvpBroadcast) {
                lastPri = 0
            }
            return
        }

        // An equal priority also replaces the text, so a repeated update with the same pri
        // refreshes it and restarts the timer. For example, broadcastShowSec 4 gives a 4000 ms
        // hide delay.
        if (broadCastPri >= lastPri) {
            MLog.info(TAG, "showRevengeMarquee, broadcastShowSec:" + broadcastShowSec)
            showRevengeMarquee(broadCastContent, broadcastShowSec.toLong() * 1000)
            lastPri = broadCastPri
            // Marks the revenge path as current, so a later update with empty content resets
            // lastPri.
            showMvpBroadcast = false
        }
    }

    @BusEvent
    fun onReceiveMessage(eventArgs : PkTimedText) {
        MLog.info(TAG, ("onReceiveMessage,eventArgs.text:" + eventArgs.text + ",eventArgs.pri:" + eventArgs.pri + ",mLastPri:" + lastPri))
        // Uses the same >= rule as updateView. millis is passed straight through as the hide delay
        // in milliseconds.
        if (eventArgs.pri >= lastPri) {
            MLog.info(TAG, "showMarquee, broadcastShowSec:" + eventArgs.millis)
            showMarquee(eventArgs.text, eventArgs.millis)
            lastPri = eventArgs.pri
            showMvpBroadcast = true
        }
    }

    /**
     * 绑定事件
     */
    override fun onEventBind() {
        super.onEventBind()
        // The binder is created once and reused across bind and unbind cycles.
        if (null == eventBinder12) {
            eventBinder12 = `PKBroadcastModule$$EventBinder`()
        }
        eventBinder12!!.bindEvent(this)
    }

    /**
     * 反绑定事件
     */
    override fun onEventUnBind() {
        super.onEventUnBind()
        eventBinder12?.unBindEvent()
    }
}
