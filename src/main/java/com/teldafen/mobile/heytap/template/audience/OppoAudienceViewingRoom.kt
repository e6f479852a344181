/*
 * Runs an audience viewing room under a parent room, tying together the channel lifecycle,
 * event-bus events, swipe handling and join/leave reporting. Construction binds the event proxy
 * and wraps the component maker's config. onCreate then starts login checking, profile sync,
 * live-over handling and the info guide, and handles the current channel if it is already joined.
 * Synchronous bus events for channel load, channel change and leaving refresh video info, start or
 * stop the channel heartbeat, and report stay durations measured from channelTime. Once all UI
 * components exist, the touch component's swipe callbacks are forwarded to the parent, and
 * onDestroy removes listeners, subscriptions and event bindings.
 */
package com.teldafen.mobile.heytap.template.audience

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.duowan.mobile.basemedia.swipe.SwipeCallback
import com.duowan.mobile.basemedia.swipe.SwipeDirection
import com.duowan.mobile.basemedia.watchlive.activity.DLViewingRoom
import com.duowan.mobile.basemedia.watchlive.activity.IViewingRoom
import com.duowan.mobile.basemedia.watchlive.template.ChannelParam
import com.duowan.mobile.entlive.OppoComponentMapping
import com.duowan.mobile.entlive.events.SwipeVerticalEvent
import com.teldafen.mobile.heytap.component.OPTouchComponent
import com.teldafen.mobile.heytap.component.videoloading.OPVideoLoadingController
import com.teldafen.mobile.heytap.component.videoview.OPMicCardController
import com.teldafen.mobile.heytap.core.live.OppoChannelHeartBeat
import com.teldafen.mobile.heytap.core.live.OppoVideoInfoMgr
import com.teldafen.mobile.heytap.core.modifyguide.ModifyInfoGuideRegister
import com.teldafen.mobile.heytap.liveover.LiveOverReceiver
import com.teldafen.mobile.heytap.liveover.OPLiveOverComponent
import com.teldafen.mobile.heytap.login.OppoMultiLoginChecker
import com.teldafen.mobile.heytap.profile.OppoProfileSyncer
import com.teldafen.mobile.heytap.report2.OppoDataReport
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.android.sniper.api.event.EventProxy
import com.yy.ent.mobile.anchor.videolist.pb.nano.VideoList
import com.yy.mobile.EventBus
import com.yy.mobile.baseapi.common.YYAppInfoHolder
import com.yy.mobile.plugin.main.events.ChannelChangeEvent2
import com.yy.mobile.plugin.main.events.ChannelInfoEvent
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent
import com.yy.mobile.ui.meidabasicvideoview.compat.component.AudienceVideoViewFragment
import com.yy.mobile.ui.ylink.AudienceLiveViewingRoom
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import com.garvato.core.channel.ChannelInfo
import com.garvato.core.channel.ChannelState
import com.garvato.core.slipchannel.SlipChannelLoader
import com.garvato.core.slipchannel.SlipChannelLoader.LoadListener
import com.garvato.core.statistic.OppoHiidoReporter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.util.concurrent.atomic.AtomicBoolean

class OppoAudienceViewingRoom(private val parentInRoom: IViewingRoom<ChannelParam>) :
        DLViewingRoom(parentInRoom), EventCompat {

    companion object {
        private const val TAG = "OppoAudienceViewingRoom"
    }

    /**
     * Created lazily in onEventBind and reused afterwards; init binds it before onCreate, so bus
     * events can arrive before the room is created.
     */
    private var eventBinder: EventBinder<OppoAudienceViewingRoom>? = null

    private val loginManager = OppoMultiLoginChecker()

    private val disposableList = CompositeDisposable()

    private val liveOverManager = LiveOverReceiver()

    /**
     * Start in milliseconds of the current stay, reset on channel change and on return to the
     * foreground; a stay started at 10,000 and left at 70,000 is reported as 60,000.
     */
    private var channelTime:Long = 0

    private val foregroundListener = object :YYAppInfoHolder.OnForegroundChangeListener{
        // Restarts the stay timer only while in a channel, whereas going to the background reports
        // a leave unconditionally.
        override fun back2Forground() {
            if(CoreManagerBase.getBaseChannelCore().channelState == ChannelState.In_Channel) {
                MLog.info(TAG, "onActivityBack2Foreground")
                channelTime = System.currentTimeMillis()
                OppoDataReport.reportJoinRoom(CoreManagerBase.getBaseChannelCore().currentTopMicId)
            }
        }

        override fun fore2Background() {
            MLog.info(TAG, "onActivityFore2Background")
            OppoDataReport.reportLeaveRoom((System.currentTimeMillis()-channelTime))
        }

    }

    /**
     * Guards onJoinChannelSuccess, because handleChannelInfo calls into modifyInfoRegister, which
     * is lateinit and only assigned in onCreate.
     */
    private val created = AtomicBoolean(false)

    private lateinit var modifyInfoRegister: ModifyInfoGuideRegister

    init {
        onEventBind()
        root.maker.wrapConfig(OppoComponentMapping())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        super.onCreate(savedInstanceState)

        MLog.info(TAG, "onCreate")
        created.set(true)
        OppoProfileSyncer.init()
        loginManager.start()

        //直播结束处理
        OPLiveOverComponent.setRoom(parent)
        // This registration is released by disposeSubscription in onDestroy.
        liveOverManager.registerLiveFinishListener(this)

        // Must be assigned here, before handleChannelInfo or a leave event touches it.
        modifyInfoRegister = ModifyInfoGuideRegister(activity)
        modifyInfoRegister.register()

        //初始化播放的videoInfo
        val channelInfo = CoreManagerBase.getBaseChannelCore().channelInfo
        // Handles a channel already joined when onCreate runs, without waiting for another load
        // event.
        if (CoreManagerBase.getBaseChannelCore().channelState == ChannelState.In_Channel &&
                channelInfo != null) {
            handleChannelInfo(channelInfo)
        }

        //监听前后台切换事件
        YYAppInfoHolder.addOnForegroundChangeListener(foregroundListener)

    }

    @BusEvent(sync = true)
    fun onJoinChannelSuccess(busEventArgs: ChannelInfoLoadEvent) {
        // Loads delivered between init and onCreate are dropped here.
        if (!created.get()) return
        handleChannelInfo(busEventArgs.info)
    }

    @SuppressLint("CheckResult")
    private fun handleChannelInfo(channelInfo: ChannelInfo) {
        MLog.info(TAG, "onJoinChannelSuccess: channelInfo = $channelInfo")

        // Video info is refreshed, then queried, then the swipe thumbnails are rebound for this
        // channel, and the info guide starts last.
        OppoVideoInfoMgr.refreshVideoInfo(channelInfo.topSid, channelInfo.subSid)

        //获取videoInfo
        requestVideoInfo(channelInfo)

        //绑定touch的drawables（含左右位置）
        bindSwipeDrawables(root.findComponent(OPTouchComponent::class.java))

        //启动修改资料引导机制
        modifyInfoRegister.start()
    }

    @BusEvent(sync = true)
    fun updateCurrentChannelInfo(eventArgs: ChannelChangeEvent2) {
        MLog.info(TAG, "updateCurrentChannelInfo: channelInfo = $eventArgs")
        // A channel switch starts a new stay and reports a join for the current top mic id.
        channelTime = System.currentTimeMillis()
        OppoDataReport.reportJoinRoom(CoreManagerBase.getBaseChannelCore().currentTopMicId)
    }

    @BusEvent(sync = true)
    fun onLeaveCurrentChannel(eventArgs: ChannelInfoEvent?) {
        MLog.info(TAG, "onLeaveCurrentChannel")
        // Reports time since channelTime, stops the heartbeat, clears video info and cancels the
        // guide timer; the event argument itself is not read.
        OppoDataReport.reportLeaveRoom((System.currentTimeMillis()-channelTime))
        OppoChannelHeartBeat.leaveChannel()
        OppoVideoInfoMgr.onLeaveChannel()
        modifyInfoRegister.cancelTimer()
    }

    @BusEvent(sync = true)
    fun onSwipeVertical(event: SwipeVerticalEvent) {
        MLog.info(TAG, "onSwipeVertical")
        OppoHiidoReporter.reportEntryType(2)
        // Each vertical swipe is reported as a new live open.
        OppoDataReport.reportLiveOpen()
    }

    override fun onAllUIComponentDone() {
        super.onAllUIComponentDone()
        // Runs after every UI component is built, so the touch component lookup can find it.
        setupSwipeListener()
    }

    private fun setupSwipeListener() {
        val swipeTouchComponent = root.findComponent(OPTouchComponent::class.java)
        // Each callback rereads parent.swipeListener at call time instead of caching it, so a
        // replaced parent listener is still used.
        val swipeListener = object : SwipeCallback {
            override fun getDragView(direction: SwipeDirection): View? {
                val parentCallback: SwipeCallback = parent.swipeListener
                return parentCallback.getDragView(direction)
            }

            override fun onFling(
                fromDirection: SwipeDirection?,
                toDirection: SwipeDirection?
            ) {
                val parentCallback: SwipeCallback = parent.swipeListener
                parentCallback.onFling(fromDirection, toDirection)
            }

            override fun onScroll(
                fromPosition: SwipeDirection,
                toPosition: SwipeDirection, x: Int, y: Int, fraction: Float, isDismissing: Boolean
            ) {
                val parentCallback: SwipeCallback = parent.swipeListener
                parentCallback.onScroll(
                    fromPosition,
                    toPosition,
                    x,
                    y,
                    fraction,
                    isDismissing
                )
            }

            override fun onScrollFinish(
                fromDir: SwipeDirection?,
                toDir: SwipeDirection?
            ) {
                val parentCallback: SwipeCallback = parent.swipeListener
                parentCallback.onScrollFinish(fromDir, toDir)
            }
        }
        // With no touch component, no listener is set; bindSwipeDrawables still installs the load
        // listener but sets no drawables.
        swipeTouchComponent?.setSwipeListener(swipeListener)
        bindSwipeDrawables(swipeTouchComponent)
    }

    private fun bindSwipeDrawables(component: OPTouchComponent?) {
        // Only an AudienceLiveViewingRoom parent supplies a slip channel loader; any other parent
        // leaves thumbnails unbound.
        if (parent is AudienceLiveViewingRoom) {
            val audienceLiveViewingRoom = parent as AudienceLiveViewingRoom
            val slipChannelLoader = audienceLiveViewingRoom.getSlipChannel()
            // The listener updates thumbnails when neighbouring channels become ready, and the
            // direct call below covers channels already loaded; a missing prev or next channel
            // falls back to an empty string.
            slipChannelLoader.setLoadListener(object : LoadListener {
                override fun onChannelsReady() {
                    if (null != component) {
                        component.setSwipeDrawables(
                            slipChannelLoader.channelStack.prev?.thumb ?: ""
                            , slipChannelLoader.channelStack.next?.thumb ?: ""
                        )
                    }
                }
            })
            if (null != component) {
                component.setSwipeDrawables(
                    slipChannelLoader.channelStack.prev?.thumb ?: ""
                    , slipChannelLoader.channelStack.next?.thumb ?: ""
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        root?.run {
            // The m label lets this@m reach the fragment inside the nested run, where this is its
            // root view.
            findComponent(AudienceVideoViewFragment::class.java)?.run m@{
                rootView?.run {
                    // Both controllers are rebuilt on every onStart while the fragment has a root
                    // view.
                    this@m.loadingController = OPVideoLoadingController(this, loadingSnapshot)
                    this@m.micCardController = OPMicCardController(this)
                }
            }
        }
    }

    override fun onDestroy() {
        MLog.info(TAG, "onDestroy")

        YYAppInfoHolder.removeOnForegoundChangeListener(foregroundListener)

        modifyInfoRegister.unregister()

        liveOverManager.disposeSubscription()

        loginManager.stop()

        OppoProfileSyncer.unInit()
        // clear disposes any pending video-info queries, so their consumers cannot start a
        // heartbeat after destroy.
        disposableList.clear()
        // Unbinding before super.onDestroy stops bus events from reaching the room while it is
        // being torn down.
        onEventUnBind()
        super.onDestroy()
    }

    private fun requestVideoInfo(channelInfo: ChannelInfo) {
            // Each call adds one subscription; success starts the heartbeat with the response's
            // actid, and an error starts it with an empty video id.
            disposableList.add(OppoVideoInfoMgr.queryVideoInfo(channelInfo.topSid, channelInfo.subSid)
                    .subscribe(VideoInfoConsumer(channelInfo),
                            VideoInfoErrorConsumer(channelInfo))
            )
    }

    /**
     * A nested, non-inner class, so it holds only the channel info and no reference to the room.
     */
    private class VideoInfoConsumer(val channelInfo: ChannelInfo) : Consumer<Any> {
        override fun accept(rsp: Any?) {
            handleVideoInfo(rsp as VideoList.MobVideoInfo)
        }

        private fun handleVideoInfo(rsp: VideoList.MobVideoInfo) {
            MLog.info(TAG, "requestVideoInfo: rsp = $rsp")

            //开始频道心跳
            val topSid = channelInfo.topSid
            val subSid = channelInfo.subSid
            val videoId = rsp.actid
            OppoChannelHeartBeat.joinChannel(topSid, subSid, videoId)
        }
    }

    private class VideoInfoErrorConsumer(val channelInfo: ChannelInfo) : Consumer<Throwable> {
        override fun accept(error: Throwable?) {
            MLog.error(TAG, "requestVideoInfo: error = ${error?.message}")
            // The heartbeat still starts on failure, just without a video id.
            OppoChannelHeartBeat.joinChannel(channelInfo.topSid, channelInfo.subSid, "")
        }
    }

    override fun onEventBind() {
        if (null == eventBinder) {
            // Only one proxy is ever created; later calls rebind the existing one.
            eventBinder = EventBinderProxy()
        }

        eventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        eventBinder?.unBindEvent()
    }

    //编译期生成事件绑定函数的代理信息类
    class EventBinderProxy : EventProxy<OppoAudienceViewingRoom>() {
        /**
         * The safe casts run one after another, so an object that is an instance of several of
         * these types reaches each matching handler.
         */
        override fun projectEventConsume(action: Any?) {
            // Events are ignored until bindEvent has set invoke.
            if (invoke.get()) {

                (action as? ChannelInfoLoadEvent)?.run {
                    target.onJoinChannelSuccess(this)
                }

                (action as? ChannelChangeEvent2)?.run {
                    target.updateCurrentChannelInfo(this)
                }

                (action as? ChannelInfoEvent)?.run {
                    target.onLeaveCurrentChannel(this)
                }

                (action as? SwipeVerticalEvent)?.run {
                    target.onSwipeVertical(this)
                }
            }
        }

        override fun bindEvent(target: OppoAudienceViewingRoom) {
            // compareAndSet makes a repeated bind a no-op, so each of the four event types is
            // subscribed once.
            if (invoke.compareAndSet(false, true)) {
                this.target = target

                // All four subscriptions feed the shared mProjectConsumer, which dispatches
                // through projectEventConsume.
                mSniperDisposableList.add(
                        EventBus.getDefault().register(ChannelInfoLoadEvent::class.java, true,
                                true).subscribe(mProjectConsumer))

                mSniperDisposableList.add(
                        EventBus.getDefault().register(ChannelChangeEvent2::class.java, true,
                                true).subscribe(mProjectConsumer))

                mSniperDisposableList.add(
                        EventBus.getDefault().register(ChannelInfoEvent::class.java, true,
                                true).subscribe(mProjectConsumer))

                mSniperDisposableList.add(
                    EventBus.getDefault().register(SwipeVerticalEvent::class.java, true,
                        true).subscribe(mProjectConsumer))
            }
        }
    }
}
