/*
 * Shows a growth-history web popup for the logged-in anchor. The page address is built from
 * companion values, with no setter. show reuses a WebPopComponent already registered under TAG,
 * and does nothing while that popup is showing. The height is always DIALOG_WIDTH, whatever the
 * orientation, and a touch outside does not close the popup. hide only dismisses the popup.
 */
package com.yy.mobile.channelpk.ui.pknor.popup

import android.view.Gravity
import androidx.fragment.app.FragmentManager
import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.spdt.annotation.Flavor193Vv
import com.teldafen.mobile.spdt.annotation.Flavor193VvAlt
import com.teldafen.mobile.spdt.annotation.Flavor245Op
import com.yy.mobile.EventBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.channelpk.coremodule.event.PkEventNone
import com.yy.mobile.channelpk.ui.PkConfig
import com.yy.mobile.channelpk.ui.pknor.ui.WebPopComponent
import com.yy.mobile.util.log.MLog
import com.garvato.core.domain.DomainManager

/**
 * from is only used in log output and to decide whether the back button posts an event.
 */
class PkRecordController(private var from: Int) :
    PkPopComponent {

    private var popComponent: WebPopComponent? = null

    companion object {
        fun newInstance(from: Int): PkRecordController {
            return PkRecordController(from)
        }

        var TAG = "[channelpk_dialog] PKRecordPopComponent"
            private set
        /**
         * This is computed once, when the companion is first initialized, so later flavor changes
         * do not change the host.
         */
        private val webHost = if (ServiceLocator.currentFlavor() is Flavor193VvAlt
            || ServiceLocator.currentFlavor() is Flavor193Vv
            || ServiceLocator.currentFlavor() is Flavor245Op
        ) {
            DomainManager.webYYCom
        } else {
            "web.portal.example"
        }
        /**
         * The uid is read each time this value is accessed, and the flavor picks the page
         * path.
         */
        val URL: String get() = if (ServiceLocator.currentFlavor() is Flavor245Op) {
            "https://$webHost/op_happy_fight_rank/growth.html?anchorUid=${LoginUtil.getUid()}#/record" // op
        } else {
            "https://$webHost/ly_happy_fight_rank/growth.html?anchorUid=${LoginUtil.getUid()}#/record" // ly
        }
    }


    fun show(fragmentManager: FragmentManager) {
        MLog.info(TAG, "show from:$from")
        // Looking up TAG first keeps a second fragment from being added under the same tag.
        if (fragmentManager.findFragmentByTag(TAG) != null) {
            popComponent = fragmentManager.findFragmentByTag(TAG) as WebPopComponent
            if (popComponent!!.isShowing) {//已显示
                return
            }
        } else {
            popComponent = WebPopComponent()
        }

        // URL is evaluated again on each show, so the anchorUid query value follows the uid logged
        // in at that moment.
        popComponent!!.setUrl(URL)
            .setBackground(true)
            .setTitle("成长历史")
            .setCanceledOnTouchOutside(false)
            .setGravity(Gravity.BOTTOM)
            .setBlackTitleBg(true)
            .setHeight(PkConfig.PkSizeLimit.DIALOG_WIDTH)
            .setOnBackClickListener(object : WebPopComponent.OnBackClickListener {
                override fun onBackClick() {
                    MLog.info(TAG, "back from:$from")
                    // Only a from value of 1 posts PkEventNone, and every value logs.
                    if (from == 1) {
                        EventBus.getDefault().post(PkEventNone())
                    }
                }
            })
            .show(
                fragmentManager,
                TAG
            )
    }

    /**
     * There is nothing else to release here, because this controller holds no subscription.
     */
    override fun hide() {
        if (popComponent?.isShowing == true) {
            MLog.info(TAG, "hide from:$from")
            popComponent?.dismissAllowingStateLoss()
        }
    }
}
