/*
 * Shows a WebPopComponent anchored at the bottom for a notice URL supplied by the caller, and
 * reuses any dialog the FragmentManager already holds under TAG. Call setUrl before show, since
 * show passes the stored url, which is null if it was never set. Back presses are only logged.
 */
package com.yy.mobile.channelpk.ui.pknor.popcomponent

import android.view.Gravity
import androidx.fragment.app.FragmentManager
import com.yy.mobile.channelpk.ui.pknor.ui.WebPopComponent
import com.yy.mobile.util.log.Logger

class PkNoticePopComponent(private var from: Int) : PopComponent {
    private var url: String? = null
    private var dialog: WebPopComponent? = null

    companion object {
        val TAG = "[channelpk_dialog] PKNoticePopComponent"
        fun create(from: Int) = PkNoticePopComponent(from)
    }

    /**
     * Returns this so the call can be chained into show.
     */
    fun setUrl(url: String): PkNoticePopComponent {
        this.url = url
        return this
    }

    fun show(fragmentManager: FragmentManager) {
        Logger.info(TAG, "show from:$from")
        val dialogTag = TAG
        if (fragmentManager.findFragmentByTag(dialogTag) != null) {
            dialog = fragmentManager.findFragmentByTag(dialogTag) as WebPopComponent
            if (dialog!!.isShowing) {
                return
            }
        } else {
            dialog = WebPopComponent()
        }
        // Unlike the help and rank dialogs, this one closes when the user touches outside it.
        dialog!!.setUrl(url).setBackground(true).setTitle("欢乐斗排位赛").setBlackTitleBg(false).setCanceledOnTouchOutside(true)
            .setGravity(Gravity.BOTTOM).setOnBackClickListener(object : WebPopComponent.OnBackClickListener {
                override fun onBackClick() {
                    Logger.info(TAG, "back from:$from")
                }
            }).show(fragmentManager, dialogTag)
    }

    override fun hide() {
        // Throws NullPointerException if show was never called, because dialog is still null.
        if (dialog?.isShowing ?: throw NullPointerException()) {
            Logger.info(TAG, "hide from:$from")
            dialog?.dismissAllowingStateLoss()
        }
    }

}
