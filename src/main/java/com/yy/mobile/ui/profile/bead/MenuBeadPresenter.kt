/*
 * Drives a side-menu bead view from event-bus traffic. Unread private-chat counts and channel
 * visibility toggle its red dot and chat tips, and a successful paid gift schedules a private
 * message from the current top-mic user. onCreate binds a ProxyEventBinder that subscribes to each
 * event type and dispatches to the handlers, and onDestroy unbinds it and cancels any pending
 * timer. The handlers share one ChatMessage, chatText: initPrivateMsg fills it on the first gift,
 * onRequestDetailUserInfo completes its nickname, and the 5-second timer in onSendPaidGift reads
 * it when it fires. Free-gift responses with a positive price and scene packet close notices reuse
 * the paid-gift path with a null event.
 */
package com.yy.mobile.ui.profile.bead

import android.text.TextUtils

import com.duowan.mobile.entlive.events.ListenerHolderEvent
import com.duowan.mobile.entlive.events.DetailInfoEvent
import com.duowan.mobile.entlive.events.PaidGiftEvent
import com.duowan.mobile.entlive.events.CountEvent2
import com.duowan.mobile.entlive.events.SwipeVerticalEvent
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventApi
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.plugin.main.events.ChannelShowEvent
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent
import com.yy.mobile.plugin.main.events.UserInfoLoadResult
import com.yy.mobile.privatechat.PrivateChatAnchorUidPref
import com.yy.mobile.liveapi.chatmsg.ChatMessage
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore
import com.yy.mobile.ui.privatechat.uicore.PrivateChatCore
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import com.garvato.core.scenepacket.ScenePacketCloseNotifyEventArgs

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class MenuBeadPresenter(menuBead: MenuBead) : EventCompat {

    /**
     * True while the chat input area is raised; private chat tips are deferred instead of shown
     * during that time.
     */
    private var chatInputSwitch = false
    private var disposable: Disposable? = null
    /**
     * Set when tips were held back by a raised chat input, so onChatInputSwitch can show them once
     * the input closes.
     */
    private var pendingChatTips = false
    /**
     * Guards initPrivateMsg, so chatText is filled from the channel only on the first successful
     * gift for this presenter.
     */
    private var firstGiftSent = false
    private var anchorHasSend = false
    private var anchorInWhiteList = false
    private var eventBinder: EventBinder<MenuBeadPresenter>? = null
    private val menuBeadView = menuBead
    /**
     * The message the delayed post sends; initPrivateMsg sets its sender and channel ids, and
     * onRequestDetailUserInfo can set its nick later.
     */
    private var chatText = ChatMessage()

    fun onCreate() {
        onEventBind()
    }

    /**
     * Unbinding first stops new events from scheduling another timer after the current one is
     * disposed.
     */
    fun onDestroy() {
        onEventUnBind()
        disposable?.dispose()
    }

    /**
     * 根据频道有无 来控制红点
     */
    @BusEvent
    fun onSwitchSlideRedDot(busEventArgs: ChannelShowEvent) {
        val switch = busEventArgs.isShow
        // The dot shows only if the activity is valid, the event says show and the necklace view
        // is visible; any failing check hides it.
        if (menuBeadView.menuContext.checkActivityValid() && switch && menuBeadView.necklaveVisble) {
            menuBeadView.showRedDot()
        } else {
            menuBeadView.hideRedDot()
        }
    }

    @BusEvent
    fun updateUnReadMessageCount(event: CountEvent2) {
        if (menuBeadView.menuContext.checkActivityValid() && event.count > 0 && menuBeadView.necklaveVisble) {
            menuBeadView.showRedDot()
            if (!chatInputSwitch) {
                menuBeadView.showPrivateChatTips()
            } else {
                pendingChatTips = true
            }
        } else {
            // Reached when the activity is invalid, the count is zero or less, or the necklace
            // view is hidden.
            menuBeadView.hideRedDot()
            CoreManagerBase.getCore(IBasicFunctionCore::class.java).removeSlideMenuRedDot(MENU_CONFIG_KEY)
        }
        // Runs whatever the branch above did, so with count 3 and a hidden necklace the key is
        // first removed and then added back.
        if (event.count > 0) {
            CoreManagerBase.getCore(IBasicFunctionCore::class.java).addSlideMenuRedDot(MENU_CONFIG_KEY)
        }
    }

    /**
     *  聊天区域弹起/收起
     */
    @BusEvent
    fun onChatInputSwitch(eventArgs: ChatInputSwitchEvent) {
        chatInputSwitch = eventArgs.chatInputSwitch
        // Tips deferred while the input was up are shown once the input reports closed, and then
        // the flag clears.
        if (!chatInputSwitch && pendingChatTips) {
            menuBeadView.showPrivateChatTips()
            pendingChatTips = false
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    fun onSendPaidGift(payGiftEvent: PaidGiftEvent?) {
        // A null event, as passed by onScenePacketClose and onRecieveFreeGiftRsp, yields 0 and is
        // handled as a success.
        val resultCode = payGiftEvent?.mResultCode ?: 0
        if (resultCode != 0) {
            MLog.error(TAG, "onSendPaidGift: resultCode Error! resultCode = $resultCode")
            return
        }

        if (!firstGiftSent) {
            MLog.info(TAG, "onSendPaidGift: first send gift")
            initPrivateMsg()
            firstGiftSent = true
        }
        MLog.info(TAG, "onSendPaidGift")
        // Skips the delayed post when the top-mic uid is already stored in the preference, which
        // the timer writes after posting, so each anchor gets one message.
        anchorHasSend = PrivateChatAnchorUidPref.uidInList(chatText.senderUid)
        if (anchorHasSend) {
            MLog.info(TAG, "onSendPaidGift: current anchor has sent")
            return
        }

        // Cancelling the previous timer makes a burst of gifts restart the 5-second wait, so only
        // the last gift in the burst can post.
        disposable?.dispose()
        disposable = Observable.timer(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The message posts only when both nick and text are non-empty, the anchor was
                    // not already recorded and anchorInWhiteList is true.
                    if (!(TextUtils.isEmpty(chatText.nick) || TextUtils.isEmpty(chatText.text)) && !anchorHasSend && anchorInWhiteList) {
                        MLog.info(TAG, "onSendPaidGift: msg is ready")
                        // Recording the uid before posting makes later gifts to this anchor stop
                        // at the uidInList check.
                        PrivateChatAnchorUidPref.writeUidToPref(chatText.senderUid)
                        EventBus.getDefault().post(ListenerHolderEvent(chatText))
                    } else {
                        MLog.info(TAG, "onSendPaidGift: nick or text is empty, anchorHasSend = $anchorHasSend, anchorInWhiteList = $anchorInWhiteList")
                    }
                }, ErrorConsumer)
    }

    @BusEvent(scheduler = 2)
    fun onScenePacketClose(scenePacketCloseNotifyEventArgs: ScenePacketCloseNotifyEventArgs) {
        MLog.info(TAG, "onScenePacketClose")
        onSendPaidGift(null)
    }

    @BusEvent
    fun onRecieveSwipeVertical(eventArgs: SwipeVerticalEvent) {
        MLog.info(TAG, "onRecieveSwipeVertical")
        menuBeadView.dismissPrivateChatTips()
    }

    private fun initPrivateMsg() {
        // Sender and channel ids come from the top-mic user and top channel at the time of the
        // first gift.
        chatText.senderUid = CoreManagerBase.getChannelLinkCore().currentTopMicId
        chatText.aSid = CoreManagerBase.getChannelLinkCore().currentChannelInfo.topASid
        chatText.mSid = CoreManagerBase.getChannelLinkCore().currentChannelInfo.topSid
        val userInfo = CoreManagerBase.getUserCore().getCacheUserInfoByUid(chatText.senderUid)
        // On a cache miss the nick stays unset until onRequestDetailUserInfo receives the matching
        // result; a timer firing before that only logs.
        if (userInfo == null) {//需要请求用户信息，然后再发
            CoreManagerBase.getUserCore().requestDetailUserInfo(chatText.senderUid, true)
        } else {
            chatText.nick = userInfo.nickName
        }
    }

    /**
     * 根据最近聊天获取对方uid
     */
    fun getLatestChatUid(): Long {
        val chatCore = CoreManagerBase.getCore(PrivateChatCore::class.java)
        val latestChatMsg = chatCore.getLastChannelOneChat0neMessage()
        if (latestChatMsg != null) {
            // Returns whichever side of the last one-to-one message is not the logged-in user; for
            // example, a formUid equal to self returns toUid. If both equal self, or no message
            // exists, the result is 0.
            if (latestChatMsg.formUid != LoginUtil.getUid()) {
                return latestChatMsg.formUid
            } else if (latestChatMsg.toUid != LoginUtil.getUid()) {
                return latestChatMsg.toUid
            } else {
                return 0
            }
        }
        return 0
    }

    @BusEvent
    fun onRequestDetailUserInfo(busEventArgs: UserInfoLoadResult) {
        val uid = busEventArgs.userId
        val info = busEventArgs.info
        val isLocalData = busEventArgs.isLocalData
        // Only error-free results with info and a positive uid are used, and only the result for
        // the current sender sets the nick.
        if (busEventArgs.error == null && info != null && uid > 0) {
            if (uid == chatText.senderUid) {
                chatText.nick = info.nickName
            }
        }
    }

    @BusEvent
    fun onRecieveFreeGiftRsp(busEventArgs: DetailInfoEvent) {
        // Y_Price defaults to an empty string; for example "10" parses to 10 and triggers the
        // paid-gift path, while "" or "0" does not.
        var price: Any = busEventArgs.detailInfo["Y_Price"] ?: ""
        price = price as String
        MLog.info(TAG, "onRecieveFreeGiftRsp: result =  ${busEventArgs.resultCode}, price = $price")
        if (price.isNotEmpty() && price.toInt() > 0) {
            onSendPaidGift(null)
        }
    }

    /**
     * Passed as the onError handler of the delayed post, so a failure there is only logged.
     */
    private val ErrorConsumer = Consumer<Throwable> { MLog.error(TAG, "onSendPaidGift: error = ${it.message}") }

    /**
     * Routes bus events to the presenter's handlers while the invoke flag is set: project-bus
     * events go through projectEventConsume and the plugin bus's PaidGiftEvent through
     * pluginEventConsume.
     */
    private class ProxyEventBinder : EventProxy<MenuBeadPresenter>() {

        override fun projectEventConsume(event: Any) {
            if (invoke.get()) {
                if (event is ChannelShowEvent) {
                    target.onSwitchSlideRedDot(event)
                }
                if (event is CountEvent2) {
                    target.updateUnReadMessageCount(event)
                }
                if (event is ChatInputSwitchEvent) {
                    target.onChatInputSwitch(event)
                }
                if (event is ScenePacketCloseNotifyEventArgs) {
                    target.onScenePacketClose(event)
                }
                if (event is SwipeVerticalEvent) {
                    target.onRecieveSwipeVertical(event)
                }
                if (event is UserInfoLoadResult) {
                    target.onRequestDetailUserInfo(event)
                }
                if (event is DetailInfoEvent) {
                    target.onRecieveFreeGiftRsp(event)
                }
            }
        }

        override fun pluginEventConsume(event: Any) {
            if (invoke.get()) {
                if (event is PaidGiftEvent) {
                    target.onSendPaidGift(event)
                }
            }
        }

        override fun bindEvent(target: MenuBeadPresenter) {
            // compareAndSet lets binding happen once, so a second call while bound adds no
            // duplicate subscriptions.
            if (invoke.compareAndSet(false, true)) {
                this.target = target
                mSniperDisposableList.add(EventBus.getDefault().register(ChannelShowEvent::class.java, true).subscribe(mProjectConsumer))
                mSniperDisposableList.add(EventBus.getDefault().register(CountEvent2::class.java, true).subscribe(mProjectConsumer))
                mSniperDisposableList.add(EventBus.getDefault().register(ChatInputSwitchEvent::class.java, true).subscribe(mProjectConsumer))
                mSniperDisposableList.add(EventBus.getDefault().register(ScenePacketCloseNotifyEventArgs::class.java, true).subscribe(mProjectConsumer))
                mSniperDisposableList.add(EventBus.getDefault().register(SwipeVerticalEvent::class.java, true).subscribe(mProjectConsumer))
                mSniperDisposableList.add(EventBus.getDefault().register(UserInfoLoadResult::class.java, true).subscribe(mProjectConsumer))
                mSniperDisposableList.add(EventBus.getDefault().register(DetailInfoEvent::class.java, true).subscribe(mProjectConsumer))
                // If the plugin bus is absent or of another type, PaidGiftEvent is never received,
                // and only free gifts and scene packet closes reach onSendPaidGift.
                if (EventApi.getPluginBus("plugin_pluginunionlive") != null
                        && EventApi.getPluginBus("plugin_pluginunionlive") is EventBus) {
                    mSniperDisposableList.add((EventApi.getPluginBus("plugin_pluginunionlive") as EventBus)
                            .register(PaidGiftEvent::class.java, true, true).subscribe(mPluginConsumer))
                }
            }
        }
    }

    override fun onEventBind() {
        // Created lazily and then reused, so binding again after unbinding goes through the same
        // binder.
        if (eventBinder == null) {
            eventBinder = ProxyEventBinder()
        }
        eventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        if (eventBinder != null) {
            eventBinder?.unBindEvent()
        }
    }

    companion object {
        /**
         * TAG and MENU_CONFIG_KEY hold the same text; the key names this menu in the
         * addSlideMenuRedDot and removeSlideMenuRedDot calls.
         */
        private val TAG = "MenuBead"
        private const val MENU_CONFIG_KEY = "MenuBead"
    }
}
