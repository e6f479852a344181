/*
 * Shows a generic bottom-anchored web popup using a URL and title supplied by the caller. The
 * height is DIALOG_WIDTH in landscape and DIALOG_HEIGHT otherwise. All instances share one TAG, so
 * a popup that is already showing blocks any new show, even one with a different URL. A popup that
 * was found but is hidden gets the new URL and title applied before it is shown again.
 */
package com.yy.mobile.channelpk.ui.pknor.popup.common

import android.view.Gravity
import androidx.fragment.app.FragmentManager
import com.yy.mobile.channelpk.ui.PkConfig
import com.yy.mobile.channelpk.ui.pknor.popup.PkPopComponent
import com.yy.mobile.channelpk.ui.pknor.ui.WebPopComponent
import com.yy.mobile.util.log.MLog

class PkCommonWebController(
    private val url: String,
    private val title: String,
    private var from: Int,
    private val isLandScape: Boolean
) :
    PkPopComponent {

    private var popComponent: WebPopComponent? = null
    private var height = 0

    companion object {
        fun newInstance(url: String, title: String, from: Int, isLandScape: Boolean): PkCommonWebController {
            return PkCommonWebController(url, title, from,isLandScape)
        }
        var TAG = "[channelpk_dialog] PKCommonWebComponent"
            private set
    }

    fun show(fragmentManager: FragmentManager) {
        MLog.info(TAG, "show from:$from")
        if (fragmentManager.findFragmentByTag(TAG) != null) {
            // The cast assumes that whatever is stored under TAG is a WebPopComponent.
            popComponent = fragmentManager.findFragmentByTag(TAG) as WebPopComponent
            if (popComponent!!.isShowing) {//已显示
                return
            }
        } else {
            popComponent = WebPopComponent()
        }
        height = if(isLandScape) PkConfig.PkSizeLimit.DIALOG_WIDTH else PkConfig.PkSizeLimit.DIALOG_HEIGHT
        popComponent!!.setUrl(url)
            .setBackground(true)
            .setTitle(title)
            .setCanceledOnTouchOutside(false)
            .setBlackTitleBg(true)
            .setHeight(height)
            .setGravity(Gravity.BOTTOM)
            .setOnBackClickListener(object : WebPopComponent.OnBackClickListener {
                // The back button only logs here and posts no event.
                override fun onBackClick() {
                    MLog.info(TAG, "back from:$from")
                }
            })
            .show(
                fragmentManager,
                TAG
            )
    }

    /**
     * The popup is dismissed only if it is showing, so calling this twice is harmless.
     */
    override fun hide() {
        if (popComponent?.isShowing == true) {
            MLog.info(TAG, "hide from:$from")
            popComponent?.dismissAllowingStateLoss()
        }
    }
}
