/*
 * Wraps an IViewingRoom, delegating every room call to parent, and reacts to channel bus events:
 * channel type and info changes, join success, leave, kicks of this user or other users, join
 * errors and template config changes. ViewingRoomChannelBroadcastProxyEventBinder subscribes to
 * the events in onEventBind and calls the matching handler here. onEventUnBind releases the binder
 * and drops queued state. Most handlers show a dialog through the wrapped room. The user's choice
 * then leaves the channel, finishes the activity, retries the join or swaps to the next channel.
 * pendingKickoffs and lastJoinTime are the state shared between handlers.
 */
package com.yy.mobile.ui.ylink

import android.annotation.SuppressLint
import android.os.Build

import androidx.fragment.app.FragmentActivity

import com.duowan.mobile.basemedia.watchlive.activity.IViewingRoom
import com.duowan.mobile.basemedia.watchlive.template.ChannelParam
import com.duowan.mobile.entlive.events.CallbackHolderEvent
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.components.support.RxFragmentActivity
import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.flavor.SpdtProperty
import com.teldafen.mobile.spdt.annotation.Flavor193VvAlt
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.EventBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.channel.core.ChannelInterceptor
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.hiido.HiidoReportForwarder
import com.yy.mobile.liveapi.chatemotion.uicore.ChatInputView
import com.yy.mobile.plugin.main.events.ChannelChangeEvent2
import com.yy.mobile.plugin.main.events.ChannelCreateResult
import com.yy.mobile.plugin.main.events.ChannelInfoEvent
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent
import com.yy.mobile.plugin.main.events.ChannelInfoUpdateEvent
import com.yy.mobile.plugin.main.events.ChannelJoinResult
import com.yy.mobile.plugin.main.events.ChannelKickEvent
import com.yy.mobile.plugin.main.events.ChannelReasonEvent
import com.yy.mobile.plugin.main.events.ChannelTypeChangeEvent
import com.yy.mobile.plugin.main.events.ChannelUpdateResult
import com.yy.mobile.plugin.main.events.KickoffInfoEvent
import com.yy.mobile.plugin.main.events.UserInfoLoadResult
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.utils.dialog.DialogLinkManager
import com.yy.mobile.ui.utils.dialog.OkCancelColorDialog
import com.yy.mobile.ui.utils.dialog.OkCancelListener
import com.yy.mobile.ui.utils.dialog.OkDialog
import com.yy.mobile.ui.utils.dialog.OkListener
import com.yy.mobile.ui.dialog.DialogHelper
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.yy.mobile.yyapi.config.PlanBConfig
import com.garvato.core.CoreFactory
import com.garvato.core.CoreManagerBase
import com.garvato.core.CoreManagerBase.getChannelLinkCore
import com.garvato.core.CoreManagerBase.getCore
import com.garvato.core.CoreManagerBase.getUserCore
import com.garvato.core.basechannel.BaseChannelCore
import com.garvato.core.channel.ChannelState
import com.garvato.core.channel.OtherUserCurrentChannelKickoffInfo
import com.garvato.core.pluginsconfig.PluginConfigManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.util.HashMap
import java.util.TreeMap

import kotlin.properties.ReadOnlyProperty

/**
 * 代理 IViewingRoom，处理频道相关的广播事件
 */
class ViewingRoomChannelBroadcastProxy(private val parent: IViewingRoom<ChannelParam>) : IViewingRoom<ChannelParam> by (parent), EventCompat {

    /**
     * Kick notices for other users whose info was not cached, keyed by uid, so a second kick for
     * the same uid replaces the first. onOtherUserCurrentChannelKickoff fills it and
     * onRequestDetailUserInfo drains it. Join success, leave and unbind empty it.
     */
    private var pendingKickoffs = TreeMap<Long, OtherUserCurrentChannelKickoffInfo>()
    /**
     * Created on the first bind and reused by every later bind.
     */
    private var eventBinder: EventBinder<ViewingRoomChannelBroadcastProxy>? = null
    /**
     * Wall-clock millis of the last join, or of a bind made while already in a channel; 0 until
     * either happens. leaveCurrentChannel subtracts it from the leave time.
     */
    private var lastJoinTime: Long = 0
    /**
     * Null under the Flavor193VvAlt flavor, which makes onJoinSuc a no-op there.
     */
    private val joinSucHelper = if (ServiceLocator.currentFlavor() is Flavor193VvAlt) null else NetworkWarningManager()
    /**
     * templateFilter below is read through this SpdtProperty delegate each time it is used.
     */
    private val templateFilterProperty: ReadOnlyProperty<Any, SpdtTemplateFilter> = SpdtProperty(SpdtTemplateFilter::class.java)
    private val templateFilter by templateFilterProperty

    companion object {
        const val TAG = "ViewingRoomChannelBroadcastProxy"
    }

    /**
     * The binder must be bound before any handler here fires.
     */
    override fun onEventBind() {
        if (eventBinder == null) {
            eventBinder = ViewingRoomChannelBroadcastProxyEventBinder()
        }
        eventBinder?.bindEvent(this)

        // When binding mid-channel, the join event may already be past, so the stay time is
        // measured from the bind instead of from 0.
        if (CoreManagerBase.getChannelLinkCore().channelState == ChannelState.In_Channel) {
            lastJoinTime = System.currentTimeMillis()
        }
    }

    /**
     * Clearing the queue keeps kick notices from an earlier binding from being sent after a later
     * bind.
     */
    override fun onEventUnBind() {
        eventBinder?.unBindEvent()
        pendingKickoffs.clear()
    }


    /**
     * Rebuilds the scene from the event's template id, top sid and sub sid and applies it to the
     * root view. Errors are only logged. The subscription is not kept, so unbinding does not
     * cancel it.
     */
    @SuppressLint("CheckResult")
    @BusEvent
    fun onCurrentChannelTypeChange(busEventArgs: ChannelTypeChangeEvent) {
        val channelInfo = busEventArgs.getInfo()
        MLog.info(TAG, "onCurrentChannelTypeChange called with: busEventArgs info = $channelInfo")
        updateChannelInfo(channelInfo.templateid, channelInfo.topSid, channelInfo.subSid).subscribe (
                Consumer {
                    applySceneToRoot(it)
                },
                RxUtils.errorConsumer(TAG, "updateChannelInfo error")
        )
    }

    /**
     * Like onCurrentChannelTypeChange, but the template id comes from the channel link core rather
     * than the event. A null info is ignored.
     */
    @SuppressLint("CheckResult")
    @BusEvent
    fun onChannelTuoRenChanged(busEventArgs: ChannelInfoUpdateEvent) {
        val entChannelInfo = busEventArgs.getInfo()

        MLog.info(TAG, "onChannelTuoRenChanged channelInfo = $entChannelInfo")
        if (entChannelInfo != null) {
            updateChannelInfo(getChannelLinkCore().getTemplateId(),entChannelInfo.topSid,entChannelInfo.subSid)
                    .subscribe(
                            Consumer {  applySceneToRoot(it)},
                            RxUtils.errorConsumer(TAG,"updateChannelInfo error")
                    )
        }

    }


    /**
     * Kicks queued for the previous channel are dropped before the join time is reset and the
     * network warning check runs.
     */
    @SuppressLint("CheckResult")
    @BusEvent(sync = true)
    fun onJoinChannelSuccess(busEventArgs: ChannelInfoLoadEvent) {
        MLog.info(TAG, "onJoinChannelSuccess channelInfo = " + busEventArgs.info)
        if (pendingKickoffs.size > 0) {
            pendingKickoffs.clear()
        }
        lastJoinTime = System.currentTimeMillis()

        onJoinSuc()

    }

    /**
     * Runs on leave: drops queued kicks, tells the biz tracker, and reports how long the user
     * stayed.
     */
    @BusEvent(sync = true)
    fun leaveCurrentChannel(busEventArgs: ChannelInfoEvent) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[leaveCurrentChannel]")
        }
        pendingKickoffs.clear()

        val channelInfo = busEventArgs.getInfo()

        ChannelUtils.ChannelBizTracker.onCurrentChannelLeaved(channelInfo)

        val map = HashMap<String?, String?>()

        // Example: joined at 2000 ms and left at 5000 ms reports "3000" under key1. With no join
        // seen, the full current time is reported.
        val leftTime = System.currentTimeMillis() - lastJoinTime
        map["key1"] = leftTime.toString()
        HiidoReportForwarder.onReport(LoginUtil.getUid(),"11111", "0000", map)

    }

    /**
     * Acts only while in a channel and when toSubSid is -1 or 0. With cached user info, it sends a
     * notice naming the user for kickType 0, 1 or 2; other kick types send nothing. Without cached
     * info, the kick is queued and a detail request is made. onRequestDetailUserInfo finishes the
     * job when the result arrives.
     */
    @BusEvent(sync = true)
    fun onOtherUserCurrentChannelKickoff(busEventArgs: KickoffInfoEvent) {
        val channelKickoffInfo = busEventArgs.getChannelKickoffInfo()
        MLog.info(TAG, "[onOtherUserCurrentChannelKickoff] OtherUserCurrentChannelKickoffInfo = $channelKickoffInfo")
        if (getChannelLinkCore().channelState === ChannelState.In_Channel
                && (channelKickoffInfo.toSubSid == -1L || channelKickoffInfo.toSubSid == 0L)) {
            val userInfo = getUserCore().getCacheUserInfoByUid(channelKickoffInfo.uid)
            if (userInfo != null) {
                val nickname = userInfo.nickName
                if (channelKickoffInfo.kickType == 0) {
                    getCore(ChatInputView::class.java).sendNoticeToFair("通知：$nickname 被管理员踢出频道")
                } else if (channelKickoffInfo.kickType == 1) {
                    getCore(ChatInputView::class.java).sendNoticeToFair("通知：$nickname 被管理员封ID")
                } else if (channelKickoffInfo.kickType == 2) {
                    getCore(ChatInputView::class.java).sendNoticeToFair("通知：$nickname 被管理员封IP")
                }
            } else {
                pendingKickoffs.put(channelKickoffInfo.uid, channelKickoffInfo)
                getUserCore().requestDetailUserInfo(channelKickoffInfo.uid, false)
            }
        }
    }


    /**
     * Accepts only error-free results with non-null info, a uid above 0 and a non-empty queue.
     * Channel state and toSubSid are checked again because they may have changed while waiting.
     * The entry is removed only when those checks pass; otherwise it stays until a join, leave or
     * unbind clears the queue.
     */
    @BusEvent
    fun onRequestDetailUserInfo(busEventArgs: UserInfoLoadResult  ) {
        val uid = busEventArgs.userId
        val userInfo = busEventArgs.info
        val local = busEventArgs.isLocalData
        if (busEventArgs.error == null
                && userInfo != null && uid > 0 && pendingKickoffs.size > 0) {
            val channelKickoffInfo = pendingKickoffs[uid]
            if (channelKickoffInfo != null && getChannelLinkCore()
                            .channelState === ChannelState.In_Channel
                    && (channelKickoffInfo.toSubSid == -1L || channelKickoffInfo.toSubSid == 0L)) {

                val nickname = userInfo.nickName
                if (channelKickoffInfo.kickType == 0) {
                    getCore(ChatInputView::class.java).sendNoticeToFair("通知：" + nickname + " 被管理员踢出频道")
                } else if (channelKickoffInfo.kickType == 1) {
                    getCore(ChatInputView::class.java).sendNoticeToFair("通知：" + nickname + " 被管理员封ID")
                } else if (channelKickoffInfo.kickType == 2) {
                    getCore(ChatInputView::class.java).sendNoticeToFair("通知：" + nickname + " 被管理员封IP")
                }
                pendingKickoffs.remove(uid)
            }
        }
    }


    /**
     * 频道信息更新时，若模板被过滤则退出频道并弹出无频道提示.
     */
    @SuppressLint("CheckResult")
    @BusEvent(sync = true)
    fun onUpdateCurrentChannelInfo(args: ChannelChangeEvent2) {
        MLog.info(TAG, "[onUpdateCurrentChannelInfo] ${args.channelInfo}")

        // Stays null when the event has no channel info or no plugin matches; null is turned into
        // an empty string before the filter call.
        var templateId : String? = null

        val channelInfo = args.channelInfo

        if (channelInfo != null) {
            val plugin = PluginConfigManager.getInstance().getPlugin(channelInfo.templateid, channelInfo.topSid, channelInfo.subSid)
            templateId = plugin?.plugin

            MLog.info(TAG, "originTemplateId = ${channelInfo.templateid}, templateId = $templateId")

        }

        // When the filter returns true, the channel is left at once. Until the user presses OK,
        // any ChannelInfoLoadEvent triggers LeaveChannelConsumer, so a join that completes in
        // between is left again. The subscription ends on activity DESTROY or on OK, and OK then
        // swaps to the next channel. The activity is cast to RxFragmentActivity here.
        if(templateFilter.templateFilter(templateId ?: "")){
            MLog.info(TAG, "templateFilter: templateId = $templateId| result: is true")
            getChannelLinkCore().leaveChannel()

            val rxEvent = EventBus.getDefault().register(ChannelInfoLoadEvent::class.java)

            val disposable = rxEvent.compose((getActivity() as RxFragmentActivity).bindUntilEvent<ChannelInfoLoadEvent>(ActivityEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe (LeaveChannelConsumer )
            getDialogManager().showDialog(OkDialog(getActivity().getString(R.string.str_no_channel_error), false, object : OkListener {
                override fun onOk() {
                    if (checkActivityValid()) {
                        disposable.dispose()

                        autoSwapToNextChannel()
                    }
                }
            }))
        }
    }

    /**
     * Ignored when the activity is finishing or gone. Otherwise it shows the parsed error, and OK
     * leaves the channel and finishes the activity.
     */
    @BusEvent(sync = true)
    fun onRequestJoinChannelTimeout(busEventArgs: ChannelUpdateResult) {
        val channelInfo = busEventArgs.channelInfo
        val error = busEventArgs.error

        MLog.info(TAG, "onRequestJoinChannelTimeout parseJoinError code = " + error.code)

        if (!checkActivityValid()) {
            MLog.info(TAG, " onRequestJoinChannelTimeout not isResumed")
            return
        }

        getDialogManager().showDialog(OkDialog(ChannelUtils.parseJoinError(getActivity(), error.code), false, object : OkListener {
            override fun onOk() {
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "onRequestJoinChannelTimeout onOK")
                }
                leaveChannel()
                if (checkActivityValid()) {
                    getActivity().finish()
                }
            }
        }))
    }

    /**
     * Ignored when the activity is finishing or gone.
     */
    @BusEvent(sync = true)
    fun onRequestJoinChannelError(busEventArgs: ChannelJoinResult ) {
        val channelInfo = busEventArgs.channelInfo
        val error = busEventArgs.error
        MLog.info(TAG, "onRequestJoinChannelError parseJoinError code = " + error.code)

        if (!checkActivityValid()) {
            MLog.info(TAG, " onRequestJoinChannelError channel not checkActivityValid")
            return
        }

        // Codes 6, 401 and 405 lead to a password prompt, shown only while the
        // LiveTemplateActivity is resumed. The current attempt is left first. Confirm rejoins with
        // the typed password, a null one becoming empty; cancel finishes the activity. Every other
        // code goes to the join-failed dialog.
        if (error.code == 6 || error.code == 401 || error.code == 405) {
            MLog.info(TAG, " onRequestJoinChannelError parseJoinError SUB_Channel_Join_NoChannel = " + error.code)

            if (!(getActivity() as LiveTemplateActivity).isResume) {
                MLog.info(TAG, "onRequestJoinChannelError  not isResumed")
                return
            }

            leaveChannel()

            getDialogManager().showInputDialog(getActivity().getString(R.string.str_user_need_passwd), false, true, true,
                    object : DialogLinkManager.InputDialogListener {
                        override fun confirm(password: String?): Boolean {
                            joinChannel(password ?: "", getChannelLinkCore().getExtendInfo())
                            return true
                        }

                        override fun onExit() {}

                        override fun cancel() {
                            if (checkActivityValid()) {
                                getActivity().finish()
                            }
                        }
                    })
        } else {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "[dev_ming] 进入频道失败，非输入密码的情况 " + "")
            }

            showJoinChannelFailedDialogByStr(ChannelUtils.parseJoinError(BasicConfig.getInstance().appContext, error.code))
        }
    }

    /**
     * Shows a notice that another client of this user took over; OK finishes the activity if it is
     * still valid.
     */
    @BusEvent(sync = true)
    fun onCurrentMultiKickNotify(busEventArgs: ChannelReasonEvent ) {
        MLog.info(TAG, "onCurrentMultiKickNotify() called")
        getCore(DialogHelper::class.java).showOkDialog((getActivity() as FragmentActivity).getSupportFragmentManager(), "", getActivity().getString(R.string.str_kicked_by_other_client), object : OkListener {
            override fun onOk() {
                if (checkActivityValid()) {
                    getActivity().finish()
                }
            }
        })
    }

    /**
     * Asks whether to take the channel back from another client of this user.
     */
    @BusEvent(sync = true)
    fun onCurrentMultiKick(busEventArgs: ChannelKickEvent ) {

        val kick = busEventArgs.getKick()

        val dialogHelper = getCore(DialogHelper::class.java)
        dialogHelper.showOkCancelDialog((getActivity() as FragmentActivity).getSupportFragmentManager(), "",
                getActivity().getString(R.string.str_kick_other_client), "确定", "取消", false, false, object : OkCancelListener {
            override fun onOk() {
                val sid = getSid()
                val ssid = getSSid()
                MLog.info(TAG, "onCurrentMultiKick sid = $sid; subsid = $ssid; kick.sid = " + kick.getTopSid())
                // With no current top sid, the kick's top sid is adopted with sub sid 0 before
                // rejoining. Example: sid 0 and kick top sid 123 rejoin 123/0.
                if (getSid() == 0L) {

                    getChannelBaseParam().updateSidAndSSid(kick.getTopSid(),0L)

                }
                //重新加入频道
                CoreFactory.getCore(BaseChannelCore::class.java).joinChannelByKickMulti(getSid(), getSSid(), kick, getTemplateId(), getChannelLinkCore().getExtendInfo())
            }

            // Declining finishes the activity if it is still valid.
            override fun onCancel() {
                MLog.info(TAG, "onCurrentMultiKick onCancel")
                //finish activity
                if (checkActivityValid()) {
                    getActivity().finish()
                }
            }
        })
    }

    @BusEvent(sync = true)
    fun onCurrentChannelKickoff(busEventArgs: CallbackHolderEvent ) {
        val et = busEventArgs.getEt()
        // Only kicks whose ssid is -1 or 0 show the failed dialog; other ssids are ignored.
        if (et.ssid == -1L || et.ssid == 0L) {
            val kickString = ChannelUtils.parseKickoffString(et.kickType, getActivity(), et.reason)
            showJoinChannelFailedDialogByStr(kickString)
        }
    }

    @BusEvent(sync = true)
    fun onRequestJoinChannelNoChannel(busEventArgs: ChannelCreateResult) {
        val channelInfo = busEventArgs.channelInfo
        val error = busEventArgs.error
        MLog.info(TAG, "onRequestJoinChannelNoChannel parseJoinError Channel_Join_NoChannel = " + error.code)
        showJoinChannelFailedDialogByStr(ChannelUtils.parseJoinError(BasicConfig.getInstance().appContext, error.code))
    }

    /**
     * isToPlanB applies the "default" scene; otherwise "force_old".
     */
    @BusEvent()
    fun onChangeEntTemplateArgs(args: PlanBConfig) {
        if (args.isToPlanB) {
            applySceneToRoot("default")
        } else {
            applySceneToRoot("force_old")
        }
    }

     /**
      * Shared exit used by the error and password dialogs.
      */
     internal fun leaveChannel() {
        getChannelLinkCore().leaveChannel()

    }

    /**
     * 用户主动申请加入频道
     * @param password 频道密码
     */
    private fun joinChannel(password: String, extendInfo: HashMap<String,String>) {

        // A zero top or sub sid skips the join, so a password is never sent for an unknown
        // channel.
        if (getSid() == 0L || getSSid() == 0L) {
            MLog.error(TAG, "dev_hong joinChannel null return");
            return
        }

        MLog.info(TAG, "joinChannel sid = %d , ssid = %d", getSid() , getSSid() )
        getChannelLinkCore().joinChannel(getSid(), getSSid(), password, getTemplateId(), extendInfo);
    }



    /**
     * Offers two actions: swap to the next channel, or notify SpdtSpecialAction, leave and finish.
     * If a ChannelInterceptor core exists and its isInterceptShowNoticeDialog returns true for
     * these actions, the default dialog is skipped; otherwise an OkCancelColorDialog wires OK and
     * cancel to the same two functions.
     */
    private fun showJoinChannelFailedDialogByStr(errorStr: String) {
        fun autoSlideFunc() {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "自动上滑到下个直播间")
            }
            autoSwapToNextChannel()
        }
        fun returnToFirstPage(){
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "onRequestJoinChannelTimeout onCancel")
            }
            ServiceLocator.of(SpdtSpecialAction::class.java).notifyAtLeaveChannel()
            leaveChannel()
            if (checkActivityValid()) {
                getActivity().finish()
            }
        }
        MLog.info(TAG, "进频道失败：$errorStr")
        val corePro = CoreManagerBase.getCore(ChannelInterceptor::class.java)
        if (corePro != null && (corePro.isInterceptShowNoticeDialog(message = errorStr, positiveButtonText = "随便看看", negativeButtonText = "回到首页",
                        onPositiveButtonClick = ::autoSlideFunc, onNegativeButtonClick = ::returnToFirstPage, gravity = 17, fragmentManager = getRoot().fragmentManager)))
            return
        getDialogManager().showDialog(OkCancelColorDialog(errorStr, "随便看看", "回到首页", false, object: OkCancelListener{
            override fun onCancel() {
                returnToFirstPage()
            }

            override fun onOk() {
                autoSlideFunc()
            }

        }))
    }

    /**
     * Hands NetworkWarningManager an exit callback that notifies SpdtSpecialAction, leaves the
     * channel and finishes the activity if it is still valid. When the callback runs is up to the
     * helper.
     */
    private fun onJoinSuc() {
        joinSucHelper?.onJoinSuc(getActivity() as LiveTemplateActivity) {
            ServiceLocator.of(SpdtSpecialAction::class.java).notifyAtLeaveChannel()
            getChannelLinkCore().leaveChannel()
            if (this.checkActivityValid()) {
                getActivity().finish()
            }
        }
    }

    /**
     * False when there is no activity, or it is finishing, or it is destroyed. isDestroyed is only
     * checked on API 17 and above, where Activity provides it.
     */
    internal fun checkActivityValid(): Boolean {
        return !(getActivity() == null || getActivity().isFinishing || (Build.VERSION.SDK_INT >= 17 && getActivity().isDestroyed))
    }

    /**
     * Stateless singleton used only by onUpdateCurrentChannelInfo: each ChannelInfoLoadEvent it
     * receives leaves the channel.
     */
    private object LeaveChannelConsumer : Consumer<ChannelInfoLoadEvent> {
        override fun accept(t: ChannelInfoLoadEvent) {
                getChannelLinkCore().leaveChannel()
        }
    }

}
