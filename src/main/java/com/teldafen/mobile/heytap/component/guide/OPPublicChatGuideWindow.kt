/*
 * Builds a fixed-size popup that shows the public chat guide layout. Its guide text is set to a
 * bold adapted font, and callers only need to construct it and show it.
 */
package com.teldafen.mobile.heytap.component.guide

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.utils.OPFontUtils

class OPPublicChatGuideWindow(context: Context) : PopupWindow() {

    init {
        // step1:加载布局
        contentView = View.inflate(context, R.layout.op_popup_public_chat_guide, null)

        // step2:设置大小
        width = (196 * Resources.getSystem().displayMetrics.density).toInt()
        // Both sizes are dp values multiplied by the system density and truncated to whole pixels,
        // so at density 3.0 the window is 588 by 162 px.
        height = (54 * Resources.getSystem().displayMetrics.density).toInt()
        isFocusable = false
        setBackgroundDrawable(ColorDrawable(0x00000000)) // 无用，为了dismiss
        isOutsideTouchable = true
        isTouchable = true
        // 自动适配字体
        OPFontUtils.setFont(contentView.findViewById<TextView>(R.id.tv_public_chat_guide), isBold = true)
    }

}
