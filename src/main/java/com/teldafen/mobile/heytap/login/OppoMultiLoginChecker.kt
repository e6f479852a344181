/*
 * Shows a warning when the online info lists more than one online entry for this account. The
 * dialog has no cancel-by-back option, so its only button must be pressed. That button runs
 * LeaveChannelAction, which leaves the channel and then finishes the activity.
 */
package com.teldafen.mobile.heytap.login

import androidx.fragment.app.FragmentActivity
import com.teldafen.mobile.heytap.dialog.OPCommonDialog
import com.teldafen.mobile.magnet.core.repo.OnLineInfo
import com.yy.mobile.bizmodel.login.multi.AudienceMultiLoginChecker
import com.yy.mobile.ui.activity.GlobalActivityManager
import com.garvato.core.CoreManagerBase

/**
 * 禁止游客同一个账号两端进入直播间检查类
 */
class MultiLoginChecker : AudienceMultiLoginChecker() {

    override fun multiLoginAction(info: OnLineInfo) {
        // Zero or one entry means no other device is online, so nothing happens.
        if (info.onLineItems.size > 1) {
            val activity =
                GlobalActivityManager.getCurrentActivity() as? FragmentActivity
            // With no FragmentActivity in front, or one that is finishing, no dialog is shown and
            // the channel is not left.
            if (activity != null&&!activity.isFinishing) {
                OPCommonDialog.newInstance(
                    title = "温馨提示",
                    content = "你已在其他端进入直播频道，手机端自动退出。",
                    cancelDesc = "我知道了",
                    cancelAction = LeaveChannelAction(activity),
                    cancelable = false
                ).show(activity.supportFragmentManager, "OPCommonDialog")
            }
        }
    }

    private class LeaveChannelAction(
        private val ctx: FragmentActivity
    ) : () -> Unit {

        override fun invoke() {
            // When getChannelLinkCore returns null, only the activity is finished.
            CoreManagerBase.getChannelLinkCore()?.leaveChannel()
            ctx.finish()
        }
    }
}
