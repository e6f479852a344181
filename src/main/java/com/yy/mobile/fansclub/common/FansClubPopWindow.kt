/*
 * Shows a tip text in a popup that drops down under an icon inside a target view, and turns a tap
 * on it into an event that opens the fan club dialog. pop() records the target and schedules the
 * showing on a handler, either at once or after 3000 ms. The popup then schedules its own
 * dismissal 3000 ms later. dismiss() clears every pending callback before closing. The width is
 * chosen at construction from whether the logged-in user is live: 132 dp if so, 198 dp otherwise.
 */
package com.yy.mobile.fansclub.common

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.yy.mobile.EventBus
import com.yy.mobile.R
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.fansclub.event.FansClubOpenDialogEvent
import com.yy.mobile.ui.widget.toast.ToastCompat
import com.yy.mobile.util.DisplayUtils2
import com.yy.mobile.util.NetworkUtils2
import com.yy.mobile.utils.RSFontUtil
import com.garvato.core.CoreManagerBase
import com.garvato.core.mobilelive.MobileLiveCore
import java.util.LinkedHashMap

class FansClubPopWindow(context: Context, text: String) : PopupWindow(context) {
    private var mContext: Context? = null
    private var mContentView: View? = null
    private var targetView: View? = null
    /**
     * Bound to the looper of the constructing thread; both the delayed show and the auto-dismiss
     * run there, so the window must be built on a looper thread such as the main one.
     */
    private var mHandler: Handler = Handler()
    private var textTip: TextView? = null
    private var mTipsText: String = ""
    /**
     * 0 means no click has been accepted yet, so the first tap always passes the throttle.
     */
    private var lastClickTime:Long = 0

    companion object {
        const val TREASURE_BOX_TIPS_SHOW_DURATION = 3000L
        const val TAG = "FansClubPopWindow"
    }

    init {
        mContext = context
        mTipsText = text
        initPopWindow()
    }

    private fun initPopWindow() {
        mContentView = (mContext!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.rs_live_fans_club_pop_layout, null)
        mContentView?.setOnClickListener {
            if (!NetworkUtils2.isNetworkAvailable(mContext)){
                ToastCompat.makeText(mContext!!, "网络有问题哦，请稍后重试", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val mobileLiveCore = CoreManagerBase.getCore(MobileLiveCore::class.java)
            // When the user is live, every tap posts the event without throttling; only the other
            // branch limits taps.
            if (mobileLiveCore!!.isLoginUserMobileLive) {
                val extendArgs: MutableMap<String, Any> = LinkedHashMap()
                val fansClubOpenDialogEvent = FansClubOpenDialogEvent(true, extendArgs)
                EventBus.getDefault().post(fansClubOpenDialogEvent)
            } else {
                // ignore repeated clicks within one second
                val now = System.currentTimeMillis()
                // Example: a tap at t=5000 posts, a tap at 5600 is dropped (600 < 1000), and a tap
                // at 6000 posts (exactly 1000). A dropped tap does not move lastClickTime.
                if (lastClickTime == 0L || now - lastClickTime >= 1000) {
                    lastClickTime = now
                    val extendArgs: MutableMap<String, Any> = LinkedHashMap()
                    val fansClubOpenDialogEvent = FansClubOpenDialogEvent(true, extendArgs)
                    EventBus.getDefault().post(fansClubOpenDialogEvent)

                }
            }
        }
        textTip = mContentView?.findViewById<TextView>(R.id.live_fansclub_pop_content)
        textTip?.text = mTipsText
        RSFontUtil.setFont(textTip, true)
        contentView = mContentView
        // The same live check as the click handler picks the width; the height is 59 dp in both
        // branches.
        val mobileLiveCore = CoreManagerBase.getCore(MobileLiveCore::class.java)
        if (mobileLiveCore!!.isLoginUserMobileLive) {
            height = DisplayUtils2.convertDpToPixel(59f, BasicConfig.getInstance().appContext).toInt()
            width = DisplayUtils2.convertDpToPixel(132f, BasicConfig.getInstance().appContext).toInt()
        } else {
            height = DisplayUtils2.convertDpToPixel(59f, BasicConfig.getInstance().appContext).toInt()
            width = DisplayUtils2.convertDpToPixel(198f, BasicConfig.getInstance().appContext).toInt()
        }
        // A fully transparent background, so only the inflated layout is visible.
        setBackgroundDrawable(ColorDrawable(0x00000000))
    }

    fun pop(targetView: View, needDelay: Boolean) {
        this.targetView = targetView
        // Skips scheduling at all when the target is already hidden or the activity is finishing.
        if (!checkNeedShow()) {
            return
        }
        mHandler.postDelayed(Runnable {
            // Checked again because the target may have been hidden, or the activity may have
            // started finishing, during the delay.
            if (!checkNeedShow()) {
                return@Runnable
            }
            caculateAndShow()
            // With needDelay the popup appears 3000 ms after pop() and is gone 6000 ms after it.
            mHandler.postDelayed(Runnable { dismiss() }, TREASURE_BOX_TIPS_SHOW_DURATION)
        }, if (needDelay) TREASURE_BOX_TIPS_SHOW_DURATION else 0)
    }

    /**
     * False for a null or non-VISIBLE target. Otherwise true when there is no context or the
     * activity is not finishing. A non-null context must be a FragmentActivity, or the cast
     * throws.
     */
    private fun checkNeedShow(): Boolean {
        return if (null == targetView || targetView!!.visibility != View.VISIBLE) {
            false
        } else null == mContext || !(mContext as FragmentActivity).isFinishing
    }

    private fun caculateAndShow() {
        val imgIcon = targetView?.findViewById<ImageView>(R.id.img_attention_icon)
        // The x offset centres the popup under the icon. Example: width 396 px and an icon 60 px
        // wide give -(336)/2 = -168. If no icon is found, the full width is used in the formula.
        showAsDropDown(imgIcon, -(width - if (imgIcon != null) imgIcon.width else 0) / 2, 0)
    }

    override fun dismiss() {
        // Removing callbacks first stops a queued show or second dismiss from running after the
        // window is closed.
        onDestroy()
        super.dismiss()
    }

    private fun onDestroy() {
        mHandler.removeCallbacksAndMessages(null)
    }

}
