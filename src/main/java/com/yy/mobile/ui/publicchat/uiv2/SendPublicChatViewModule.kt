/*
 * Acts as the model behind the public chat entry: it rotates the tip texts shown in the bar and
 * decides whether the shown tip may be sent as a chat message. Joining a new channel, or receiving
 * a text or voice disable event, calls onJoinChannelSuccess. That method resets state, shows the
 * default tip as not sendable, loads the configured tips for the current top mic and starts the
 * loop. startLoopMessage emits on the main thread every tipsChangeInterval seconds: tick 0
 * restores the default tip, and later ticks pick a random configured tip and mark it sendable.
 * Sending a message or opening the chat component restarts the loop, so the default tip shows
 * again at once.
 */
package com.yy.mobile.ui.publicchat.uiv2

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.teldafen.mobile.flavor.ServiceLocator
import com.yy.mobile.EventBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.liveapi.chatemotion.uicore.ChatInputView
import com.yy.mobile.plugin.main.events.TextDisableEvent
import com.yy.mobile.plugin.main.events.TextVoiceDisableEvent
import com.yy.mobile.ui.BaseLiveViewModule
import com.yy.mobile.ui.chatemotion.SendChatPresenter
import com.yy.mobile.ui.chatemotion.ShowChatPresenter
import com.yy.mobile.ui.utils.ToastUtil
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.isLandScape
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import com.garvato.core.channel.ChannelInfo
import com.garvato.core.statistic.IDataReportCore

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.Random
import java.util.concurrent.TimeUnit

open class SendPublicChatViewModule : BaseLiveViewModule(), ChatTipsHost {
    companion object {
        const val ENABLED_FLAG = false
    }

    override val TAG: String = "SendPublicChatViewModule"
    /**
     * Holds only the tip loop subscription; it is cleared before each restart, so at most one loop
     * runs.
     */
    private val mCompositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Holds event bus subscriptions that last as long as the model; they are cleared only in
     * onCleared.
     */
    private val chatDisposables = CompositeDisposable()
    private var currentChannelInfo: ChannelInfo? = null
    /**
     * Holds the deduplicated configured tips. It is null until the load for the current channel
     * succeeds, and while it is null the loop keeps showing the default tip.
     */
    private var tipMessages: List<String>? = null
    var isClickedShowChatComponent: Boolean = false
    var isReportShow = false
    private var mChatConfigDisposable: Disposable? = null

    private val defaultTips = ServiceLocator.of(SpdtChatTips::class.java).defaultTips

    private val dataReportCore = ServiceLocator.ofOrNull(IDataReportCore::class.java)

    /**
     * Starts with the default tip, so observers get a value before any channel is joined;
     * isTipCanBeSent starts with no value.
     */
    override val curTipMessage: LiveData<String> by lazy { MutableLiveData<String>().apply { value = defaultTips } }

    override val isTipCanBeSent: LiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    init {
        registerJoinChannelSuc { joinChannelSuccess ->
            MLog.info(TAG, "onJoinChannelSuccess:$joinChannelSuccess")
            // A repeated success for the channel already stored is ignored, so the loop and the
            // loaded tips are not reset.
            if (joinChannelSuccess.topSid == currentChannelInfo?.topSid &&
                joinChannelSuccess.subSid == currentChannelInfo?.subSid) {
            } else {
                currentChannelInfo = ChannelInfo()
                currentChannelInfo?.let {
                    it.topSid = joinChannelSuccess.topSid
                    it.subSid = joinChannelSuccess.subSid
                }
                onJoinChannelSuccess()
            }
        }

        chatDisposables.add(
            EventBus.getDefault().register(TextVoiceDisableEvent::class.java).subscribe(Consumer { _: TextVoiceDisableEvent? ->
                MLog.info(TAG, "onRequestUserChatCtrl")
                onJoinChannelSuccess()
            }, RxUtils.errorConsumer(TAG))
        )

        chatDisposables.add(
            EventBus.getDefault().register(TextDisableEvent::class.java).subscribe(Consumer<TextDisableEvent> { textDisableEvent ->
                MLog.info(TAG, "onDisableText: disableText = " + textDisableEvent.disableText)
                onJoinChannelSuccess()
            }, RxUtils.errorConsumer(TAG))
        )
    }

    protected fun onJoinChannelSuccess() {
        MLog.info(TAG, "onJoinChannelSuc")
        isClickedShowChatComponent = false
        isReportShow = false
        // Stops the old loop and any pending tip load, so tips from the previous channel cannot
        // arrive after the reset.
        mCompositeDisposable.clear()
        mChatConfigDisposable?.dispose()
        tipMessages = null
        onTipChanged(defaultTips, false)
        // When the core reports an error for invalid chat, no tips are loaded and no loop starts,
        // so the default tip stays shown as not sendable.
        val errorResultForInvalidChat = (CoreManagerBase.getCore(ChatInputView::class.java) as ChatInputView).getErrorResultForInvalidChat()
        if (errorResultForInvalidChat == null && !isClickedShowChatComponent) {
            mChatConfigDisposable =
                loadConfigTips(mChannelCore.getCurrentTopMicId()).subscribe(Consumer {
                    it?.let {
                        // distinct matters for getNextRandomMessage: when there are two or more
                        // different entries, its retry loop can always find one that differs from
                        // the current tip.
                        tipMessages = it.distinct()
                    }
                }, RxUtils.errorConsumer(TAG))
            startLoopMessage(true)
        }
    }

    protected open fun loadConfigTips(topMicId: Long): Single<List<String>> {
        return ChatTipsConfigRepository.repository.getConfigTips(topMicId)
    }

    protected open fun startLoopMessage(isFirstLoop: Boolean = false) {
        MLog.info(TAG, "startLoopMessage")
        mCompositeDisposable.clear()
        mCompositeDisposable.add(Observable.interval(
            0,
            ServiceLocator.of(SpdtChatTips::class.java).tipsChangeInterval,
            TimeUnit.SECONDS
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { num ->
                num?.let {
                    MLog.info(
                        TAG,
                        "num = $num, isClickedShowChatComponent = $isClickedShowChatComponent, isFirstLoop = $isFirstLoop"
                    )
                    // For example, with an interval of 5, tick 0 fires at once and shows the
                    // default tip, and ticks 1 and 2 at 5 and 10 seconds show random configured
                    // tips.
                    if (num == 0L) {
                        onTipChanged(defaultTips, false)
                    } else {
                        tipMessages?.run {
                            getNextRandomMessage(this)?.let {
                                onTipChanged(it, true)
                            }
                        }
                    }
                }
            }, RxUtils.errorConsumer(TAG))
        )
    }

    /**
     * For ["a","b"] with "a" shown, it draws again until "b" comes up. A single entry is returned
     * even if it is already shown. An empty list gives null, and the tip stays unchanged.
     */
    private fun getNextRandomMessage(configList: List<String>): String? {
        when {
            configList.size > 1 -> {
                var nextTips: String
                do {
                    nextTips = configList[Random().nextInt(configList.size)]
                } while (nextTips == curTipMessage.value)
                return nextTips
            }
            configList.size == 1 -> {
                return configList.first()
            }
            else -> {
                return null
            }
        }
    }

    private fun onTipChanged(tip: String, canSent: Boolean) {
        MLog.info(TAG, "onTipChanged, tip:$tip, canSent:$canSent")
        (curTipMessage as MutableLiveData).value = tip
        (isTipCanBeSent as MutableLiveData).value = canSent
        // Every sendable tip that is shown is reported, so each later loop tick reports again.
        if (canSent) {
            isReportShow = true
            dataReportCore?.reportOnShowChatTips()
        }
    }

    /**
     * The click is reported before the checks and the success only after they pass; after sending,
     * the loop restarts from the default tip.
     */
    override fun onSendMessage(context: Context, message: String) {
        dataReportCore?.reportOnClickChatTips()
        if (checkChatAllowed(context)) {
            dataReportCore?.reportOnSendChatTipsSuccess()
            SendChatPresenter(context).onPreSendMessage(message)
            startLoopMessage()
        }
    }

    override fun onShowChatComponent(parentFragment: Fragment) {
        // Without login, only the login dialog is shown and the loop is left as it is.
        if (!LoginUtil.isLogined()) {
            LoginUtil.showLoginDialog(parentFragment.context)
            return
        }
        isClickedShowChatComponent = true
        startLoopMessage()
        parentFragment.context?.let {
            ShowChatPresenter().showChatComponent(
                parentFragment,
                parentFragment.activity.isLandScape()
            )
        }
    }

    protected open fun checkChatAllowed(context: Context): Boolean {
        if (!LoginUtil.isLogined()) {
            LoginUtil.showLoginDialog(context)
            return false
        }
        val chatInputView = CoreManagerBase.getCore(ChatInputView::class.java) as ChatInputView
        val tipMessages = chatInputView.getErrorResultForInvalidChat()

        // The same error text is shown as a toast and used as the verdict: any non-null text
        // blocks sending.
        if (null != tipMessages) {
            ToastUtil.showToast(tipMessages)
        }
        MLog.info(TAG, "isPassCheck:${tipMessages == null}")
        return tipMessages == null
    }

    /**
     * Disposes all three subscription holders before the base cleanup.
     */
    override fun onCleared() {
        mCompositeDisposable.clear()
        chatDisposables.clear()
        mChatConfigDisposable?.dispose()
        super.onCleared()
    }
}
