/*
 * Shows a live-room red packet after a 30-second countdown inside an entertainment channel. The
 * countdown starts only when all of the following hold: the three bits in packetFlags are clear
 * (in channel, someone on top mic, join flag still unused), the channel passes the whitelist, and
 * HomeRewardCache holds an unshown packet tagged "liveroom". Channel, video stream and template
 * events re-check these through tryChangeTimer. When the countdown ends, the highest-priority
 * unshown packet is marked shown. For a logged-in user it is then fetched through HomeRewardApi;
 * otherwise it is posted directly. Results go out as EventBus posts, and a packet chosen while the
 * app is backgrounded is parked in pendingPacket and retried on foreground or template init.
 */
package com.garvato.core.redpacket.newuserpacket;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.AppToForegroundEvent;
import com.yy.mobile.plugin.main.events.AppToBackgroundEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.stream.VideoStreamListSizeChangeEvent;
import com.yy.mobile.ui.ActivityCore;
import com.yy.mobile.ui.basicchanneltemplate.BusinessIdHolder;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.CoreManager;
import com.garvato.core.redpacket.homereward.HomeRewardApi;
import com.garvato.core.redpacket.homereward.HomeRewardCache;
import com.garvato.core.redpacket.homereward.model.PacketResult;
import com.garvato.core.redpacket.homereward.protos.PacketInfo;
import com.garvato.core.redpacket.homereward.protos.SidSsidPair;
import com.garvato.core.redpacket.homereward.protos.RewardProtocols;
import com.garvato.core.redpacket.newuserpacket.result.NewUserPacketResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;

@DartsRegister(dependent = LiveRewardCore.class)
public class LiveRewardCoreImp extends AbstractBaseCore
        implements EventCompat, LiveRewardCore {

    private static final String TAG = "LiveRewardCoreImp";

    /**
     * Starts false, so the app counts as foreground until an AppToBackgroundEvent arrives.
     */
    private boolean inBackground = false;
    private EventBinder eventBinder;
    /**
     * Non-null only when a packet was chosen while not in foreground; getOrShowLiveRedPacket
     * clears it on every run.
     */
    private PacketInfo pendingPacket = null;
    private List<SidSsidPair> whiteChannelList; // 白名单
    /**
     * Set after the whitelist query ends, whether it succeeded or failed; until then startTimer
     * skips the whitelist check but getOrShowLiveRedPacket refuses to show.
     */
    private boolean whiteListLoaded;
    /**
     * Bit mask where a clear bit means enabled; 0 means every condition holds, for example 0b010
     * means no one is on top mic.
     */
    private int packetFlags;
    /**
     * These are bit positions, not masks: setPacketFlag shifts 1 by them, so index 2 is mask 4.
     */
    private static final int FLAG_IN_CHANNEL = 0; // 在频道内为1
    private static final int FLAG_HAS_TOP_MIC = 1; // 有上麦成员为1
    private static final int FLAG_JOINED_CHANNEL = 2; // 每次加入频道为1，倒计时结束为0
    /**
     * After stopTimer this still points at a disposed handle, which is why callers test isDisposed
     * rather than null.
     */
    private Disposable timerDisposable; // 点击红包定时器
    /**
     * Guards getLiveRedPacket against sending a second request while one is still in flight.
     */
    private Disposable livePacketDisposable;
    /**
     * Non-null while the 500 ms stream-size window is open.
     */
    private Disposable streamSizeDisposable; // 视频流回调

    private static final String TAB_LIVE_ROOM = "liveroom";
    private CompositeDisposable busDisposables;


    /**
     * Fires the whitelist query before subscribing to events, but its answer arrives
     * asynchronously, so early events can still see whiteListLoaded as false.
     */
    public LiveRewardCoreImp() {
        CoreManager.addClient(this);
        queryWhilteChannelList();
        startRegistBusEvent();
    }

    /**
     * May be called again while registered or after cancelRegistBusEvent: old RxBus subscriptions
     * are disposed first, and the binder ignores a second bind while bound.
     */
    @Override
    public void startRegistBusEvent() {
        //---eventbinder
        onEventBind();

        //---rxbus
        if (busDisposables != null) {
            // Without this clear, a second call would leave the old handlers running beside the
            // new ones, and each event would be handled twice.
            busDisposables.clear();
        }
        busDisposables = new CompositeDisposable();
        busDisposables.add(registBack2foregroundEvent());
        busDisposables.add(registFore2backgroundEvent());
        busDisposables.add(registJoinChannelSuccessEvent());
        busDisposables.add(registLeaveCurrentChannelEvent());
    }

    /**
     * Disposes the four RxBus subscriptions and unbinds the stream-size event; startRegistBusEvent
     * recreates both.
     */
    @Override
    public void cancelRegistBusEvent() {
        if (busDisposables != null) {
            busDisposables.clear();
        }
        onEventUnBind();
    }

    /**
     * Only resultCode 0 stores the list; any other code or an error leaves it null, which makes
     * isInWhiteChannelList return false.
     */
    private void queryWhilteChannelList() {
        CoreManager.getCore(HomeRewardApi.class).queryWhiteRewardChannelList().subscribe(new Consumer<RewardProtocols.WhiteChannelListRes>() {
            @Override
            public void accept(RewardProtocols.WhiteChannelListRes rsp) throws Exception {
                MLog.info(TAG, "queryWhilteChannelList result:" + rsp.resultCode);
                whiteListLoaded = true;
                if (rsp.resultCode != 0) return;
                whiteChannelList = rsp.channelList;
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                whiteListLoaded = true;
                MLog.error(TAG, throwable);
            }
        });
    }

    // A flag counts as enabled while its bit is 0; the timer may only run when all flags are enabled
    private synchronized void setPacketFlag(int index, boolean isEnable) {
        // The early return guarantees the bit is set before the XOR clears it. Example:
        // packetFlags 0b101 with setPacketFlag(2, true) gives 0b001, then setPacketFlag(1, false)
        // gives 0b011.
        if (isEnable == getPacketFlagValue(index)) return;
        int flag = 1 << index;
        if (isEnable) {
            packetFlags = packetFlags ^ flag;
        } else {
            packetFlags = packetFlags | flag;
        }
    }

    private boolean getPacketFlagValue(int index) {
        // Shift binds tighter than &, so this reads (packetFlags >> index) & 1, and a 0 bit
        // reports enabled.
        int ret = packetFlags >> index & 1;
        return ret == 0;
    }

    /**
     * A parked packet is not shown as stored: getOrShowLiveRedPacket clears it and chooses again
     * from the cache; otherwise the flags are re-checked so a countdown may start.
     */
    @Override
    public void onEntertaimentTemplateInit() {
        MLog.info(TAG, "onEntertaimentTemplateInit");
        if (pendingPacket != null) {
            getOrShowLiveRedPacket();
        } else {
            tryChangeTimer();
        }
    }

    private Disposable registBack2foregroundEvent() {
        return EventBus.getDefault().register(AppToForegroundEvent.class)
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<AppToForegroundEvent>() {
                    @Override
                    public void accept(AppToForegroundEvent onBack2foreground_eventArgs) throws Exception {
                        // Cleared before the retry so that isTemplateActivityInForeground can pass
                        // for the parked packet.
                        inBackground = false;
                        if (pendingPacket != null) {
                            getOrShowLiveRedPacket();
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "IForeBackgroundClient_onBack2foreground_EventArgs error"));
    }

    private Disposable registFore2backgroundEvent() {
        return EventBus.getDefault().register(AppToBackgroundEvent.class)
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<AppToBackgroundEvent>() {
                    @Override
                    public void accept(AppToBackgroundEvent onFore2background_eventArgs) throws Exception {
                        // Only records the state; a running countdown keeps going, and if it ends
                        // while backgrounded the packet is parked.
                        inBackground = true;
                    }
                }, RxUtils.errorConsumer(TAG, "IForeBackgroundClient_onFore2background_EventArgs error"));
    }

    private boolean isTemplateActivityInForeground() {
        // Needs both conditions: not backgrounded, and ActivityCore holds a current activity.
        return !inBackground && CoreManager.getCore(ActivityCore.class).getActivity() != null;
    }

    private boolean isInEntertaimentChannel() {
        // Compared exactly, so a null or different business id gives false and tryChangeTimer
        // stops the countdown.
        return "entertainment".equals(
                BusinessIdHolder.getCurrentBussinessId());
    }

    /**
     * Each ChannelInfoLoadEvent re-enables the join flag, so joining a channel again allows a
     * fresh countdown after the previous one disabled it.
     */
    private Disposable registJoinChannelSuccessEvent() {
        return EventBus.getDefault().register(ChannelInfoLoadEvent.class)
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<ChannelInfoLoadEvent>() {
                    @Override
                    public void accept(ChannelInfoLoadEvent onJoinChannelSuccess_eventArgs) throws Exception {
                        MLog.info(TAG, "onJoinChannelSuccess");
                        setPacketFlag(FLAG_JOINED_CHANNEL, true);
                        tryChangeTimer();
                    }
                }, RxUtils.errorConsumer(TAG, "IChannelLinkClient_onJoinChannelSuccess_EventArgs error"));
    }

    /**
     * Each ChannelInfoEvent marks the user out of channel and cancels any countdown; a later
     * tryChangeTimer re-reads the channel state and may clear the bit again.
     */
    private Disposable registLeaveCurrentChannelEvent() {
        return EventBus.getDefault().register(ChannelInfoEvent.class)
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<ChannelInfoEvent>() {
                    @Override
                    public void accept(ChannelInfoEvent leaveCurrentChannel_eventArgs) throws Exception {
                        setPacketFlag(FLAG_IN_CHANNEL, false);
                        stopTimer();
                    }
                }, RxUtils.errorConsumer(TAG, "IChannelLinkClient_leaveCurrentChannel_EventArgs error"));
    }

    /**
     * Collapses bursts: the first event opens a 500 ms window and events inside it are ignored;
     * when the window closes, tryChangeTimer runs once.
     */
    @BusEvent
    public void onVideoStreamSizeChanged(VideoStreamListSizeChangeEvent event) {
        MLog.info(TAG, "onVideoStreamSizeChanged called with: event = [" + event + "]");
        if (streamSizeDisposable == null || streamSizeDisposable.isDisposed()) {
            Observable.timer(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Stored at subscribe time so the check above treats the window as
                            // open from the start.
                            streamSizeDisposable = d;
                        }

                        @Override
                        public void onNext(Long aLong) {

                        }

                        @Override
                        public void onError(Throwable e) {
                            MLog.error(TAG, e);
                        }

                        @Override
                        public void onComplete() {
                            // Cleared before tryChangeTimer so the next stream event can open a
                            // new window.
                            streamSizeDisposable = null;
                            tryChangeTimer();
                        }
                    });
        }
    }

    /**
     * Refreshes the top-mic and in-channel bits from the channel link core, then starts the
     * countdown only when packetFlags is 0 in an entertainment channel. Example: top mic id 0 sets
     * bit 1, so packetFlags is at least 2 and the timer is stopped.
     */
    private void tryChangeTimer() {
        setPacketFlag(FLAG_HAS_TOP_MIC, CoreManager.getChannelLinkCore().getCurrentTopMicId() > 0);
        setPacketFlag(FLAG_IN_CHANNEL, CoreManager.getChannelLinkCore().getChannelState() != ChannelState.No_Channel);
        if (packetFlags != 0 || !isInEntertaimentChannel()) {
            stopTimer();
        } else {
            startTimer();
        }
    }

    private void startTimer() {
        // && binds before ||, so this returns when a loaded whitelist excludes the channel or when
        // no unshown liveroom packet exists; before the whitelist loads, only the packet check
        // applies.
        if (whiteListLoaded && !isInWhiteChannelList()
                || !hasLiveRedPacket()) return;

        // A running countdown is not restarted, so repeated triggers do not push the 30-second
        // deadline back.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            MLog.info(TAG, "startTimer timer is running");
            return;
        }
        MLog.info(TAG, "startTimer");

        Observable.timer(30, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so stopTimer can cancel the countdown before it completes.
                        timerDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        MLog.info(TAG, "startTimer onComplete");
                        // Setting the join bit makes packetFlags nonzero, so later tryChangeTimer
                        // calls stop instead of restarting until the next ChannelInfoLoadEvent.
                        setPacketFlag(FLAG_JOINED_CHANNEL, false);
                        timerDisposable = null;
                        getOrShowLiveRedPacket();
                    }
                });
    }

    /**
     * Disposing prevents onComplete, so no packet is shown for this countdown.
     */
    private void stopTimer() {
        MLog.info(TAG, "stopTimer");
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    private boolean isInWhiteChannelList() {
        // A null or empty list means no channel qualifies.
        if (StringUtils2.empty(whiteChannelList)) {
            MLog.info(TAG, "isInWhiteChannelList false");
            return false;
        }
        ChannelInfo channel = CoreManager.getChannelLinkCore().getCurrentChannelInfo();
        if (channel == null) return false;
        SidSsidPair pair = new SidSsidPair();
        pair.sid = channel.topSid;
        pair.ssid = channel.subSid;
        // Matching relies on SidSsidPair equality through List.contains, using the current
        // channel's topSid and subSid.
        boolean ret = whiteChannelList.contains(pair);
        MLog.info(TAG, "isInWhiteChannelList " + ret);
        return ret;
    }

    /**
     * Applies the same filter as getValidLivePacket without the priority search: the tabs contain
     * liveroom and the id is not in the shown list.
     */
    private boolean hasLiveRedPacket() {
        HomeRewardCache rewardCache = CoreManager.getCore(HomeRewardCache.class);
        if (rewardCache == null) {
            MLog.info(TAG, "hasLiveRedPacket false");
            return false;
        }
        List<PacketInfo> infos = rewardCache.getPacketInfos();
        if (StringUtils2.empty(infos)) {
            MLog.info(TAG, "hasLiveRedPacket false");
            return false;
        }
        List<Long> shownPackets = CoreManager.getCore(HomeRewardCache.class).getPacketsAlreadyShowInChannel();
        for (PacketInfo info: infos) {
            if ((info.getTabs() != null) && info.getTabs().contains(TAB_LIVE_ROOM)
                    && !shownPackets.contains(info.getId())) {
                MLog.info(TAG, "hasLiveRedPacket true");
                return true;
            }
        }
        MLog.info(TAG, "hasLiveRedPacket false");
        return false;
    }

    /**
     * Keeps the strictly highest priority, so ties go to the earliest in cache order. Example:
     * eligible priorities 3, 5, 5 return the first 5. Returns null when the cache is missing,
     * empty or has no eligible packet.
     */
    private PacketInfo getValidLivePacket() {
        HomeRewardCache cache = CoreManager.getCore(HomeRewardCache.class);
        if (cache == null)
            return null;
        List<PacketInfo> infos = cache.getPacketInfos();
        if (StringUtils2.empty(infos)) {
            return null;
        }
        PacketInfo maxPriorityPacket = null;

        // 找优先级最高的红包id,一次加入频道，一次性显示
        List<Long> shownPackets = CoreManager.getCore(HomeRewardCache.class).getPacketsAlreadyShowInChannel();
        for (PacketInfo info: infos) {
            if ((info.getTabs() != null) && info.getTabs().contains(TAB_LIVE_ROOM)
                    && !shownPackets.contains(info.getId())) {
                if (maxPriorityPacket == null
                        || maxPriorityPacket.getPriority() < info.getPriority()) {
                    maxPriorityPacket = info;
                }
            }
        }
        return maxPriorityPacket;
    }

    @Override
    public void removeCachedPacket(PacketInfo packetInfo) {
        // Removes the first cached packet with the same id directly from the list the cache
        // returns.
        if (packetInfo == null) return;
        HomeRewardCache cache = CoreManager.getCore(HomeRewardCache.class);
        if (cache == null) return;
        List<PacketInfo> infos = cache.getPacketInfos();
        if (StringUtils2.empty(infos)) return;
        for (PacketInfo info: infos) {
            if (info.getId() == packetInfo.getId()) {
                infos.remove(info);
                // The break is required, because continuing the for-each after remove would make
                // its iterator throw ConcurrentModificationException.
                break;
            }
        }
    }

    private void getOrShowLiveRedPacket() {
        // Cleared first so a packet is parked at most once per attempt; each retry chooses the
        // packet again.
        pendingPacket = null;
        // Unlike startTimer, an unloaded whitelist blocks showing here.
        if (!whiteListLoaded || !isInWhiteChannelList()) {
            MLog.info(TAG, "getOrShowLiveRedPacket not in whiteChannelList");
            return;
        }
        MLog.info(TAG, "getOrShowLiveRedPacket");
        PacketInfo packetInfo = getValidLivePacket();
        if (packetInfo == null) {
            MLog.info(TAG, "getOrShowLiveRedPacket packetInfo is null");
            return;
        }
        if (!isTemplateActivityInForeground()) {
            pendingPacket = packetInfo;
            return;
        }
        // Marked shown before the request or post, so the packet is skipped later even if the
        // server call fails.
        addShownPacket(packetInfo.getId());
        if (LoginUtil.isLogined()) {
            getLiveRedPacket(packetInfo);
        } else {
            // When not logged in, the server is skipped and a result is posted directly with
            // extraCode 0, no message and priority 1.
            onGetPacketSuccess(packetInfo, 0, null,
                    1);
        }
    }

    private void addShownPacket(long packetId) {
        if (CoreManager.getCore(HomeRewardCache.class) == null) {
            return;
        }
        List<Long> shownPackets = CoreManager.getCore(HomeRewardCache.class).getPacketsAlreadyShowInChannel();
        if (shownPackets != null) {
            shownPackets.add(packetId);
        }
    }

    private void getLiveRedPacket(@Nonnull final PacketInfo packetInfo) {
        if (livePacketDisposable != null && !livePacketDisposable.isDisposed()) return;
        // The anchor id is the top mic id read at request time; it is not re-checked when the
        // response arrives.
        final long aid = CoreManager.getChannelLinkCore().getCurrentTopMicId();

        MLog.info(TAG, "getLiveRedPacket->aid:" + aid + ",packetId:" + packetInfo.getId());
        livePacketDisposable = CoreManager.getCore(HomeRewardApi.class)
                .getLivePacket(aid, packetInfo.getId(), null)
                .subscribe(new Consumer<RewardProtocols.GetLivePacketRes>() {
                    @Override
                    public void accept(RewardProtocols.GetLivePacketRes getLivePacketRes) throws Exception {
                        MLog.info(TAG, "getLiveRedPacket result->" + getLivePacketRes.resultCode);
                        // The packet leaves the cache whatever the result, and PacketResult
                        // reports success only when both resultCode and extraCode are 0.
                        removeCachedPacket(packetInfo);
                        EventBus.getDefault().post(new PacketResult
                                (getLivePacketRes.resultCode == 0
                                        && getLivePacketRes.extraCode == 0, packetInfo));
                        if (getLivePacketRes.resultCode != 0) return;
                        onGetPacketSuccess(packetInfo, getLivePacketRes.extraCode,
                                getLivePacketRes.message, getLivePacketRes.priority);
                    }
                }, RxUtils.errorConsumer(TAG, "getLivePacket error"));
    }


    /**
     * Posts NewUserPacketResult only for extraCode 0, so its success flag is true whenever it is
     * posted; any other code is only logged.
     */
    public void onGetPacketSuccess(PacketInfo packetInfo, int extraCode, String message, int priority) {
        MLog.info(TAG, "onGetPacketSuccess->packetId:" + (packetInfo == null ? 0 : packetInfo.getId())
                + ", businessCode:" + extraCode + ",message:" + message);
        if (extraCode != 0) return;
        NewUserPacketResult result = new NewUserPacketResult(extraCode == 0, packetInfo, message);
        result.priority = priority;
        EventBus.getDefault().post(result);
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // Created once and reused across bind and unbind cycles.
        if (eventBinder == null) {
            eventBinder = new LiveRewardCoreImp$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
