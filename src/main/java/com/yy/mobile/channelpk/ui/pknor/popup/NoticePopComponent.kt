/*
 * Shows a notice web page as a bottom popup and dismisses it on hide. show passes whatever url()
 * last set, or null if it was never called, and it reuses a fragment already registered under the
 * class tag or creates a new one.
 */
package com.yy.mobile.channelpk.ui.pknor.popup

import android.view.Gravity
import androidx.fragment.app.FragmentManager

import com.yy.mobile.channelpk.ui.pknor.ui.WebPopComponent
import com.yy.mobile.util.log.MLog

class NoticePopComponent(private val from: Int) : PkPopComponent {

    companion object {
        private var TAG = "[channelpk_dialog] PKNoticePopComponent"

        @JvmField
        val factory = Factory2()
    }

    private var url: String? = null
    private var popComponent: WebPopComponent? = null

    /**
     * Returns this so the call can be chained before show.
     */
    fun url(url: String): NoticePopComponent {
        this.url = url
        return this
    }

    fun show(fragmentManager: FragmentManager) {
        MLog.info(TAG, "show from:$from")

        // A notice popup already showing under this tag is left as it is, and this call returns
        // early.
        if (fragmentManager.findFragmentByTag(TAG) != null) {
            this.popComponent = fragmentManager.findFragmentByTag(TAG) as WebPopComponent
            if (this.popComponent!!.isShowing) {
                return
            }
        } else {
            this.popComponent = WebPopComponent()
        }
        popComponent!!.setUrl(url)
            .setBackground(true)
            .setTitle("欢乐斗排位赛")
            .setBlackTitleBg(false)
            .setCanceledOnTouchOutside(true)
            .setGravity(Gravity.BOTTOM)
            .setOnBackClickListener(object : WebPopComponent.OnBackClickListener {
                override fun onBackClick() {
                    MLog.info(factory.TAG, "back from:$from")
                }
            })
            .show(fragmentManager, TAG)
    }

    override fun hide() {
        // Does nothing when show() has not run, as popComponent is still null.
        if (popComponent?.isShowing == true) {
            MLog.info(TAG, "hide from:$from")
            popComponent?.dismissAllowingStateLoss()
        }
    }

    /**
     * Creates instances and exposes the private tag, which the back listener uses for logging.
     */
    class Factory2 {
        fun newInstance(from: Int): NoticePopComponent {
            return NoticePopComponent(from)
        }

        val TAG: String
            get() = Companion.TAG
    }
}
