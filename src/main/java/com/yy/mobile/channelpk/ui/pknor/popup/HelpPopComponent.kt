/*
 * Shows the PK help page as a bottom web popup and can dismiss it again. show picks the URL with
 * switchUrl, reuses a fragment already registered under the class tag or creates one, then
 * configures and shows it. On one flavor it also subscribes to multi-window changes, so the popup
 * closes when the window is split. hide dismisses the popup and drops that subscription. Both page
 * URLs are fixed once, from the current flavor, when the companion is set up.
 */
package com.yy.mobile.channelpk.ui.pknor.popup

import android.view.Gravity
import androidx.fragment.app.FragmentManager

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.spdt.annotation.Flavor193Vv
import com.teldafen.mobile.spdt.annotation.Flavor193VvAlt
import com.yy.mobile.EventBus
import com.yy.mobile.channelpk.coremodule.ChannelPkRankRules
import com.yy.mobile.channelpk.coremodule.ChannelPkState
import com.yy.mobile.channelpk.coremodule.event.PkEventNone
import com.yy.mobile.channelpk.ui.pknor.ui.WebPopComponent
import com.yy.mobile.ui.activity.MultiWindowViewModel
import com.yy.mobile.util.log.MLog
import com.garvato.core.domain.DomainManager
import io.reactivex.disposables.Disposable

class HelpPopComponent(private val from: Int) : PkPopComponent {

    private var popComponent: WebPopComponent? = null
    private var url: String? = null
    private var disposable: Disposable? = null

    fun show(fragmentManager: FragmentManager) {
        MLog.info(TAG, "show from:$from")
        switchUrl()

        // Looking the fragment up by tag keeps one help popup per FragmentManager. If that popup
        // is already showing, this call ends here, but this instance still holds it, so hide()
        // will close it.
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
            .setCanceledOnTouchOutside(false)
            .setBlackTitleBg(false)
            .setGravity(Gravity.BOTTOM)
            .setOnBackClickListener(object : WebPopComponent.OnBackClickListener {
                override fun onBackClick() {
                    MLog.info(factory.TAG, "back from:$from")
                    // Only openings with from == 1 post PkEventNone when the user backs out.
                    if (from == 1) {
                        EventBus.getDefault().post(PkEventNone())
                    }
                }
            })
            .show(fragmentManager, TAG)

        // dismiss the popup once the activity enters multi-window mode
        if (ServiceLocator.currentFlavor() is Flavor193VvAlt) {
            // The subscription is made only if the fragment already has an activity at this point.
            // Any earlier subscription is disposed first, so repeated shows keep just one.
            popComponent?.activity?.let { activity ->
                if (disposable != null && !disposable!!.isDisposed) {
                    disposable!!.dispose()
                    disposable = null
                }
                disposable = MultiWindowViewModel.get(activity)
                    .registerV2()
                    .subscribe { status ->
                        if (status.multiWindowStatus)
                            popComponent?.dismissAllowingStateLoss()
                    }
            }
        }
    }

    override fun hide() {
        // Does nothing when show() has not run, as popComponent is still null.
        if (popComponent?.isShowing == true) {
            MLog.info(TAG, "hide from:$from")
            popComponent?.dismissAllowingStateLoss()
        }
        // Disposing here means later multi-window changes no longer reach this popup.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
            disposable = null
        }
    }

    fun switchUrl() {
        // Either rank check picks the rank page; otherwise from == 4 also gets it. For example,
        // from 4 with both checks false gives rankUrl, while from 1 gives normalUrl.
        url = if (ChannelPkState.isRankForDialog() || ChannelPkRankRules.isRankForDialog()) {
            rankUrl
        } else {
            if (from == 4) rankUrl else normalUrl
        }
    }

    /**
     * Exposes construction plus the tag and both URLs, which the getters read from the companion
     * on each access.
     */
    class Factory2 {
        fun newInstance(from: Int): HelpPopComponent {
            return HelpPopComponent(from)
        }

        val TAG: String
            get() = Companion.TAG
        val NORURL: String
            get() = Companion.normalUrl
        val RANKURL: String
            get() = Companion.rankUrl
    }

    companion object {
        private var TAG = "[channelpk_dialog] PKHelpComponent"

        @JvmField
        val factory = Factory2()
        /**
         * Flavor193Vv and Flavor193VvAlt build the URL on the domain from DomainManager; other
         * flavors use a fixed host.
         */
        private val normalUrl =
            if (ServiceLocator.currentFlavor() is Flavor193VvAlt || ServiceLocator.currentFlavor() is Flavor193Vv) {
                "https://" + DomainManager.webYYCom + "/ly_happy_fight_rank/help2.html"
            } else {
                "https://web.funlive.example/happy_fight_rank/help2.html"
            }

        private val rankUrl =
            if (ServiceLocator.currentFlavor() is Flavor193VvAlt || ServiceLocator.currentFlavor() is Flavor193Vv) {
                "https://" + DomainManager.webYYCom + "/ly_happy_fight_rank/help.html"
            } else {
                "https://web.funlive.example/happy_fight_rank/help.html"
            }
    }
}
