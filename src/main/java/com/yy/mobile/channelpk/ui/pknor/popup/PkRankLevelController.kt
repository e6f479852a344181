/*
 * Shows a bottom-anchored web popup for a ranking page and, on one app flavor, dismisses it when
 * the activity enters multi-window mode. Callers build it with newInstance, call url() and then
 * show(). show reuses any WebPopComponent already registered under TAG, so only one copy exists,
 * and a call made while it is showing is ignored. hide dismisses the popup and ends the
 * multi-window subscription that show may have started.
 */
package com.yy.mobile.channelpk.ui.pknor.popup

import android.view.Gravity
import androidx.fragment.app.FragmentManager
import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.spdt.annotation.Flavor193VvAlt
import com.yy.mobile.EventBus
import com.yy.mobile.channelpk.coremodule.event.PkEventNone
import com.yy.mobile.channelpk.coremodule.event.PkPageInfo
import com.yy.mobile.channelpk.plugin.ChannelPkPluginHelper
import com.yy.mobile.channelpk.ui.PkConfig
import com.yy.mobile.channelpk.ui.pknor.ui.WebPopComponent
import com.yy.mobile.plugin.telleren.PluginEntryPoint
import com.yy.mobile.ui.activity.MultiWindowViewModel
import com.yy.mobile.util.log.MLog
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * from decides what the back button does, and isLandScape decides the popup height.
 */
class PkRankLevelController(private var from: Int, private val isLandScape: Boolean):
    PkPopComponent {

    companion object {
        fun newInstance(
            from: Int,
            isLandScape: Boolean
        ): PkRankLevelController {
            return PkRankLevelController(from, isLandScape)
        }

        /**
         * Used both as the log tag and as the fragment tag for finding an existing popup.
         */
        var TAG = "[channelpk_dialog] PKRankLevelComponent"
            private set
    }

    /**
     * Set by url() and read by show(), so it stays null if url() is never called.
     */
    private var url: String? = null
    private var popComponent: WebPopComponent? = null
    /**
     * Held so that a later show() can replace this subscription and hide() can end it.
     */
    private var multiWindowDisposable: Disposable? = null
    private var height = 0

    /**
     * Returns this so the call can be chained, as in newInstance(1, false).url(u).show(fm).
     */
    fun url(url: String): PkRankLevelController {
        this.url = url
        return this
    }

    fun show(fragmentManager: FragmentManager) {
        MLog.info(TAG, "show from:$from")
        // The cast assumes the fragment stored under TAG is always a WebPopComponent.
        if (fragmentManager.findFragmentByTag(TAG) != null) {
            popComponent = fragmentManager.findFragmentByTag(TAG) as WebPopComponent
            if (popComponent!!.isShowing) {//已显示
                return
            }
        } else {
            popComponent = WebPopComponent()
        }
        // For example, with isLandScape true the popup height is DIALOG_WIDTH, not DIALOG_HEIGHT.
        height = if (isLandScape) PkConfig.PkSizeLimit.DIALOG_WIDTH else PkConfig.PkSizeLimit.DIALOG_HEIGHT
        popComponent!!.setUrl(url)
            .setBackground(true)
            .setTitle("欢乐斗排位赛")
            .setCanceledOnTouchOutside(true)
            .setBlackTitleBg(true)
            .setGravity(Gravity.BOTTOM)
            .setHeight(height).setOnBackClickListener(object : WebPopComponent.OnBackClickListener {
                override fun onBackClick() {
                    MLog.info(TAG, "back from:$from")
                    // When from is 1, a PkEventNone is posted. When from is 2, the plugin is
                    // closed only if PluginEntryPoint.isPluginActive is false. Any other value
                    // only logs.
                    if(from == 1) {
                        EventBus.getDefault().post(PkEventNone())
                    } else if (from == 2 && !PluginEntryPoint.isPluginActive) {
                        ChannelPkPluginHelper.closeChannelPkPlugin()
                    }
                }
            }).setOnRefreshClickListener(
                RefreshClickListener.INSTANCE
            )
            .setOnHelpClickListener(object : WebPopComponent.OnHelpClickListener {
                override fun onHelpClick() {
                    MLog.info(TAG, "help from:$from")
                    EventBus.getDefault().post(PkPageInfo(2, "", 4))
                }
            })
            .show(fragmentManager,
                TAG
            )

        //for flavor193vv-alt
        if (ServiceLocator.currentFlavor() is Flavor193VvAlt) {
            // No subscription is made if the popup has no activity at this point.
            popComponent?.activity?.let {
                // The earlier subscription is disposed first so that repeated show calls do not
                // stack listeners.
                if (multiWindowDisposable?.isDisposed?.not() == true) {
                    multiWindowDisposable?.dispose()
                    multiWindowDisposable = null
                }
                multiWindowDisposable = MultiWindowViewModel.get(it)
                    .registerV2()
                    .subscribe(Consumer {
                        if (it.multiWindowStatus) {
                            // dismissAllowingStateLoss is used so the dismiss does not throw if
                            // the activity state was already saved.
                            popComponent?.dismissAllowingStateLoss()
                        }
                    })
            }
        }
    }

    /**
     * The dismiss is skipped when the popup is not showing, but the subscription is released in
     * every case.
     */
    override fun hide() {
        if (popComponent?.isShowing == true) {
            MLog.info(TAG, "hide from:$from")
            popComponent?.dismissAllowingStateLoss()
        }
        if (multiWindowDisposable?.isDisposed?.not() == true) {
            multiWindowDisposable?.dispose()
            multiWindowDisposable = null
        }
    }
}
