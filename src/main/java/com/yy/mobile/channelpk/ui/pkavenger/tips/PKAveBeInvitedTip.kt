/*
 * Inflates layout_pk_ave_beinvited_tip into this frame layout and keeps the OK button and content
 * text it contains. During construction, init() colors part of the content text yellow. Callers
 * then hook the OK button through setOnOKBtnClickListener, which forwards clicks to an optional
 * lambda.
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

class PKAveBeInvitedTip @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0) :
        YYFrameLayout(context, attrs, defStyle) {

    /**
     * These must stay above the init block; otherwise their null initializers would run after
     * init() and clear the found views.
     */
    private var mOKBtn: View? = null
    private var mContent: TextView? = null

    init {
        init()
    }

    private fun init() {
        // Inflation must come before the findViewById calls, because the button and text view only
        // exist once the layout is attached as children.
        inflate(context, R.layout.layout_pk_ave_beinvited_tip, this)

        mOKBtn = findViewById(R.id.ok_btn)
        mContent = findViewById(R.id.content)

        updateContentSpan()
    }

    fun setOnOKBtnClickListener(onOKBtnClickListener: (() -> Unit)?) {
        mOKBtn?.setOnClickListener(OkClickListener(onOKBtnClickListener))
    }

    private fun updateContentSpan() {
        mContent?.let {
            val text = it.text
            if (!CollectionUtils.empty(text)) {
                val spannable = SpannableStringBuilder(text)
                val index = spannable.indexOf("惩罚")
                // The span starts at the first 惩罚 and covers six characters: an index of 2 colors
                // characters 2 to 7. The text needs 惩罚 and enough characters after it.
                spannable.setSpan(ForegroundColorSpan(Color.parseColor("#ffdd00")), index, index + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                it.text = spannable
            }
        }
    }

    /**
     * Holds a nullable lambda, so a null listener gives a button whose clicks do nothing.
     */
    private class OkClickListener(private val listener: (() -> Unit)?) : View.OnClickListener {
        override fun onClick(v: View?) {
            listener?.invoke()
        }
    }
}
