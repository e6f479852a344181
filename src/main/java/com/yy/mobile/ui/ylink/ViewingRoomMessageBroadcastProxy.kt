/*
 * Handles live-room broadcast events for a viewing room and forwards every IViewingRoom member,
 * such as activity and dialogManager, to the wrapped parent. onEventBind attaches the generated
 * event binder, which subscribes to the buses and calls the @BusEvent methods here, and
 * onEventUnBind releases it. The handlers react to red packets, login failure, network changes,
 * mic-queue removal, phone-binding prompts and the activity-finish signal, mostly by showing UI on
 * the parent's activity. The red-packet and network handlers check checkActivityValid first, and
 * the mic-queue toasts use the application context.
 */
package com.yy.mobile.ui.ylink

import android.os.Build

import androidx.fragment.app.FragmentActivity

import com.duowan.mobile.basemedia.watchlive.activity.IViewingRoom
import com.duowan.mobile.basemedia.watchlive.template.ChannelParam
import com.duowan.mobile.entlive.events.LiveActivityFinishEventArgs
import com.duowan.mobile.entlive.events.ShowBindPhoneDialogEventArgs
import com.example.configcenter.Publess
import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.spdt.annotation.Flavor193VvAlt
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.plugin.main.events.ConnectivityChangeEvent
import com.yy.mobile.plugin.main.events.LoginFailEvent
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.redpacket.newuserpacket.LiveRedPacketComponent
import com.yy.mobile.ui.utils.ToastUtil
import com.yy.mobile.ui.utils.dialog.DialogLinkManager
import com.yy.mobile.ui.utils.dialog.FeedbackCenterListener
import com.yy.mobile.ui.utils.dialog.MobileLiveFeedback
import com.yy.mobile.ui.utils.dialog.OkCancelFeedbackDialog
import com.yy.mobile.ui.widget.toast.Toast
import com.yy.mobile.util.log.MLog
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.BaseApi
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi
import com.garvato.core.CoreManagerBase
import com.garvato.core.basechannel.data.SidPair
import com.garvato.core.config.model.MobileLiveConfigData
import com.garvato.core.live.loginfail.LoginFailListener
import com.garvato.core.redpacket.newuserpacket.result.NewUserPacketResult
import com.garvato.core.utils.IConnectivityCore

class ViewingRoomMessageBroadcastProxy(private val parent: IViewingRoom<ChannelParam>) :

    IViewingRoom<ChannelParam> by parent, EventCompat {

    /**
     * Created on the first bind and reused after that; it is null until onEventBind runs, so
     * unbinding before then does nothing.
     */
    private var eventBinder: `ViewingRoomMessageBroadcastProxy$$EventBinder`? = null

    @BusEvent
    fun onReceiveLiveRedPacket(newUserPacketResult: NewUserPacketResult?) {
        // Drops the packet when no result arrived or when the activity is gone, finishing or
        // destroyed; the activity must also be a FragmentActivity for the cast below.
        if (!checkActivityValid() || newUserPacketResult == null) {
            return
        }
        LiveRedPacketComponent.showNewinstance(
            activity as FragmentActivity,
            newUserPacketResult
        )
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1)
    fun liveActivityFinshEventArgs(eventArgs: LiveActivityFinishEventArgs) {
        activity?.finish()
    }

    @BusEvent
    fun onLoginFail(args: LoginFailEvent) {
        MLog.info(TAG, "[onLoginFail] args = $args")
        // If no LoginFailListener core is returned, the event is only logged; otherwise this proxy
        // is passed on as the viewing room.
        val navigationUtil = CoreManagerBase.getCore(
            LoginFailListener::class.java
        )
        navigationUtil?.onLoginFailInLiveRoom(
            this,
            args
        )
    }

    @BusEvent
    fun onConnectivityChange(busEventArgs: ConnectivityChangeEvent) {
        // The whole check, including the log, is skipped for the Flavor193VvAlt flavor.
        if (ServiceLocator.currentFlavor() is Flavor193VvAlt) return
        val previousState = busEventArgs.previousState
        val currentState = busEventArgs.currentState
        MLog.info(
            TAG,
            "checkNetWorkStatus: previousState = %s, currentState = %s",
            previousState,
            currentState
        )
        // Toasts only on a switch onto mobile data from Wi-Fi or from no network: Wi-Fi to mobile
        // shows it, while mobile to mobile or mobile to Wi-Fi does not.
        if ((previousState == IConnectivityCore.ConnectivityState.ConnectedViaWifi ||
                    previousState == IConnectivityCore.ConnectivityState.NetworkUnavailable) &&
            currentState == IConnectivityCore.ConnectivityState.ConnectedViaMobile
        ) {
            if (checkActivityValid()) {
                ToastUtil.showToast(R.string.not_wifi_hit)
            }
        }
    }

    @BusEvent(sync = true)
    fun channelMicStateMicKickLeave(busEventArgs: SidPair) {
        // Picks one of two fixed toast texts by whether the event's topSid equals the logged-in
        // uid; the application context lets this run without a live activity.
        if (busEventArgs.topSid == LoginUtil.getUid()) {
            Toast.makeText(BasicConfig.getInstance().appContext, "操作成功", Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(BasicConfig.getInstance().appContext, "你已被主播移除麦序", Toast.LENGTH_LONG).show()
        }


    }

    @BusEvent
    fun recShowBindPhoneDialog(args: ShowBindPhoneDialogEventArgs) {
        // Expects the activity to be present, since each string lookup and the navigation call
        // read it; whether the feedback option shows follows the config's showFeedback value when
        // the dialog is built.
        dialogManager.showDialog(
            OkCancelFeedbackDialog(
                activity!!.getString(R.string.mobile_live_bind_tip),
                activity!!.getString(R.string.mobile_live_bind_tip_ok),
                0,
                activity!!.getString(R.string.mobile_live_bind_tip_cancel),
                0,
                true,
                false,
                object : DialogLinkManager.OkCancelDialogListener {
                    override fun onOk() {
                        // Asserts that the NavigationUtilApi is registered and opens the
                        // phone-binding screen from the current activity.
                        val api: BaseApi? = CoreApiManager.getInstance().getApi(NavigationUtilApi::class.java)
                        (api!! as NavigationUtilApi).toBindPhoneNumberActivity(
                            activity,
                            false
                        )
                    }

                    override fun onCancel() {}
                },
                object : FeedbackCenterListener {
                    override fun gotoFeedbackServerCenter() {
                        MobileLiveFeedback.gotoFeedbackServerCenter(
                            activity,
                            1,
                            1
                        )
                    }
                },
                (Publess.of(MobileLiveConfigData::class.java).data as MobileLiveConfigData).showFeedback
            )
        )
    }

    private fun checkActivityValid(): Boolean {
        // isDestroyed exists only from API 17, so older devices are judged by the null and
        // isFinishing checks alone.
        return activity != null && !activity!!.isFinishing &&
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity!!.isDestroyed)
    }


    override fun onEventBind() {
        if (eventBinder == null) {
            eventBinder =
                `ViewingRoomMessageBroadcastProxy$$EventBinder`()
        }
        // While the proxy is bound, a repeat call does no harm, because the binder's own flag
        // keeps it from subscribing twice.
        eventBinder?.bindEvent(this)

    }

    override fun onEventUnBind() {
        eventBinder?.unBindEvent()
    }

    companion object {
        const val TAG = "LiveViewingRoomProxy"
    }

}
