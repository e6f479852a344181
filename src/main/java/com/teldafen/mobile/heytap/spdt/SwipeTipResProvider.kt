/*
 * Supplies the layout for the channel room swipe tip and adjusts its slip line for night mode.
 * initView looks for iv_slip_line in the view it is given, and does nothing if that view is
 * absent.
 */
package com.teldafen.mobile.heytap.spdt

import android.content.res.Configuration
import android.os.Build
import android.view.View
import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.ui.ylink.SpdtSwipeTipResId

@SpdtActual(values = [Flavor236Op::class])
class SwipeTipResProvider : SpdtSwipeTipResId {
    override fun getResId(): Int {
        return R.layout.op_layout_channel_room_swipe_tip
    }

    override fun initView(view: View) {
        val ivSlipLine = view.findViewById<View>(R.id.iv_slip_line)
        // isForceDarkAllowed exists only from API 29 (Q), hence the version check. On older
        // versions, or when the slip line is missing, the view is left unchanged.
        if (ivSlipLine != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            var isInNightMode = false
            ivSlipLine.context?.let {
                val currentNightMode =
                    it.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                // Only UI_MODE_NIGHT_YES sets the flag. NO, UNDEFINED and any other masked value
                // leave it false, so force dark stays allowed.
                when (currentNightMode) {
                    Configuration.UI_MODE_NIGHT_NO, Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                    }
                    Configuration.UI_MODE_NIGHT_YES -> {
                        isInNightMode = true
                    }
                }
            }
            // In night mode, keep the system's force dark from recoloring the slip line
            if (isInNightMode) {
                ivSlipLine.isForceDarkAllowed = false
            }
        }
    }
}
