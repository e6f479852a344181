/*
 * Shows a tip text in a frame whose characters are recoloured: all but the last two are white and
 * the last two yellow. A click anywhere on the frame runs a callback stored through privateChat.
 */
package com.yy.mobile.ui.privatechat

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.yy.mobile.plugin.pluginunionlive.R

class PrivateChatMessageTips : FrameLayout {

    private var privateChat: (() -> Unit)? = null

    /**
     * Stores the click callback and returns this view so the call can be chained. A later call
     * replaces the earlier callback.
     */
    fun privateChat(call: () -> Unit): View {
        privateChat = call
        return this
    }

    constructor(
        context: Context
    ) : this(context, null)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    /**
     * The shorter constructors pass null attrs and a zero style down to this one, so init runs
     * exactly once for every construction path.
     */
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr)
    }

    private fun init(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) {
        // Inflating with this as the root attaches the layout as a child, so the returned view is
        // this frame and the lookup below searches its children.
        val view = LayoutInflater.from(context).inflate(R.layout.textview_private_chat_tips, this)
        val tips: TextView = view.findViewById(R.id.private_chat_tips_text)
        // The last two characters are highlighted in yellow, the rest is white
        val ss = SpannableStringBuilder(tips.text)
        ss.setSpan(ForegroundColorSpan(Color.WHITE), 0, tips.text.length - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        ss.setSpan(ForegroundColorSpan(Color.parseColor("#FFDD00")), tips.text.length - 2, tips.text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        tips.text = ss
        // The listener is set on the whole frame. With no callback stored yet, a click does
        // nothing.
        setOnClickListener {
            privateChat?.invoke()
        }
    }

}
