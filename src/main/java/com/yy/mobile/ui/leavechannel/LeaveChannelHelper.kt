/*
 * Decides whether leaving a channel should first show a follow prompt for the current anchor, and
 * leaves directly when it should not. onInit records the anchor uid, registers event bus listeners
 * and, when already in a channel, runs the join handling at once. The listeners keep anchorUid,
 * joinTime and hasSubscibeAnchor current. onLeaveChannel reads that state to either show
 * LeaveChannelTipComponent or leave the channel and finish the activity. onInit must run before
 * onLeaveChannel for the state to be filled, and onUnInit disposes every subscription.
 */
package com.yy.mobile.ui.leavechannel

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.yy.mobile.EventBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.channel.core.ChannelInterceptor
import com.yy.mobile.liveapi.privatechat.model.PrivateChatUid
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent
import com.yy.mobile.plugin.main.events.SubscribeResult
import com.yy.mobile.plugin.main.events.SubscribeState
import com.yy.mobile.plugin.main.events.TopUidChangeEvent
import com.yy.mobile.plugin.main.events.UserIdEvent
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore
import com.yy.mobile.ui.utils.ActivityUtils
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreFactory
import com.garvato.core.CoreManager
import com.garvato.core.channel.ChannelInfo
import com.garvato.core.channel.ChannelState
import com.garvato.core.channelofficialInfo.ChannelOfficialInfoCore
import com.garvato.core.subscribe.SubscribeApi

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * 退出频道判断是否需要弹出退出提示
 */
open class LeaveChannelHelper {
    /**
     * Pending subscription query. It is replaced by each checkHasSubscribe call and disposed when
     * a confirmed subscribe or unsubscribe result arrives, so a late query result cannot overwrite
     * that state.
     */
    private var querySubscribeDisposable: Disposable? = null

    companion object {
        private val TAG = "LeaveChannelHelper"

        /**
         * Fallback anchor uid when the channel core is unavailable; every check treats a uid of 0
         * or less as having no anchor.
         */
        private val DEFAULT_ID = 0
    }
    /**
     * Time in ms when a non-official channel was joined; it stays 0 for official channels, which
     * makes shouldShowLeaveTip return false.
     */
    private var joinTime = 0L
    private var hasSubscibeAnchor: Boolean = false
    private var anchorUid: Long = 0
    private val disposables = CompositeDisposable()

    fun onInit() {
        // Seeds the anchor before the listeners are registered, so the first result events are
        // compared against a real uid.
        anchorUid = CoreManager.getChannelLinkCore()?.currentTopMicId ?: DEFAULT_ID.toLong()
        registJoinChannelEvent()
        registSubscribeResultEvent()
        registUnSubscibeResultEvent()
        registLoginSucceedEvent()
        registerMicUpdateEvent()
        registerAnchorInfoEvent()

        // Covers a helper created after the join, when the channel load event has already passed.
        if (CoreManager.getChannelLinkCore()?.channelState == ChannelState.In_Channel) {
            onJoinChannelSuccess(CoreManager.getChannelLinkCore()?.currentChannelInfo)
        }
    }

    private fun registJoinChannelEvent() {
        disposables.add(EventBus.getDefault().register(ChannelInfoLoadEvent::class.java)
                .subscribe(Consumer<ChannelInfoLoadEvent> { channelInfoLoadEvent -> onJoinChannelSuccess(channelInfoLoadEvent.info) }
                        , Consumer<Throwable> { e -> MLog.error(TAG, "registJoinChannelEvent error:", e) }))
    }

    private fun registSubscribeResultEvent() {
        disposables.add(EventBus.getDefault().register(SubscribeResult::class.java)
                .subscribe(Consumer<SubscribeResult> { subscribeResult ->
                    if (subscribeResult.anchorUid != getAnchorId()) return@Consumer
                    // Only a successful result for the current anchor changes the flag, and the
                    // pending query is dropped so it cannot revert it.
                    if (subscribeResult.success) {
                        RxUtils.dispose(this.querySubscribeDisposable)
                        MLog.info(TAG, "subscribe Success")
                        setSubscribed(true)
                    }
                }, Consumer<Throwable> { e ->
                    MLog.error(TAG, "registSubscribeResultEvent error:", e)
                })
        )
    }

    private fun registUnSubscibeResultEvent() {
        disposables.add(EventBus.getDefault().register(SubscribeState::class.java)
                .subscribe(Consumer<SubscribeState> { subscribeState ->
                    if (subscribeState.anchorUid != getAnchorId()) return@Consumer
                    // Mirrors the subscribe listener: a successful unsubscribe of the current
                    // anchor clears the flag and drops the pending query.
                    if (subscribeState.success) {
                        RxUtils.dispose(querySubscribeDisposable)
                        MLog.info(TAG, "unSubscribe Success")
                        setSubscribed(false)
                    }
                }, RxUtils.errorConsumer(TAG)))
    }

    /**
     * checkHasSubscribe needs a logged-in user, so the query is repeated once a user id arrives.
     */
    private fun registLoginSucceedEvent() {
        disposables.add(EventBus.getDefault().register(UserIdEvent::class.java)
                .subscribe(Consumer<UserIdEvent> {
                    MLog.info(TAG, "onLoginSuccess checkHasSubscribe")
                    checkHasSubscribe()
                }, RxUtils.errorConsumer(TAG))
        )
    }

    /**
     * A new top mic user becomes the anchor, and its subscription state is queried again.
     */
    private fun registerMicUpdateEvent() {
        disposables.add(EventBus.getDefault().register(TopUidChangeEvent::class.java)
                .subscribe(Consumer<TopUidChangeEvent> { micUpdateEvent ->
                    anchorUid = micUpdateEvent.newTopUid
                    MLog.info(TAG, "onMicUpdate: " + anchorUid + " checkHasSubscribe")
                    checkHasSubscribe()
                }, RxUtils.errorConsumer(TAG)))
    }

    /**
     * A private chat uid also replaces the anchor and triggers a new query.
     */
    private fun registerAnchorInfoEvent() {
        disposables.add(EventBus.getDefault().register(PrivateChatUid::class.java)
                .subscribe(Consumer<PrivateChatUid> {
                    anchorUid = it.uid
                    MLog.info(TAG, "onSocialAnchorInfo: " + anchorUid + " checkHasSubscribe")
                    checkHasSubscribe()
                }))
    }

    private fun onJoinChannelSuccess(channelInfo: ChannelInfo?) {
        if (channelInfo == null) {
            return
        }
        MLog.info(TAG, "onJoinChannelSuccess:" + channelInfo!!.topSid)
        // The anchor is re-read from the channel core rather than taken from channelInfo.
        anchorUid = CoreManager.getChannelLinkCore()?.currentTopMicId ?: DEFAULT_ID.toLong()
        // Example: joining an official channel sets joinTime to 0, so no tip is shown on leave.
        joinTime = if (!isOfficialChannel(channelInfo)) System.currentTimeMillis() else 0L
        checkHasSubscribe()
    }


    /**
     * Returns true when channelInfo is null or the official-info core is missing, so missing
     * information counts as official and suppresses the tip.
     */
    private fun isOfficialChannel(channelInfo: ChannelInfo?): Boolean {
        if (channelInfo != null) {
            val channelOfficialInfoCore = CoreFactory.getCore(ChannelOfficialInfoCore::class.java)
            if (channelOfficialInfoCore != null) {
                return channelOfficialInfoCore!!.isOfficialProgram(channelInfo.topSid)
            }
        }

        return true
    }

    private fun getAnchorId(): Long {
        return anchorUid
    }

    /**
     * Queries only when anchor > 0 and the user is logged in, and otherwise clears the flag. The
     * previous query is disposed first, so only the latest anchor's answer is stored. Errors are
     * only logged and leave the flag unchanged.
     */
    protected open fun checkHasSubscribe() {
        if (anchorUid > 0 && LoginUtil.isLogined()) {
            RxUtils.dispose(querySubscribeDisposable)
            val subscribeCore = CoreFactory.getCore(SubscribeApi::class.java)
            querySubscribeDisposable = subscribeCore?.querySubscribeObservable(anchorUid)?.subscribe(Consumer<Boolean> { subscribedResult ->
                MLog.info(TAG, "checkHasSubscribeAnchor " + subscribedResult)
                setSubscribed(subscribedResult)
            }, CheckSubscribeErrorConsumer)
        } else {
            hasSubscibeAnchor = false
        }
    }

    protected fun isSubscribed(): Boolean {
        return hasSubscibeAnchor
    }

    protected fun setSubscribed(result: Boolean) {
        this.hasSubscibeAnchor = result
    }

    /**
     * Does nothing for an invalid activity. Otherwise it shows the tip, or resets the brightness
     * cache to -1, leaves the channel and finishes the activity.
     */
    open fun onLeaveChannel(activity: FragmentActivity?) {
        if (!ActivityUtils.isActivityValid(activity)) {
            return
        }
        if (shouldShowLeaveTip()) {
            showLeaveTip(activity!!)
        } else {
            CoreManager.getCore(IBasicFunctionCore::class.java)?.let {
                it.setLiveRoomBrightnessCache(-1)
            }
            CoreManager.getChannelLinkCore()?.let {
                it.leaveChannel()
            }
            activity?.let { activity.finish() }

        }

    }

    /**
     * Checks run in this order: login, a positive join time strictly in the past, non-official
     * channel, then a known and unsubscribed anchor. Example: logged in, joined a non-official
     * channel earlier, anchor 123, not subscribed gives true.
     */
    protected open fun shouldShowLeaveTip(): Boolean {
        if (!LoginUtil.isLogined()) {
            MLog.info(TAG, "user is not logged in")
            return false
        }
        if (joinTime <= 0 || System.currentTimeMillis() - joinTime <= 0) {
            MLog.info(TAG, "joinchannel time not enough")
            return false
        }
        val channelInfo = CoreManager.getChannelLinkCore()?.currentChannelInfo
        if (isOfficialChannel(channelInfo)) {
            MLog.info(TAG, "current channel is not official channel")
            return false
        }
        MLog.info(TAG, "lastTopMicUid:" + anchorUid + ",hasSubscibeAnchor:" + hasSubscibeAnchor)

        return anchorUid > 0 && !isSubscribed()

    }

    /**
     * A ChannelInterceptor may take over the tip. If it is absent or returns false, the dialog is
     * shown with the anchor uid passed under ANCHOR_UID.
     */
    protected fun showLeaveTip(activity: FragmentActivity) {
        val core = CoreManager.getCore(ChannelInterceptor::class.java)
        if (core == null || !core.isInterceptShowLeaveChannelTip(getAnchorId(), activity)) {
            val component = LeaveChannelTipComponent()
            val args = Bundle()
            args.putLong(LeaveChannelTipComponent.ANCHOR_UID, getAnchorId())
            component.setArguments(args)
            val fm = activity.getSupportFragmentManager()
            if (fm != null) {
                component.show(fm, TAG)
            }
        }
    }

    /**
     * After this, no event or query updates the helper's state.
     */
    fun onUnInit() {
        RxUtils.dispose(disposables)
        RxUtils.dispose(querySubscribeDisposable)
    }

    /**
     * Query failures are only logged, so the subscription flag keeps its previous value.
     */
    private object CheckSubscribeErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            MLog.error(TAG, "checkHasSubscribeAnchor error: " + throwable.message)
        }
    }
}
