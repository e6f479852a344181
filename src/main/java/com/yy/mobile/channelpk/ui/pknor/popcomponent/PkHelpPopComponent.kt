/*
 * Shows a WebPopComponent anchored at the bottom with the ranked-match help page, and reuses any
 * dialog the FragmentManager already holds under TAG. show first calls resolveUrl, which picks one
 * of two help pages from the rank state and the from code, then configures and shows the dialog;
 * hide dismisses it. The from code also decides whether pressing back posts a PkBackEvent. hide
 * works only after show has set dialog.
 */
package com.yy.mobile.channelpk.ui.pknor.popcomponent

import android.view.Gravity
import androidx.fragment.app.FragmentManager
import com.teldafen.mobile.spdt.SpdtManager
import com.teldafen.mobile.spdt.annotation.AltFlavor
import com.teldafen.mobile.spdt.annotation.BaseFlavor
import com.yy.mobile.EventBus
import com.yy.mobile.channelpk.coremodule.ChannelPkState
import com.yy.mobile.channelpk.coremodule.ChannelPkRankRules
import com.yy.mobile.channelpk.coremodule.event.PkBackEvent
import com.yy.mobile.channelpk.ui.pknor.ui.WebPopComponent
import com.yy.mobile.util.log.Logger
import com.garvato.core.domain.DomainManager

class PkHelpPopComponent(private var from: Int) : PopComponent {
    private var url: String? = null
    private var dialog: WebPopComponent? = null

    companion object {
        val TAG = "[channelpk_dialog] PKHelpComponent"
        fun create(from: Int) = PkHelpPopComponent(from)

        /**
         * Companion values are computed once, when the companion is first used, so the flavor and
         * web domain are read at that point and not on each show.
         */
        val helpUrl =
            if (SpdtManager.getFlavor() is AltFlavor || SpdtManager.getFlavor() is BaseFlavor) {
                "https://${DomainManager.getWebDomainOrDefault()}/ly_happy_fight_rank/help2.html"
            } else {
                "https://web.example/happy_fight_rank/help2.html"
            }

        val helpUrlLandscape =
            if (SpdtManager.getFlavor() is AltFlavor || SpdtManager.getFlavor() is BaseFlavor) {
                "https://${DomainManager.getWebDomainOrDefault()}/ly_happy_fight_rank/help.html"
            } else {
                "https://web.example/happy_fight_rank/help.html"
            }
    }

    fun show(fragmentManager: FragmentManager) {
        Logger.info(TAG, "show from:$from")
        resolveUrl()
        val dialogTag = TAG
        // If a dialog with this tag is already showing, nothing is reconfigured; a hidden one is
        // reconfigured and shown again.
        if (fragmentManager.findFragmentByTag(dialogTag) != null) {
            dialog = fragmentManager.findFragmentByTag(dialogTag) as WebPopComponent
            if (dialog!!.isShowing) {
                return
            }
        } else {
            dialog = WebPopComponent()
        }
        dialog!!.setUrl(url).setBackground(true).setTitle("欢乐斗排位赛").setCanceledOnTouchOutside(false).setBlackTitleBg(false)
            .setGravity(Gravity.BOTTOM).setOnBackClickListener(object : WebPopComponent.OnBackClickListener {
                override fun onBackClick() {
                    Logger.info(TAG, "back from:$from")
                    if (from == 1) {
                        EventBus.getDefault().post(PkBackEvent())
                    }
                }
            }).show(fragmentManager, dialogTag)
    }

    override fun hide() {
        // If show was never called, dialog is still null and the elvis branch throws
        // NullPointerException.
        if (dialog?.isShowing ?: throw NullPointerException()) {
            Logger.info(TAG, "hide from:$from")
            dialog?.dismissAllowingStateLoss()
        }
    }

    fun resolveUrl() {
        // Rank state takes priority over from: if neither check is true, from 4 picks help.html
        // and any other from, such as 1, picks help2.html.
        url = if (ChannelPkState.isRankForDialog() || ChannelPkRankRules.isRankForDialog()) {
            helpUrlLandscape
        } else {
            if (from == 4) {
                helpUrlLandscape
            } else {
                helpUrl
            }
        }
    }

}
