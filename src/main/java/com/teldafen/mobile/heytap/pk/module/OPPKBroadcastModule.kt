/*
 * Shows timed text broadcasts in a marquee during a PK, ordered by priority. Messages arrive
 * through the event binder into onReceiveMessage, which reveals the root view, hands the text to
 * the marquee and schedules hideRunnable on a main-looper handler. hideRunnable hides the view and
 * resets the stored priority, so any later message is accepted. The marquee and handler are
 * created in onViewCreated, and onDestroy cancels a pending hide. Orientation changes recompute
 * the top margin from the video area and the screen width.
 */
package com.teldafen.mobile.heytap.pk.module

import android.content.res.Resources
import android.graphics.Color
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.RelativeLayout
import com.gyf.immersionbar.ImmersionBar
import com.teldafen.mobile.heytap.pk.R
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.channelpk.coremodule.event.PkTimedTypedText
import com.yy.mobile.channelpk.ui.module.base.LayoutModule
import com.yy.mobile.channelpk.ui.pknor.ui.MarqueeLayout
import com.yy.mobile.ui.meidabasicvideoview.compat.layout2.VideoCompatConstants
import com.yy.mobile.util.DisplayUtils2
import com.yy.mobile.util.SafeDispatchHandler
import com.yy.mobile.util.StringUtils2
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreFactory
import com.garvato.core.mobilelive.MobileLiveCore

class OPPKBroadcastModule : LayoutModule() {

    companion object {
        const val TAG = "OPPKBroadcastModule"
    }

    private var marqueeLayout: MarqueeLayout? = null

    /**
     * Holds the priority of the message currently shown, or 0 when nothing is showing. Example:
     * while a 5 is shown, a 3 is dropped and another 5 replaces it.
     */
    private var mLastPri = 0

    private var mIsShowMvpBroadCast = false

    private var eventBinder6: EventBinder<OPPKBroadcastModule>? = null

    private var mHandler: SafeDispatchHandler? = null

    /**
     * Runs once the display time of the latest accepted message has ended. Resetting mLastPri to 0
     * lets the next message of any priority through.
     */
    private val hideRunnable = Runnable {
        mRootView.run {
            if (visibility != View.GONE){
                visibility = View.GONE
            }
        }
        mIsShowMvpBroadCast = false
        mLastPri = 0
    }

    override fun onViewAttach(): Int {
        return R.id.module_op_pk_broadcast
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.op_pk_broadcast_ly
    }

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        view?.let {
            marqueeLayout = it.findViewById(R.id.op_pk_marquee)
            // The marquee width is fixed at 114.67 dp, converted to pixels for the current
            // context.
            marqueeLayout!!.setMarqueWidth(DisplayUtils2.convertDpToPixel(114.67f, mContext.get()).toInt())
        }
        // Hide callbacks are posted to and run on the main looper.
        mHandler = SafeDispatchHandler(Looper.getMainLooper())
        // The view starts hidden, and only an accepted message makes it visible.
        mRootView?.run {
            if (visibility != View.GONE){
                visibility = View.GONE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        marqueeLayout?.reserverAnimation()
        mHandler?.removeCallbacks(hideRunnable)
    }

    private fun showMarquee(text: String, millisecond: Long) {
        marqueeLayout?.run {
            if (!StringUtils2.empty(text)) {
                setSpannableText(text, millisecond, marqueeLayout!!)
            }
        }
    }

    override fun onOrientationChanged(isLandscape: Boolean) {
        super.onOrientationChanged(isLandscape)
        changeLayoutParam()
    }

    private fun setSpannableText(text: String, millisecond: Long, marqueeLayout: MarqueeLayout) {
        val msgSpan = SpannableString(text)
        msgSpan.setSpan(ForegroundColorSpan(Color.WHITE), 0, text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        marqueeLayout.setText(msgSpan, 10f)
        // Removing the pending hide first restarts the timer, so the view stays up for the full
        // millis of the newest message rather than what was left of the earlier one.
        mHandler?.removeCallbacks(hideRunnable)
        mHandler?.postDelayed(hideRunnable, millisecond)
    }

    @BusEvent
    fun onReceiveMessage(eventArgs: PkTimedTypedText) {
        MLog.info(TAG, "onReceiveMessage,eventArgs.text:" + eventArgs.text + ",eventArgs.pri:" + eventArgs.pri +
                ",mLastPri" + ":" + mLastPri)
        // An equal priority also wins, so a message at the same level replaces the current one.
        if (eventArgs.pri >= mLastPri) {
            MLog.info(TAG, "showMarquee, broadcastShowSec:" + eventArgs.millis)
            mRootView?.run {
                if (visibility != View.VISIBLE){
                    visibility = View.VISIBLE
                }
            }
            showMarquee(eventArgs.text, eventArgs.millis)
            mLastPri = eventArgs.pri
            mIsShowMvpBroadCast = true
        }
    }


    private fun changeLayoutParam(){
        val rlp = mRootView.layoutParams as RelativeLayout.LayoutParams
        val mCore = CoreFactory.getCore(MobileLiveCore::class.java)
        val isPortrait = mCore.isLoginUserMobileLive
        val top = VideoCompatConstants.videoMarginTopDp - 79
        // Example: with videoMarginTopDp 120, density 3 and screen width 1080, the margin is (41 ×
        // 3 = 123) + 810 = 933 px, minus the status bar height when isPortrait is false.
        rlp.topMargin = (top * Resources.getSystem().displayMetrics.density).toInt() +
                (DisplayUtils2.getScreenWidth(mContext.get()).toFloat() * 3 / 4).toInt() - if (!isPortrait) ImmersionBar.getStatusBarHeight(activity) else 0
        mRootView.layoutParams = rlp
    }



    override fun onEventBind() {
        super.onEventBind()
        // The binder is created lazily once and then reused across bind and unbind cycles.
        if (eventBinder6 == null) {
            eventBinder6 = `OPPKBroadcastModule$$EventBinder`()
        }
        eventBinder6?.bindEvent(this)
    }


    override fun onEventUnBind() {
        super.onEventUnBind()
        eventBinder6?.unBindEvent()
    }
}
