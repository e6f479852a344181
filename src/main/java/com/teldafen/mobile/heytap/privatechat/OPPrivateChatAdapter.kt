/*
 * Customizes the inherited private-chat adapter through hooks the base class calls: its own item
 * layout, fixed name colors, dp-based bubble padding from the system display density, and no vest
 * drawable. After base view setup, it keeps the system from force-darkening the message text in
 * night mode.
 */
package com.teldafen.mobile.heytap.privatechat

import android.app.Activity
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import com.teldafen.mobile.heytap.R
import com.yy.mobile.ui.privatechat.PrivateChatAdapter

/**
 * 联盟 OP 平台的私聊消息适配器.
 */
class OPPrivateChatAdapter(activity: Activity?) : PrivateChatAdapter(activity) {

    /**
     * Delegates to shouldUseVestDrawable, which returns false, so this never yields null.
     */
    override fun needVestDrawable(): Boolean? {
        return shouldUseVestDrawable()
    }

    // =========== 定制消息气泡的UI样式 ============

    override fun getItemLayoutResId(): Int {
        return R.layout.op_item_private_chat
    }

    override fun getHorizontalPadding(): Int {
        val displayMetrics = Resources.getSystem().displayMetrics
        // Converts 14 dp to pixels; at density 3.0 this is 42.
        val PADDING_14 = (14 * displayMetrics.density)
        return PADDING_14.toInt()
    }

    override fun getVerticalPadding(): Int {
        val displayMetrics = Resources.getSystem().displayMetrics
        // toInt truncates: at density 1.5, 7.5 dp gives 11.25 and returns 11.
        val PADDING_7_5 = 7.5f * displayMetrics.density
        return PADDING_7_5.toInt()
    }

    override fun getLeftNameColor(): Int {
        return Color.parseColor("#6694ff")
    }

    override fun getRightNameColor(): Int {
        return Color.parseColor("#cccccc")
    }

    override fun initView(holder: PrivateChatAdapter.MessageHolder?) {
        super.initView(holder)
        // Base setup has already run; returns early if the holder, message view or text view is
        // null.
        val leftTv = holder?.messageView?.textView ?: return
        // setForceDarkAllowed exists only from API 29 (Q).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //判断当前是否是夜间模式
            val isNightMode =
                if (leftTv.context != null) ((leftTv.context.resources.configuration.uiMode
                        and Configuration.UI_MODE_NIGHT_MASK)
                        == Configuration.UI_MODE_NIGHT_YES) else false
            if (isNightMode) {
                //禁止夜间模式时系统对该view做深色模式强制适配
                leftTv.setForceDarkAllowed(false)
            }
        }
    }

    /**
     * 是否需要这个马甲标.
     */
    protected fun shouldUseVestDrawable(): Boolean {
        return false
    }
}
