/*
 * A SendPublicChatView with its own root layout and enabled/disabled send icons. Each constructor
 * applies FontUtil.setFont with false to the tvChatTips text after the base constructor finishes.
 * Every send click fires two reports after the base send handling.
 */
package com.teldafen.mobile.heytap.component

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.report2.OppoDataReport
import com.teldafen.mobile.heytap.utils.FontUtil
import com.yy.mobile.ui.publicchat.uiv2.SendPublicChatView
import com.garvato.core.statistic.OppoHiidoReporter

class OppoSendPublicChatView : SendPublicChatView {
    constructor(context: Context) : super(context) {
        FontUtil.setFont(rootView.findViewById<TextView>(R.id.tvChatTips), false)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        FontUtil.setFont(rootView.findViewById<TextView>(R.id.tvChatTips), false)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        FontUtil.setFont(rootView.findViewById<TextView>(R.id.tvChatTips), false)
    }

    override fun getRootLayoutResId(): Int {
        return R.layout.op_layout_send_public_chat
    }

    override fun getCanSendResId(): Int {
        return R.drawable.ic_quickly_send_on
    }

    override fun getCanNotSendResId(): Int {
        return R.drawable.ic_quickly_send_off
    }

    override fun onClickSendChat() {
        // The reports run only after super returns, and they run even when nothing was sent.
        super.onClickSendChat()
        OppoHiidoReporter.reportSearchOpen()
        OppoDataReport.reportStage28()
    }
}
