/*
 * Holds display constants and a shared lazily created instance. createVehicleBubble builds a
 * purple speech bubble with its arrow on the bottom edge and a centered white 12sp text inside.
 * Every size is converted from dp through the app context. The bubble is returned unattached, so
 * the caller adds it to a parent and handles its lifetime.
 */
package com.yy.mobile.ui.unionvehicle

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.ui.utils.DisplayUtils2
import com.yy.mobile.ui.widget.bubblelayout.ArrowDirection
import com.yy.mobile.ui.widget.bubblelayout.BubbleLayout

class UnionVehicleMgr {
    companion object {
        const val TAG = "UnionVehicleMgr"
        @JvmStatic
        val instance: UnionVehicleMgr by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UnionVehicleMgr() }

        const val FLAG_SHOW = 0x01
        const val FLAG_HIDE = 0x00
        const val rewardTip = "您已获得宝石，点击进入“宝石王国”查看吧"
        const val MAX_DROP_COUNT = 3
    }
    /**
     * Builds a new bubble on each call: 8dp corners and padding, an arrow sized 10dp by 6dp placed
     * at 108dp, and a colour of #8241FE. The text view holds info.
     */
    fun createVehicleBubble(context: Context, info: String): BubbleLayout {
        var bubbleLayout = BubbleLayout(context)
        bubbleLayout.arrowDirection = ArrowDirection.BOTTOM.value
        bubbleLayout.cornersRadius = DisplayUtils2.dip2px(BasicConfig.getInstance().appContext, 8f).toFloat()
        bubbleLayout.bubbleColor = Color.parseColor("#8241FE")
        bubbleLayout.setArrowSize(DisplayUtils2.dip2px(BasicConfig.getInstance().appContext, 10f).toFloat(),
                DisplayUtils2.dip2px(BasicConfig.getInstance().appContext, 6f).toFloat())
        bubbleLayout.setPadding(DisplayUtils2.dip2px(BasicConfig.getInstance().appContext, 8f),
                DisplayUtils2.dip2px(BasicConfig.getInstance().appContext, 8f),
                DisplayUtils2.dip2px(BasicConfig.getInstance().appContext, 8f),
                DisplayUtils2.dip2px(BasicConfig.getInstance().appContext, 8f))
        bubbleLayout.arrowPosition = DisplayUtils2.dip2px(BasicConfig.getInstance().appContext, 108f)
        val textView = TextView(context)
        // The text view fills the bubble's width, so CENTER gravity centres the text across the
        // whole bubble inside the 8dp padding.
        val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        textView.setTextColor(Color.parseColor("#ffffff"))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        textView.gravity = Gravity.CENTER
        textView.text = info
        bubbleLayout.addView(textView, lp)
        return bubbleLayout
    }

}
