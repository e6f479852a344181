package com.teldafen.mobile.heytap.onlineaudience

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.duowan.mobile.entlive.events.AudienceListEventArgs
import com.duowan.mobile.entlive.events.EmptyEvent
import com.duowan.mobile.entlive.events.GiftSentEvent
import com.teldafen.mobile.heytap.R
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.android.arouter.facade.annotation.Autowired
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent
import com.yy.mobile.plugin.main.model.JoinChannelSuccessEvent
import com.yy.mobile.plugin.main.model.LeaveChannelEvent
import com.yy.mobile.ui.audience.OnlineAudienceComponent
import com.yy.mobile.ui.audience.uicore.AudienceUiCore
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import com.garvato.core.channel.ChannelState
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 *
 * desc: 观众列表
 */
open class OppoOnlineAudienceComponent : OnlineAudienceComponent() {

    companion object {

        const val TAG = "OppoOnlineAudienceComponent"

        @JvmStatic
        fun newInstance(): OppoOnlineAudienceComponent {
            val component = OppoOnlineAudienceComponent()
            // An empty Bundle lets the autowired injector read arguments!! without throwing.
            component.arguments = Bundle()
            return component
        }
    }

    /**
     * 拉取到观众在线列表后，广播是否已经收到过。
     */
    private var hasReceivedBroadcast = false

    /**
     * The "showAudienceMic" argument replaces this default when present.
     */
    @Autowired(name = "showAudienceMic", desc = "true 展示麦序列表icon")
    var showAudienceMic = true

    private var isChatInputSwitch = false

    private val module = OnlineAudienceModule()

    /**
     * Runs during construction. An override of createAdapter must not rely on its own subclass's
     * fields, which are not yet initialized.
     */
    protected val mAdapter = createAdapter()

    private var notifyDisposable: Disposable? = null

    private var requestDisposable: Disposable? = null

    private var mOppoOnlineAudienceComponentSniperEventBinder: EventBinder<OppoOnlineAudienceComponent>? =
        null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // One binder is kept across view recreations. bindEvent has no effect while it is already
        // bound.
        if (mOppoOnlineAudienceComponentSniperEventBinder == null) {
            mOppoOnlineAudienceComponentSniperEventBinder =
                `OppoOnlineAudienceComponent$$EventBinder`()
        }
        mOppoOnlineAudienceComponentSniperEventBinder!!.bindEvent(this)
        super.onViewCreated(view, savedInstanceState)
        val audienceMic = view.findViewById<View?>(R.id.audience_mic)
        if (showAudienceMic) {
            audienceMic?.visibility = View.VISIBLE
        } else {
            audienceMic?.visibility = View.GONE
        }
        getView()!!.findViewById<RecyclerView>(R.id.rv_audience_list).apply {
            this.layoutManager  = LinearLayoutManager(
                this.context,
                LinearLayoutManager.HORIZONTAL, false)
            mAdapter.setFragmentManager(fragmentManager)
            adapter = mAdapter
        }
        notifyDisposable = module.observeAudienceList()
            .subscribe({
                MLog.info(TAG, "registerAudienceListNotify: list = $it")
                // Once a broadcast list has arrived, later fetch results no longer overwrite it.
                hasReceivedBroadcast = true
                mAdapter.setAudienceList(it)
            }, AudienceListErrorConsumer)
        // Requests the list in addition to the broadcast, so the list is filled even before any
        // broadcast comes.
        requestOnlineAudienceList()
    }

    private object AudienceListErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            MLog.error(TAG, "registerAudienceListNotify: error = ${t.message}")
        }
    }

    private object ExitClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            CoreManagerBase.getCore(AudienceUiCore::class.java).exit()
        }
    }

    override fun getExitOnClickListener(): View.OnClickListener =
        ExitClickListener

    private fun requestOnlineAudienceList() {
        // Drops any pending request so only the latest response can reach the adapter.
        requestDisposable?.dispose()
        requestDisposable = module.fetchAudienceList()
            .subscribe({
                MLog.info(TAG, "requestAudienceList: list = $it")
                // A fetched list is applied only if no broadcast has arrived since joining.
                if (!hasReceivedBroadcast) {
                    mAdapter.setAudienceList(it)
                }
            }, RequestErrorConsumer)
    }

    private object RequestErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            MLog.error(TAG, "requestAudienceList: error = ${t.message}")
        }
    }

    protected open fun  createAdapter(): OppoOnlineAudienceListAdapter {
        return OppoOnlineAudienceListAdapter()
    }

    override fun getRootViewLayoutResId(): Int {
        return R.layout.op_fragment_live_online_audience
    }

    /**
     * @see [OnlineAudienceComponent.showProgramInfoComponent]
     */
    override fun showProgramInfoComponent() {
        // The layout is adjusted only when in a channel with a positive topSid and an existing
        // root view.
        if (CoreManagerBase.getChannelLinkCore() != null
            && CoreManagerBase.getChannelLinkCore().channelState == ChannelState.In_Channel
            && CoreManagerBase.getChannelLinkCore().channelInfo != null
            && CoreManagerBase.getChannelLinkCore().channelInfo.topSid > 0
            && mRootView != null
        ) {
            // Requires the root view to have a parent. A null parent fails this cast.
            val tips = mRootView?.parent as View
            val lp = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            lp.setMargins(0, 0, 0, 0)
            // Full width, placed to the right of the program component.
            lp.addRule(RelativeLayout.RIGHT_OF, R.id.basic_live_program_component)
            tips.layoutParams = lp
        }
    }

    override fun onChatInputSwitch(busEventArgs: ChatInputSwitchEvent) {
        super.onChatInputSwitch(busEventArgs)
        isChatInputSwitch = busEventArgs.isSwitch()
    }

    /**
     * @see [OnlineAudienceComponent.addAudienceListView]
     */
    override fun addAudienceListView(eventArgs: AudienceListEventArgs?) {
    }

    /**
     * 需要获取在线用户列表
     */
    @BusEvent
    fun onJoinChannelSuccess(busEventArgs: JoinChannelSuccessEvent) {
        MLog.info(TAG, "Join channel success, request online audience list.")
        requestOnlineAudienceList()
    }

    @BusEvent
    fun onLeaveCurrentChannel(event: LeaveChannelEvent?) {
        mAdapter.cancelDisposable()
        // Cleared so the first fetch in the next channel is applied again.
        hasReceivedBroadcast = false
        mAdapter.clearAudienceList()
    }

    @BusEvent
    fun onSendPaidGift(eventArgs: GiftSentEvent) {
        // Only a result code of 0 triggers a refresh.
        if (eventArgs.mResultCode == 0) {
            MLog.info(TAG, "Send paid gift success, refresh online audience list.")
            requestOnlineAudienceList()
        }
    }

    @BusEvent(sync = true)
    open fun onSlipStart(event: EmptyEvent?) {
        MLog.info(TAG, "onSlipStart")
        mAdapter.clearAudienceList()
    }

    override fun onDestroyView() {
        MLog.info(TAG, "onDestroyView")
        // Subscriptions end before the adapter is destroyed, so no list reaches a destroyed
        // adapter. Events stay bound until after super.onDestroyView.
        notifyDisposable?.dispose()
        requestDisposable?.dispose()
        mAdapter.onDestroy()
        super.onDestroyView()
        if (mOppoOnlineAudienceComponentSniperEventBinder != null) {
            mOppoOnlineAudienceComponentSniperEventBinder!!.unBindEvent()
        }
    }

    override fun onDestroy() {
        mExitViewPortrait?.setOnClickListener(null)
        getHandler().removeCallbacks(hideTipsPopWindowRunnable)
        hideTipsPopWindow()
        tipsPopupWindow = null
        super.onDestroy()
    }
}
