/*
 * Builds a tip view by inflating the landscape invited-tip layout into itself, then recolors part
 * of the layout's content text and lets a caller attach an action to the OK button. Construction
 * runs init(), which looks up the button and text view and applies the color span, so the text is
 * styled before the view is shown. The click action is supplied later through
 * setOnOKBtnClickListener.
 */
package com.yy.mobile.channelpk.ui.pkavenger.tips

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.yy.mobile.memoryrecycle.views.YYFrameLayout
import com.yy.mobile.plugin.telleren.R
import com.bratevik.utils.CollectionUtils

/**
 * 描述：横屏-被邀请提示
 *
 */
class PKAveBeInvitedLandTip @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0) :
        YYFrameLayout(context, attrs, defStyle) {

    /**
     * These are declared above the init block so their null initializers run first. Declared below
     * it, they would reset the views that init() just found back to null.
     */
    private var mOKBtn: View? = null
    private var mContent: TextView? = null

    init {
        init()
    }

    private fun init() {
        inflate(context, R.layout.layout_pk_ave_beinvited_tip_land, this)

        mOKBtn = findViewById(R.id.ok_btn)
        mContent = findViewById(R.id.content)

        updateContentSpan()
    }

    fun setOnOKBtnClickListener(onOKBtnClickListener: (() -> Unit)?) {
        // Passing null still installs a listener, but its clicks do nothing. Each call replaces
        // the button's earlier listener.
        mOKBtn?.setOnClickListener(OkClickListener(onOKBtnClickListener))
    }

    /**
     * 更新文案
     *
     */
    private fun updateContentSpan() {
        mContent?.let {
            val text = it.text
            if (!CollectionUtils.empty(text)) {
                val spannable = SpannableStringBuilder(text)
                val index = spannable.indexOf("惩罚")
                // Colors six characters yellow, starting at the first 惩罚. For example, if 惩罚
                // starts at index 4, characters 4 to 9 change. This expects the layout text to
                // contain 惩罚 with at least six characters from that point.
                spannable.setSpan(ForegroundColorSpan(Color.parseColor("#ffdd00")), index, index + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                it.text = spannable
            }
        }
    }

    private class OkClickListener(private val listener: (() -> Unit)?) : View.OnClickListener {
        override fun onClick(v: View?) {
            listener?.invoke()
        }
    }
}
