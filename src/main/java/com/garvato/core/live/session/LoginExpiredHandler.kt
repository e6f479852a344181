/*
 * Handles an expired login in a live room by showing a notice dialog. Confirming the dialog leaves
 * the channel and finishes the room's activity. The class is registered as the
 * LoginExpiredListener implementation.
 */
package com.garvato.core.live.session

import com.duowan.mobile.basemedia.watchlive.activity.IViewingRoom
import com.duowan.mobile.basemedia.watchlive.template.ChannelParam
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.plugin.main.events.LoginFailEvent
import com.yy.mobile.ui.utils.ActivityUtils
import com.yy.mobile.ui.utils.dialog.DialogOkListener
import com.yy.mobile.ui.utils.dialog.NoticeDialog
import com.garvato.core.basechannel.ChannelApi
import com.garvato.core.CoreFactory

/**
 * 登录过期处理器
 */
@DartsRegister(dependent = LoginExpiredListener::class)
class LoginExpiredHandler : LoginExpiredListener {

    override fun onLoginExpired(liveRoom: IViewingRoom<ChannelParam>, event: LoginFailEvent) {
        val message = event.error.message
        // Falls back to the default text when the event's error message is null or empty.
        val errorMessage = if (message.isNullOrEmpty()) "你的账号登录态已失效，请重新登录" else message
        liveRoom.dialogManager.showDialog(
            NoticeDialog(
                errorMessage,
                false,
                LeaveRoomListener(liveRoom)
            )
        )
    }

    /**
     * Holds the room so the dialog's confirm action can reach its activity later.
     */
    private class LeaveRoomListener(private val room: IViewingRoom<ChannelParam>) : DialogOkListener {

        override fun onOk() {
            // If the activity is no longer valid, the tap does nothing: the channel is not left
            // and nothing is finished.
            if (ActivityUtils.isActivityValid(room.activity)) {
                CoreFactory.getCore(ChannelApi::class.java).leaveChannel()
                room.activity.finish()
            }
        }
    }
}
