/*
 * Inflates the landscape invitation-tip layout into itself and keeps three children from it: the
 * tip body, the OK button and the content text. Construction runs init(), which styles the content
 * text with a yellow span and writes a debug log entry. Afterwards a caller can shift only the tip
 * body vertically with setTipTopOffset and attach the OK action with setOnOKBtnClickListener.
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
import com.yy.mobile.util.log.MLog
import com.bratevik.utils.CollectionUtils

/**
 * 描述：横屏-被邀请提示
 *
 */
class PKAveInvitationLandTip @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0) :
        YYFrameLayout(context, attrs, defStyle) {

    /**
     * TAG and the view fields sit above the init block, so they are set before init() runs. The
     * log call sees a real tag, and the found views are not reset to null afterwards.
     */
    private val TAG = "PKAveInvitationLandTip"

    private var mOKBtn: View? = null

    private var mContent: TextView? = null

    private var mTipsMain :View? = null
    init {
        init()
    }

    private fun init() {
        inflate(context, R.layout.layout_pk_ave_invation_tip_land, this)
        // tip_main is the only child kept for moving. The rest of this frame stays where it is
        // when the offset changes.
        mTipsMain = findViewById(R.id.tip_main)
        mOKBtn = findViewById(R.id.ok_btn)
        mContent = findViewById(R.id.content)

        updateContentSpan()

        MLog.debug(TAG, "init")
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
                // Yellow covers six characters from the first 惩罚; with 惩罚 at index 0, characters 0
                // to 5 are colored. The text must contain 惩罚 with six characters from there.
                spannable.setSpan(ForegroundColorSpan(Color.parseColor("#ffdd00")), index, index + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                it.text = spannable
            }
        }
    }

    /**
     * Sets translationY on the tip body in pixels. For example, 30f draws it 30 pixels lower and
     * -30f draws it 30 pixels higher, without changing layout. Calling it again replaces the
     * offset rather than adding to it.
     */
    fun setTipTopOffset(topOffset: Float) {
        mTipsMain?.translationY = topOffset
    }

    fun setOnOKBtnClickListener(onOKBtnClickListener: (() -> Unit)?) {
        mOKBtn?.setOnClickListener(OkClickListener(onOKBtnClickListener))
    }

    private class OkClickListener(private val listener: (() -> Unit)?) : View.OnClickListener {
        override fun onClick(v: View?) {
            listener?.invoke()
        }
    }
}
