/*
 * When the audience account is online on more than one end, shows a notice in the current activity
 * that cannot be cancelled. Its only button stops the stream address display, leaves the channel
 * and finishes that activity.
 */
package com.teldafen.mobile.heytap.login

import androidx.fragment.app.FragmentActivity
import com.teldafen.mobile.heytap.core.livestream.LiveStreamAddrRequester
import com.teldafen.mobile.heytap.dialog.OPCommonDialog
import com.teldafen.mobile.magnet.core.repo.OnLineInfo
import com.yy.mobile.bizmodel.login.multi.AudienceMultiLoginChecker
import com.yy.mobile.ui.activity.GlobalActivityManager
import com.garvato.core.CoreManagerBase

class MultiLoginChecker : AudienceMultiLoginChecker() {

    override fun multiLoginAction(info: OnLineInfo) {
        // A list of one or zero items means only this end is online, so nothing is shown.
        if (info.onLineItems.size <= 1) {
            return
        }
        // Without a current FragmentActivity there is no fragment manager to show the dialog, so
        // it returns silently. An activity that is already finishing is skipped as well.
        val activity = GlobalActivityManager.getCurrentActivity() as? FragmentActivity ?: return
        if (!activity.isFinishing) {
            OPCommonDialog.newInstance(
                "温馨提示",
                "你已在其他端进入直播频道，手机端自动退出。",
                "我知道了",
                onPositiveButtonClick = {
                    LiveStreamAddrRequester.notifyShouldShow(false)
                    CoreManagerBase.getChannelLinkCore()?.leaveChannel()
                    activity.finish()
                },
                canCancel = false
            ).show(activity.supportFragmentManager, "OPCommonDialog")
        }
    }
}
