/*
 * Inflates the invitation-tip layout into itself and keeps the tip body, OK button and content
 * text. During construction, init() colors part of the content text yellow. A caller can then move
 * the tip body up or down through setTipTopOffset and forward OK clicks to an optional lambda
 * through setOnOKBtnClickListener.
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
 * 描述：被邀请提示
 *
 */
class PKAveInvitationTip @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0) :
        YYFrameLayout(context, attrs, defStyle) {

    /**
     * These are declared before the init block so their null initializers run first. Moved below
     * it, they would erase the views assigned in init().
     */
    private var mOKBtn: View? = null

    private var mContent: TextView? = null

    private var mTipsMain :View? = null
    init {
        init()
    }

    private fun init() {
        inflate(context, R.layout.layout_pk_ave_invation_tip, this)
        // All three lookups depend on the inflate call above having already added the layout's
        // children.
        mTipsMain = findViewById(R.id.tip_main)
        mOKBtn = findViewById(R.id.ok_btn)
        mContent = findViewById(R.id.content)

        updateContentSpan()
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
                // Starting at the first 惩罚, six characters turn yellow; at index 3 that means
                // characters 3 to 8. The content text must include 惩罚 and five more characters
                // after its first character.
                spannable.setSpan(ForegroundColorSpan(Color.parseColor("#ffdd00")), index, index + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                it.text = spannable
            }
        }
    }

    /**
     * Only tip_main moves: 15f shifts it 15 pixels down. Each call sets an absolute offset, so
     * repeated calls do not accumulate.
     */
    fun setTipTopOffset(topOffset: Float) {
        mTipsMain?.translationY = topOffset
    }

    /**
     * Each call replaces the previous click listener, and null leaves the button with one that
     * does nothing.
     */
    fun setOnOKBtnClickListener(onOKBtnClickListener: (() -> Unit)?) {
        mOKBtn?.setOnClickListener(OkClickListener(onOKBtnClickListener))
    }

    private class OkClickListener(private val listener: (() -> Unit)?) : View.OnClickListener {
        override fun onClick(v: View?) {
            listener?.invoke()
        }
    }
}
