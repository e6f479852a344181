/*
 * Public chat input bar that keeps SendPublicChatView behaviour but supplies its own layout and
 * send-button drawables. Each constructor applies OPFontUtils styling to the tvChatTips label once
 * the base constructor has run. initView additionally stops forced dark rendering of the send icon
 * on Android Q and later when the device is in night mode. Clicking send runs the base handling
 * first, then records two statistics reports.
 */
package com.teldafen.mobile.heytap.component

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.report2.OPDataReporter
import com.teldafen.mobile.heytap.utils.OPFontUtils
import com.yy.mobile.ui.publicchat.uiv2.SendPublicChatView
import com.garvato.core.statistic.HiidoStatisticReporter

class OPSendPublicChatView : SendPublicChatView {

    constructor(context: Context) : super(context) {
        OPFontUtils.setFont(rootView.findViewById<TextView>(R.id.tvChatTips), false)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        OPFontUtils.setFont(rootView.findViewById<TextView>(R.id.tvChatTips), false)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        OPFontUtils.setFont(rootView.findViewById<TextView>(R.id.tvChatTips), false)
    }

    override fun initView(view: View) {
        super.initView(view)
        view.findViewById<ImageView>(R.id.ivSendChat)?.apply {
            // isForceDarkAllowed exists only from API 29, hence the version guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // keep the send icon out of forced dark rendering in night mode
                if(context?.let { (it.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES } == true){
                    this.isForceDarkAllowed = false
                }
            }
        }
    }

    /**
     * These three overrides give this variant's layout and the send icons for the can-send and
     * cannot-send states.
     */
    override fun getRootLayoutResId(): Int = R.layout.op_layout_send_public_chat
    override fun getCanSendResId(): Int = R.drawable.ic_quickly_send_on
    override fun getCanNotSendResId(): Int = R.drawable.ic_quickly_send_off
    override fun onClickSendChat() {
        // The base send handling runs before both reports.
        super.onClickSendChat()
        HiidoStatisticReporter.reportClickSendDanmu()
        //埋点
        OPDataReporter.reportOnSendPublicChat()
    }
}
