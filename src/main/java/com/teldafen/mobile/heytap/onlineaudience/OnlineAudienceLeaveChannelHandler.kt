/*
 * Leave-channel helper that never shows a leave tip, so onLeaveChannel always takes the direct
 * exit path. That path resets the brightness cache, hides the channel content, leaves the channel
 * and finishes the activity.
 */
package com.teldafen.mobile.heytap.onlineaudience

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.teldafen.mobile.heytap.R
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore
import com.yy.mobile.ui.leavechannel.LeaveChannelHelper
import com.yy.mobile.ui.utils.ActivityUtils
import com.garvato.core.CoreManagerBase

/**
 * 继承原有处理，在 shouldShowLeaveTip 方法中直接返回 false
 */
class OnlineAudienceLeaveChannelHandler : LeaveChannelHelper() {

    override fun onLeaveChannel(activity: FragmentActivity?) {
        // An invalid activity makes the call do nothing at all.
        if (!ActivityUtils.isActivityValid(activity)) {
            return
        }
        if (shouldShowLeaveTip()) {
            // Unreachable while the override below returns false.
            showLeaveTip(activity!!)
        } else {
            // 亮度缓存回到默认值
            CoreManagerBase.getCore(IBasicFunctionCore::class.java)?.setLiveRoomBrightnessCache(-1)
            // If the view is missing, the safe calls skip it; otherwise it is hidden before
            // leaving.
            activity?.findViewById<View>(R.id.channel_content).let {
                if (it?.visibility != View.GONE) it?.visibility = View.GONE
            }
            // The channel is left before the activity finishes.
            CoreManagerBase.getChannelLinkCore()?.leaveChannel()
            activity?.finish()
        }
    }

    override fun shouldShowLeaveTip(): Boolean {
        return false
    }
}
