/*
 * Shows the room's online audience as a horizontal list. The list is filled from two sources: a
 * pushed audience-list stream, and a one-shot request that is repeated on channel join and after a
 * successful paid gift. The first pushed list wins, and later request responses are ignored until
 * leaving the channel resets that. Bus events arrive through the generated event binder, which is
 * bound in onViewCreated and unbound in onDestroyView, so handlers that use view!! rely on that
 * window. A slip start hides and clears the list, and the next channel change shows it again.
 */
package com.teldafen.mobile.heytap.onlineaudience

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.duowan.mobile.entlive.events.SendPaidGiftEventArgs
import com.duowan.mobile.entlive.events.SlipStartEventArgs
import com.duowan.mobile.entlive.events.ViewEvent
import com.teldafen.mobile.heytap.R
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.android.arouter.facade.annotation.Autowired
import com.yy.mobile.plugin.main.events.ChannelChangeEvent2
import com.yy.mobile.plugin.main.events.ChannelInfoEvent
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent
import com.yy.mobile.ui.audience.OnlineAudienceComponent
import com.yy.mobile.ui.audience.uicore.IMicAudience
import com.yy.mobile.ui.leavechannel.LeaveChannelHelper
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

open class OPOnlineAudienceComponent : OnlineAudienceComponent() {


    /**
     * Filled from the "showAudienceMic" argument by the generated autowired injector. When the key
     * is absent, the value stays true.
     */
    @Autowired(name = "showAudienceMic", desc = "true 展示麦序列表icon")
    var showAudienceMic: Boolean = true

    companion object {

        const val TAG = "OPOnlineAudienceComponent"

        @JvmStatic
        fun newInstance() = OPOnlineAudienceComponent().apply {
            arguments = Bundle()
        }

    }

    private val module = OPOnlineAudienceModule()
    private var notifyDisposable: Disposable? = null
    private var requestDisposable: Disposable? = null
    /**
     * Once a pushed list has arrived, request results no longer overwrite the adapter, so a late
     * one-shot response cannot replace fresher pushed data. onLeaveCurrentChannel resets this
     * flag, but onSlipStart does not.
     */
    private var hasReceivedBroadcast = false
    private var isChatInputSwitch = false

    private var mOPOnlineAudienceComponentSniperEventBinder:EventBinder<OPOnlineAudienceComponent>? =null
    override fun getRootViewLayoutResId() = R.layout.op_fragment_live_online_audience

    /**
     * createAdapter is open and runs here during construction, so a subclass override runs before
     * the subclass's own fields are initialized and must not rely on them.
     */
    protected val mAdapter = createAdapter();
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binder is created once and kept, so a recreated view binds the same instance again.
        if (mOPOnlineAudienceComponentSniperEventBinder == null) {
            mOPOnlineAudienceComponentSniperEventBinder = `OPOnlineAudienceComponent$$EventBinder`()
        }
        mOPOnlineAudienceComponentSniperEventBinder?.bindEvent(this)
        super.onViewCreated(view, savedInstanceState)
        //添加麦序列表icon
        val showAudienceMicView = view.findViewById<View>(R.id.audience_mic)
        if (showAudienceMic) {
            showAudienceMicView?.run {
                visibility = View.VISIBLE
            }
        } else {
            showAudienceMicView?.run {
                visibility = View.GONE
            }
        }

        this.view!!.findViewById<RecyclerView>(R.id.rv_audience_list).also {
            it.layoutManager =
                LinearLayoutManager(it.context, LinearLayoutManager.HORIZONTAL, false)
            mAdapter.setFragmentManager(fragmentManager)
            it.adapter = mAdapter
        }
        // The push stream and the request below run side by side. Whichever delivers first fills
        // the list, but once a push arrives it stays in charge until the channel is left.
        notifyDisposable = module.registerAudienceListNotify()
            .subscribe(Consumer {
                MLog.info(TAG, "registerAudienceListNotify: list = $it")
                hasReceivedBroadcast = true
                mAdapter.setAudienceList(it)
            }, AudienceListErrorConsumer.instance)
        requestOnlineAudienceList()
    }

    override fun createLeaveChannelHelper(): LeaveChannelHelper {
        return OnlineAudienceLeaveChannelHandler()
    }

    override fun getExitOnClickListener(): View.OnClickListener {
        return ExitClickListener.instance
    }

    private fun requestOnlineAudienceList() {
        // Any request still pending is disposed first, so only the newest response can reach the
        // adapter.
        requestDisposable?.dispose()
        requestDisposable = module.requestAudienceList()
            .subscribe(Consumer {
                MLog.info(TAG, "requestAudienceList: list = $it")
                // For example, if the push delivers list A and a late request then returns list B,
                // B is only logged and A stays shown.
                if (!hasReceivedBroadcast) {
                    mAdapter.setAudienceList(it)
                }
            }, RequestErrorConsumer.instance)
    }

    /**
     * Subscriptions and the adapter are released before the base view teardown. The event binder
     * is unbound last, after super.
     */
    override fun onDestroyView() {
        MLog.info(TAG, "onDestroyView")
        notifyDisposable?.dispose()
        requestDisposable?.dispose()
        mAdapter.onDestroy()

        super.onDestroyView()
        mOPOnlineAudienceComponentSniperEventBinder?.unBindEvent()
    }

    /**
     * Clears the exit click listener, the pending tips runnable and the tips popup held by the
     * base class, so they no longer point at this fragment.
     */
    override fun onDestroy() {
        if (null != mExitViewPortrait) {
            mExitViewPortrait.setOnClickListener(null)
        }
        handler.removeCallbacks(hideTipsPopWindowRunnable)
        hideTipsPopWindow()
        tipsPopupWindow = null
        super.onDestroy()

    }

    /**
     * 添加观众列表
     * @param viewEvent
     */
    override fun addAudienceListView(viewEvent: ViewEvent?) {
    }

    /**
     * onlineaudience ，这里的信息可以不用了
     */
    override fun showProgramInfoComponent() {
    }


    protected open fun createAdapter() = OPOnlineAudienceListAdapter()

    override fun onChatInputSwitch(busEventArgs: ChatInputSwitchEvent) {
        super.onChatInputSwitch(busEventArgs)
        isChatInputSwitch = busEventArgs.chatInputSwitch
    }

    /**
     * A joined channel triggers a fresh request and makes the list visible again if onSlipStart
     * had hidden it.
     */
    @BusEvent(sync = true)
    fun onUpdateCurrentChannelInfo(args: ChannelChangeEvent2) {
        MLog.info(TAG, "Join channel success, request online audience list.")
        requestOnlineAudienceList()
        view!!.findViewById<RecyclerView>(R.id.rv_audience_list).apply {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Leaving a channel stops the adapter's profile sync, clears the list and lets request results
     * fill the list again for the next channel.
     */
    @BusEvent
    fun onLeaveCurrentChannel(channelInfoEvent: ChannelInfoEvent?) {
        mAdapter.disposeProfileSyner()
        hasReceivedBroadcast = false;
        mAdapter.clearAudienceList()
    }

    @BusEvent
    fun onSendPaidGift(eventArgs: SendPaidGiftEventArgs) {
        // Only a result code of 0, which is logged as success, refreshes the list. Other codes are
        // ignored.
        if (eventArgs.mResultCode == 0) {
            MLog.info(TAG, "Send paid gift success, refresh online audience list.")
            requestOnlineAudienceList()
        }
    }

    @BusEvent(sync = true)
    open fun onSlipStart(slipStartEventArgs: SlipStartEventArgs?) {
        MLog.info(TAG, "onSlipStart")
        // INVISIBLE keeps the list's layout space, unlike GONE. onUpdateCurrentChannelInfo turns
        // it back to VISIBLE.
        view!!.findViewById<RecyclerView>(R.id.rv_audience_list).apply {
            if (visibility != View.INVISIBLE) {
                visibility = View.INVISIBLE
            }
        }
        mAdapter.clearAudienceList()
    }

    /**
     * Exit taps go to the IMicAudience core's preLeaveChannel, replacing the listener the base
     * class would use. One stateless instance is shared.
     */
    private class ExitClickListener : View.OnClickListener {
        companion object {
            val instance = ExitClickListener()
        }

        override fun onClick(view: View?) {
            CoreManagerBase.getCore(IMicAudience::class.java).preLeaveChannel()
        }
    }

    /**
     * Logs push-stream errors. RequestErrorConsumer below handles request errors with its own
     * message prefix.
     */
    private class AudienceListErrorConsumer : Consumer<Throwable> {
        companion object {
            val instance = AudienceListErrorConsumer()
        }

        override fun accept(e: Throwable) {
            MLog.error(TAG, "registerAudienceListNotify: error = ${e.message}")
        }
    }

    private class RequestErrorConsumer : Consumer<Throwable> {
        companion object {
            val instance = RequestErrorConsumer()
        }

        override fun accept(e: Throwable) {
            MLog.error(TAG, "requestAudienceList: error = ${e.message}")
        }
    }
}
