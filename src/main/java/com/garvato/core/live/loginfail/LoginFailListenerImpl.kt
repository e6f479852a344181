/*
 * Handles a login failure in a live room by showing an OK dialog with the error text. Pressing OK
 * leaves the channel and finishes the room's activity, but only while that activity is still
 * valid.
 */
package com.garvato.core.live.loginfail

import com.duowan.mobile.basemedia.watchlive.activity.IViewingRoom
import com.duowan.mobile.basemedia.watchlive.template.ChannelParam
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.plugin.main.events.LoginFailEvent
import com.yy.mobile.ui.utils.ActivityUtils
import com.yy.mobile.ui.utils.dialog.OkDialog
import com.yy.mobile.ui.utils.dialog.OkListener
import com.garvato.core.CoreFactory
import com.garvato.core.basechannel.BaseChannelCore

@DartsRegister(dependent = LoginFailListener::class)
class LoginFailListenerImpl : LoginFailListener {
    /**
     * 直播间登陆失败
     */
    override fun onLoginFailInLiveRoom(liveRoom: IViewingRoom<ChannelParam>, event: LoginFailEvent) {
        val errorMessage = event.err.message
        // A null or empty error message falls back to a fixed prompt telling the user the login
        // state has expired and to log in again.
        liveRoom.dialogManager.showDialog(OkDialog((if (errorMessage.isNullOrEmpty()) "你的账号登录态已失效，请重新登录" else errorMessage), false, LoginFailDialogCallback(liveRoom)))
    }


    /**
     * 直播间登录失败：点击确认按钮回调
     */
    private class LoginFailDialogCallback(private val liveRoom: IViewingRoom<ChannelParam>) : OkListener{
        override fun onOk() {
            // When the activity is no longer valid, pressing OK does nothing: the channel is not
            // left and finish is not called.
            if (ActivityUtils.isActivityValid(liveRoom.activity)) {
                (CoreFactory.getCore(BaseChannelCore::class.java) as BaseChannelCore).leaveChannel()
                liveRoom.activity.finish()
            }
        }
    }
}
