/*
 * Shows the ranked-level WebPopComponent at a fixed height chosen by orientation, and reuses any
 * dialog the FragmentManager already holds under TAG. Its title bar handles three actions. Back
 * has an effect that depends on the from code. Help posts a PkDialogEvent, which reaches
 * WebPopComponentManager.showDialog through its event binder. Refresh does nothing here. Call
 * setUrl before show; hide requires an earlier call to show.
 */
package com.yy.mobile.channelpk.ui.pknor.popcomponent

import android.view.Gravity
import androidx.fragment.app.FragmentManager
import com.yy.mobile.EventBus
import com.yy.mobile.channelpk.coremodule.event.PkBackEvent
import com.yy.mobile.channelpk.coremodule.event.PkDialogEvent
import com.yy.mobile.channelpk.plugin.PluginCloser
import com.yy.mobile.channelpk.ui.dimens.PkDialogDimens
import com.yy.mobile.channelpk.ui.pknor.ui.WebPopComponent
import com.yy.mobile.plugin.telleren.PluginEntryPoint
import com.yy.mobile.util.log.Logger

class PkRankLevelComponent(private var from: Int, private val isLandScape: Boolean) : PopComponent {
    private var url: String? = null
    private var dialog: WebPopComponent? = null
    private var height = 0

    companion object {
        val TAG = "[channelpk_dialog] PKRankLevelComponent"
        fun create(from: Int, isLandScape: Boolean) = PkRankLevelComponent(from, isLandScape)
    }

    fun setUrl(url: String): PkRankLevelComponent {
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
        // height is recomputed on every show, so a reused dialog gets the height for this
        // instance's orientation.
        height = if (isLandScape) {
            PkDialogDimens.LANDSCAPE_HEIGHT
        } else {
            PkDialogDimens.PORTRAIT_HEIGHT
        }
        dialog!!.setUrl(url).setBackground(true).setTitle("欢乐斗排位赛").setCanceledOnTouchOutside(false).setBlackTitleBg(true)
            .setGravity(Gravity.BOTTOM).setHeight(height)
            .setOnBackClickListener(object : WebPopComponent.OnBackClickListener {
                override fun onBackClick() {
                    Logger.info(TAG, "back from:$from")
                    // from 1 posts a PkBackEvent; from 2 closes the plugin only when
                    // PluginEntryPoint reports it inactive; other codes only log.
                    if (from == 1) {
                        EventBus.getDefault().post(PkBackEvent())
                    } else if (from == 2) {
                        if (!PluginEntryPoint.isPluginActive) {
                            PluginCloser.closePlugin()
                        }
                    }
                }
            }).setOnRefreshClickListener(WebPopComponent.OnRefreshClickListener { }).setOnHelpClickListener(object : WebPopComponent.OnHelpClickListener {
                override fun onHelpClick() {
                    Logger.info(TAG, "help from:$from")
                    // This event is posted on the EventBus, where WebPopComponentManager's binder
                    // passes it to showDialog; showDialog decides what the arguments mean.
                    EventBus.getDefault().post(PkDialogEvent(2, "", 4))
                }
            }).show(fragmentManager, dialogTag)
    }

    override fun hide() {
        // Throws NullPointerException if show has not yet set dialog.
        if (dialog?.isShowing ?: throw NullPointerException()) {
            Logger.info(TAG, "hide from:$from")
            dialog?.dismissAllowingStateLoss()
        }
    }

}
