/*
 * Runs an audience viewing room's lifecycle. onCreate starts the helper components and replays the
 * join handling if a channel is already joined, and onDestroy stops them again. Bus events are
 * bound in init through SniperEventBinder, which sends each event type to its handler: a channel
 * load starts the heartbeat and tips, a channel change requests the stream address and reports the
 * join, and a channel info event runs the leave handling. joinTimeMillis is shared by these
 * handlers and the foreground listener: it is set on join or foreground and subtracted on leave or
 * background to report the time spent.
 */
package com.teldafen.mobile.heytap.template.audience

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.duowan.mobile.basemedia.watchlive.activity.DLViewingRoom
import com.duowan.mobile.basemedia.watchlive.activity.IViewingRoom
import com.duowan.mobile.basemedia.watchlive.template.ChannelParam
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentsFactory
import com.duowan.mobile.entlive.OPComponentRegistry
import com.duowan.mobile.entlive.events.SlipStartEventArgs
import com.duowan.mobile.entlive.events.SwipeVerticalEvent
import com.teldafen.mobile.heytap.core.live.HeytapVideoInfoMgr
import com.teldafen.mobile.heytap.core.live.OPChannelHeartBeat
import com.teldafen.mobile.heytap.core.livestream.LiveStreamAddrRequester
import com.teldafen.mobile.heytap.liveover.LiveOverReceiver
import com.teldafen.mobile.heytap.liveover.OPLiveOverComponent
import com.teldafen.mobile.heytap.login.MultiLoginChecker
import com.teldafen.mobile.heytap.profile.OPProfileSyncer
import com.teldafen.mobile.heytap.report2.OPDataReporter
import com.teldafen.mobile.heytap.tips.LiveTipsHelper
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventCompat
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventProxy
import com.yy.ent.mobile.anchor.videolist.pb.nano.VideoList
import com.yy.mobile.baseapi.common.YYAppInfoHolder
import com.yy.mobile.liveapi.chatemotion.uicore.ChatInputView
import com.yy.mobile.plugin.main.events.ChannelChangeEvent2
import com.yy.mobile.plugin.main.events.ChannelInfoEvent
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent
import com.yy.mobile.ui.banner.model.BannerBroadcastReceiver
import com.yy.mobile.util.InputMethodUtil
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import com.garvato.core.channel.ChannelInfo
import com.garvato.core.channel.ChannelState
import com.garvato.core.gift.GiftCore
import com.garvato.core.statistic.HiidoStatisticReporter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.util.concurrent.atomic.AtomicBoolean

class OPAudienceViewingRoom(parentInRoom: IViewingRoom<ChannelParam>)
    : DLViewingRoom(parentInRoom), EventCompat {

    companion object {
        private const val TAG = "OPAudienceViewingRoom"
    }

    private val parentRoom: IViewingRoom<ChannelParam> = parentInRoom

    private val loginComponent = MultiLoginChecker()

    /**
     * Holds the video-info subscriptions started on each join; it is cleared only in onDestroy,
     * not when leaving a channel.
     */
    private val disposableList = CompositeDisposable()

    private val liveOverComponent = LiveOverReceiver()

    /**
     * This stays null until onCreate, so handlers that run earlier skip the address request
     * through the safe call.
     */
    private var streamAddrRequester: LiveStreamAddrRequester? = null

    /**
     * Epoch milliseconds at which the current viewing span began. Example: set at 1000 and left at
     * 61000, the leave report is 60000 ms.
     */
    private var joinTimeMillis = 0L

    private val tipsComponent = LiveTipsHelper()

    private val foregroundListener = object : YYAppInfoHolder.OnForegroundChangeListener {

        // A join is re-reported only while still in a channel, and the timer restarts so that the
        // next background or leave measures from the return.
        override fun back2Forground() {
            if (CoreManagerBase.getChannelLinkCore().getChannelState() === ChannelState.In_Channel) {
                MLog.info(TAG, "onActivityBack2Foreground")
                joinTimeMillis = System.currentTimeMillis()
                OPDataReporter.reportOnJoinChannel(CoreManagerBase.getChannelLinkCore().getCurrentTopMicId())
                HiidoStatisticReporter.reportJoinChannel(CoreManagerBase.getChannelLinkCore().getCurrentTopMicId(), 2)
            }
        }

        // This reports the elapsed span with no channel-state check, unlike the return to
        // foreground.
        override fun fore2Background() {
            MLog.info(TAG, "onActivityFore2Background")
            OPDataReporter.reportOnLeaveChannel(System.currentTimeMillis() - joinTimeMillis)
        }
    }

    private val created = AtomicBoolean(false)

    init {
        // Events are bound at construction, before onCreate, so handlers can run before the
        // components created in onCreate exist.
        onEventBind()
        root.maker.addFactory(OPComponentRegistry() as ComponentsFactory)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The keep-screen-on flag is added before super.onCreate, and the safe calls skip it when
        // there is no activity or window.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)
        MLog.info(TAG, "onCreate")
        created.set(true)
        OPProfileSyncer.init()
        loginComponent.start()
        OPLiveOverComponent.setLiveRoom(parent)
        liveOverComponent.register(this)
        // This requires activity to be a non-null FragmentActivity, because the cast throws
        // otherwise.
        BannerBroadcastReceiver.get(activity as FragmentActivity).start()
        streamAddrRequester = LiveStreamAddrRequester()
        tipsComponent.onCreate()
        val channelInfo = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo()
        // For a channel that was already joined when the room is created, both handlers are called
        // directly. The change handler gets an event built from null and the current info.
        if (CoreManagerBase.getChannelLinkCore().getChannelState() === ChannelState.In_Channel
            && channelInfo != null) {
            onJoinChannelSuccess(channelInfo)
            updateCurrentChannelInfo(ChannelChangeEvent2(null, channelInfo))
        }
        YYAppInfoHolder.addOnForegroundChangeListener(foregroundListener)
    }

    @BusEvent(sync = true)
    fun onJoinChannelSuccess(busEventArgs: ChannelInfoLoadEvent) {
        val channelInfo = busEventArgs.info
        onJoinChannelSuccess(channelInfo)
    }

    @SuppressLint("CheckResult")
    private fun onJoinChannelSuccess(channelInfo: ChannelInfo) {
        MLog.info(TAG, "onJoinChannelSuccess: channelInfo = $channelInfo")
        // The keyboard is hidden if either the chat input or the chat emotion panel is showing.
        if (CoreManagerBase.getCore(ChatInputView::class.java).chatInputState
            || CoreManagerBase.getCore(GiftCore::class.java).isChatEmotionShown) {
            MLog.info(TAG, "close keyboard")
            InputMethodUtil.hideIME(activity)
        }
        HeytapVideoInfoMgr.onJoinChannelSuccess(channelInfo.topSid, channelInfo.subSid)
        // The heartbeat starts asynchronously after the video-info query, so it may begin after
        // tipsComponent.onJoinChannel runs.
        startChannelHeartBeat(channelInfo)
        tipsComponent.onJoinChannel()
    }

    @BusEvent(sync = true)
    fun updateCurrentChannelInfo(eventArgs: ChannelChangeEvent2) {
        MLog.info(TAG, "updateCurrentChannelInfo: channelInfo = $eventArgs")
        // The stream address is requested for the channel's sitOwner. Both reports below use the
        // same top mic id.
        streamAddrRequester?.requestAddr(eventArgs.channelInfo.sitOwner)
        joinTimeMillis = System.currentTimeMillis()
        OPDataReporter.reportOnJoinChannel(CoreManagerBase.getChannelLinkCore().getCurrentTopMicId())
        OPDataReporter.reportOnJoinChannelSuccess(CoreManagerBase.getChannelLinkCore().getCurrentTopMicId())
    }

    @BusEvent(sync = true)
    fun onLeaveCurrentChannel(evt: ChannelInfoEvent?) {
        MLog.info(TAG, "onLeaveCurrentChannel")
        // The leave handling undoes the join steps: it disposes the address requester, reports the
        // time since joinTimeMillis, and stops the heartbeat, video info and tips.
        streamAddrRequester?.dispose()
        OPDataReporter.reportOnLeaveChannel(System.currentTimeMillis() - joinTimeMillis)
        OPChannelHeartBeat.stopHeartBeat()
        HeytapVideoInfoMgr.onLeaveChannel()
        tipsComponent.onLeaveChannel()
    }

    @BusEvent(sync = true)
    fun onSwipeVertical(event: SwipeVerticalEvent) {
        MLog.info(TAG, "onSwipeVertical")
        OPDataReporter.reportOnSlideChannel()
    }

    /**
     * Unlike the other handlers, this one is not marked sync, and it reports a join for the anchor
     * being swiped to.
     */
    @BusEvent
    fun onSwipeStart(args: SlipStartEventArgs) {
        MLog.info(TAG, "onSwipeStart: args = $args")
        HiidoStatisticReporter.reportJoinChannel(args.toAnchorId, 2)
    }

    override fun onDestroy() {
        MLog.info(TAG, "onDestroy")
        tipsComponent.onDestroy()
        // The foreground listener is removed early so that no background report fires during
        // teardown.
        YYAppInfoHolder.removeOnForegoundChangeListener(foregroundListener)
        liveOverComponent.unregister()
        loginComponent.stop()
        OPProfileSyncer.unInit()
        disposableList.clear()
        // Events are unbound before super.onDestroy, so no handler runs on a destroyed room.
        onEventUnBind()
        super.onDestroy()
    }


    private fun startChannelHeartBeat(info: ChannelInfo) {
        // The query result decides the heartbeat's actid. On error the heartbeat still starts,
        // with an empty actid.
        disposableList.add(
                HeytapVideoInfoMgr.queryVideoInfo(info.topSid, info.subSid)
                        .subscribe(Consumer<VideoList.MobVideoInfo> {
                            MLog.info(TAG, "requestVideoInfo: rsp = $it")
                            val actid = it.actid
                            OPChannelHeartBeat.startHeartBeat(info.topSid, info.subSid, actid)
                        },
                                Consumer<Throwable> {
                                    MLog.error(TAG, "requestVideoInfo: error = ${it.message}")
                                    OPChannelHeartBeat.startHeartBeat(info.topSid, info.subSid, "")
                                })
        )
    }

    // region EventCompat

    private var eventBinder: EventBinder<OPAudienceViewingRoom>? = null

    override fun onEventBind() {
        // The binder is created lazily once, and later calls reuse it.
        if (eventBinder == null) {
            eventBinder = SniperEventBinder()
        }
        eventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        eventBinder?.unBindEvent()
    }

    private class SniperEventBinder : EventProxy<OPAudienceViewingRoom>() {

        override fun bindEvent(target: OPAudienceViewingRoom) {
            // compareAndSet lets only the first bindEvent on a binder register anything, so
            // repeated binding adds no duplicate subscriptions.
            if (!invoke.compareAndSet(false, true)) return
            this.target = target
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(ChannelInfoLoadEvent::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(ChannelChangeEvent2::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(ChannelInfoEvent::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(SwipeVerticalEvent::class.java, true, true).subscribe(mProjectConsumer))
            // SlipStartEventArgs is registered with one boolean argument, where the other four
            // event types pass two.
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(SlipStartEventArgs::class.java, true).subscribe(mProjectConsumer))
        }

        override fun projectEventConsume(evt: Any?) {
            // Events are dropped until bindEvent has set invoke.
            if (!invoke.get()) return
            // The checks are independent ifs, so an event matching several types would run each
            // matching handler in this order.
            if (evt is ChannelInfoLoadEvent) {
                target.onJoinChannelSuccess(evt)
            }
            if (evt is ChannelChangeEvent2) {
                target.updateCurrentChannelInfo(evt)
            }
            if (evt is ChannelInfoEvent) {
                target.onLeaveCurrentChannel(evt)
            }
            if (evt is SwipeVerticalEvent) {
                target.onSwipeVertical(evt)
            }
            if (evt is SlipStartEventArgs) {
                target.onSwipeStart(evt)
            }
        }

    }

    // endregion
}
