/*
 * Singleton that turns the stream, group, metadata and transcode-config updates of a per-channel
 * StreamsMonitor into add, remove and update callbacks for registered AudienceEventListener
 * objects. It also forwards selected media SDK messages to those listeners on the main thread. A
 * successful join flushes the previous session's cleanups, may show a fast-play live info parsed
 * from the channel source, and opens a new monitor; each teardown step is pushed onto a
 * CleanupManager that onLeave and the next join flush. The needMixture flag selects whether
 * listeners see the viewer set or the anchor set with transcoded streams removed, and changing it
 * replays saved initial sets through the same diff path.
 */
package com.yy.yylivekit.audience;

import android.os.Build;
import android.os.Message;
import android.util.Log;

import com.duowan.mobile.mediaproxy.YVideoViewLayout;
import com.norletix.video.VideoSdkInfos;
import com.yy.MediaVideoApi;
import com.yy.MediaVideoSdkManager;
import com.yy.videoplayer.decoder.YYVideoLibMgr;
import com.yy.videoplayer.vr.VRMotionWithTouchWrapper;
import com.yy.yylivekit.LiveConfig;
import com.yy.yylivekit.VideoInfoCallback;
import com.yy.yylivekit.YLKLive;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.audience.monitor.StreamsMonitor;
import com.yy.yylivekit.model.Channel2;
import com.yy.yylivekit.model.ClientRole;
import com.yy.yylivekit.model.GroupInfo;
import com.yy.yylivekit.model.LiveEventHandler;
import com.yy.yylivekit.model.LiveInfo;
import com.yy.yylivekit.model.StreamInfo;
import com.yy.yylivekit.model.TransConfig;
import com.yy.yylivekit.model.YLKMediaConfigs;
import com.yy.yylivekit.services.Service;
import com.yy.yylivekit.threading.MainThread2;
import com.yy.yylivekit.utils.CleanupManager;
import com.yy.yylivekit.utils.Pair2;
import com.yy.yylivekit.utils.RuntimeInfo;
import com.yy.yylivekit.utils.Triple;
import com.bratevik.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import junit.framework.Assert;

/**
 * Registered with YLKLive in the constructor, so join and leave events for the channel arrive
 * through the LiveEventHandler methods below.
 */
public class Audience implements LiveEventHandler {
    private static final String TAG = "Audience";
    /**
     * Name under which the fast-join removal cleanup is pushed; the same name is passed to
     * addFilter when the monitor delivers a full refresh.
     */
    private static final String cleanFastJoin = "clean fastJoin";
    /**
     * Media SDK handle fetched once; the hardware decode and low-latency switches write integer
     * config keys through it.
     */
    private final MediaVideoApi media = MediaVideoSdkManager.instance().getMedia();
    private final CleanupManager cleanups = new CleanupManager(getClass().getSimpleName());
    /**
     * Guards the diffing of liveInfoSet and groupInfoSet against the teardown cleanup, which reads
     * and clears the same sets.
     */
    private final Object infoListLock = new Object();
    /**
     * Plain list guarded by synchronizing on itself; duplicates are kept, so a listener added
     * twice receives every callback twice.
     */
    private final List<AudienceEventListener> handlers = new ArrayList<>();
    private VRMotionWithTouchWrapper vrMotionWithTouchWrapper;
    private boolean needMixture = true; //默认进房混合, false：分流
    private boolean needTranscode = false; //默认进房不转码, false：原流
    private long uid;
    private Channel2 channel;

    /**
     * Volatile so that a value set in the monitor open callbacks is seen by the svcStateReady
     * listener without locking.
     */
    private volatile boolean needRetryRequest = false;
    /**
     * Non-null only between setupStreamsMonitor and the teardown cleanup, which closes it and sets
     * it back to null.
     */
    private StreamsMonitor streamsMonitor;
    /**
     * Set last reported to listeners; a refresh replaces it with the monitor's own set, while a
     * diff update rewrites it in place.
     */
    private Set<LiveInfo> liveInfoSet;
    /**
     * One-element set built from the channel source on a delayed join; cleanFastLiveInfo empties
     * it in place rather than nulling it.
     */
    private Set<LiveInfo> fastLiveInfoSet;
    private Set<GroupInfo> groupInfoSet;
    /**
     * Latest metadata from the monitor, stored even for silent updates so the open-success path
     * can sync listeners with it.
     */
    private Map<Long, Map<Short, Long>> metaDataMap;
    /**
     * Last transcode configs sent to listeners; replaced only when an update adds or removes
     * entries.
     */
    private Set<TransConfig> transConfigs;

    // initial info state, replayed when the mixture mode changes.
    private Set<LiveInfo> anchorInitialSet, viewInitialSet;
    private Set<GroupInfo> groupInitialSet;

    /**
     * Runs once, from InstanceHolder. It initialises the video library first, then registers with
     * YLKLive, installs the media message handler and applies the configured role, with every role
     * except Anchor starting in mixture mode. The setNeedMixture call here returns 1 because no
     * monitor or saved initial sets exist yet.
     */
    private Audience() {
        YLKLog.d(TAG, "Audience init begin>>>>");
        YLKLog.d(TAG, "YYVideoLibMgr init begin");
        YYVideoLibMgr.instance().init(LiveConfig.instance().context(), RuntimeInfo.appVersion(LiveConfig.instance().context()), LiveConfig.instance().names().appName, Build.VERSION.RELEASE, Build.MODEL, "");
        YYVideoLibMgr.instance().setVideoInfoListener(new VideoInfoCallback());
        YVideoViewLayout.setUseYYVideoLib(true);
        YLKLog.d(TAG, "YYVideoLibMgr init finish");

        YLKLive.instance().addEventHandler(this);
        YLKLive.instance().addLiveChangeEventHandler(new YLKLive.LiveChangeListener() {
            // A role switch drops the current subscriptions using the current mixture flag before
            // the transmitter for the new role is chosen.
            @Override
            public void roleChanged(ClientRole clientRole, boolean updateImmediately) {
                YLKLog.i(TAG, "roleChanged clientRole:" + clientRole + ",updateImmediately:" + updateImmediately);
                SubscribHandler.instance.cleanStreams(needMixture);
                switchTransmitters(clientRole);
            }

            // Reopens the monitor only when an earlier open failed with SvcUnReady and the live
            // state is not Idle; this retry passes false for needReqAvp.
            @Override
            public void svcStateReady() {
                YLKLog.i(TAG, "svcStateReady YLKLive.State:" + YLKLive.instance().getState() + ", needRetryRequest:" + needRetryRequest);
                if (!YLKLive.instance().getState().equals(YLKLive.State.Idle)) {
                    if (needRetryRequest) {
                        monitorOpen(streamsMonitor, false);
                    }
                }
            }
        });
        setupMsgHandler();
        setNeedMixture((LiveConfig.instance().getRole() != ClientRole.Anchor), needTranscode);
        switchTransmitters(LiveConfig.instance().getRole());
        vrMotionWithTouchWrapper = new VRMotionWithTouchWrapper(LiveConfig.instance().context());
        YLKLog.d(TAG, "Audience init finish!!!!");
    }

    /**
     * The first call triggers class initialisation of InstanceHolder, which runs the constructor,
     * so library init and YLKLive registration happen lazily here.
     */
    public static Audience instance() {
        return Audience.InstanceHolder.instance;
    }

    /**
     * Always returns 0.
     */
    public int addEventHandler(AudienceEventListener audienceEventListener) {
        YLKLog.i(TAG, "addEventHandler handler:" + audienceEventListener);
        synchronized (handlers) {
            handlers.add(audienceEventListener);
        }
        return 0;
    }

    /**
     * Removes only the first matching entry and always returns 0.
     */
    public int removeEventHandler(AudienceEventListener audienceEventListener) {
        YLKLog.i(TAG, "removeEventHandler handler:" + audienceEventListener);
        synchronized (handlers) {
            handlers.remove(audienceEventListener);
        }
        return 0;
    }

    /**
     * Returns the field itself, not a copy; it is null until the first join sets up a monitor and
     * may be cleared or replaced by later updates.
     */
    public Set<LiveInfo> getLiveInfoSet() {
        return liveInfoSet;
    }

    public boolean isSupportH264HwDecode() {
        return LiveConfig.instance().getYlkMediaConfigs().isH264HardwareDecodeAvailable();
    }

    public boolean isSupportH265HwDecode() {
        return LiveConfig.instance().getYlkMediaConfigs().isH265HardwareDecodeAvailable();
    }

    /**
     * Returns 1 and changes nothing only when enabling is requested on a device without H.264
     * hardware decode; disabling always goes through. Otherwise it records key 302 with
     * setHwEnableCustomerValue and writes 1 or 0 under that key, which isH264HwDecodeEnabled reads
     * back. Example: enableH264HwDecode(false) on any device writes 302 to 0 and returns 0.
     */
    public int enableH264HwDecode(boolean hwDecode) {
        YLKLog.i(TAG, "enableH264HwDecode hwDecode:" + hwDecode);
        if (hwDecode && !isSupportH264HwDecode()) {
            YLKLog.i(TAG, "enableH264HwDecode hwDecode:" + hwDecode + " failed!");
            return 1;
        }
        LiveConfig.instance().setHwEnableCustomerValue(302);
        media.setConfigs(0, new HashMap<Integer, Integer>() {{
            put(302, hwDecode ? 1 : 0);
        }});

        return 0;
    }

    /**
     * Follows the same path as enableH264HwDecode, using key 316 and the H.265 capability check;
     * isH265HwDecodeEnabled reads the same key.
     */
    public int enableH265HwDecode(boolean hwDecode) {
        YLKLog.i(TAG, "enableH265HwDecode hwDecode:" + hwDecode);
        if (hwDecode && !isSupportH265HwDecode()) {
            YLKLog.i(TAG, "enableH265HwDecode hwDecode:" + hwDecode + " failed!");
            return 1;
        }
        LiveConfig.instance().setHwEnableCustomerValue(316);
        media.setConfigs(0, new HashMap<Integer, Integer>() {{
            put(316, hwDecode ? 1 : 0);
        }});

        return 0;
    }

    /**
     * True only when the media config under key 302 is exactly 1.
     */
    public boolean isH264HwDecodeEnabled() {
        return media.getConfig(302) == 1;
    }

    public boolean isH265HwDecodeEnabled() {
        return media.getConfig(316) == 1;
    }

    /**
     * needTranscode is stored before the mixture update. updateImmediate is always true here, so
     * the saved initial sets are replayed even when needMixture is unchanged.
     */
    public int setNeedMixture(boolean needMixture, boolean needTranscode) {
        YLKLog.i(TAG, "setNeedMixture needMixture:" + needMixture + ",needTranscode:" + needTranscode);
        this.needTranscode = needTranscode;
        return innerSetNeedMixture(needMixture, true);
    }

    /**
     * Returns 1 when the flag is unchanged and no immediate update is wanted. Otherwise it stores
     * the flag and returns 0, or the result of updateByMixture when updating immediately. Example:
     * with true cached, (true, false) gives 1, while (false, false) stores false and gives 0.
     */
    private int innerSetNeedMixture(boolean needMixture, boolean updateImmediate) {
        YLKLog.i(TAG, "innerSetNeedMixture cacheNeedMixture:" + this.needMixture + ",needMixture:" + needMixture + ",updateImmediate" + updateImmediate);
        if (this.needMixture == needMixture && updateImmediate == false) {
            return 1;
        }
        this.needMixture = needMixture;
        if (updateImmediate) {
            return updateByMixture();
        } else {
            return 0;
        }
    }

    public void enableRenderVolumeDisplay(boolean enable) {
        YLKLog.i(TAG, "enableRenderVolumeDisplay enable:" + enable);
        media.EnableRenderVolumeDisplay(enable);
    }

    /**
     * Writes 1 or 0 under key 344 with no capability check and no result.
     */
    public void enableLowLatency(boolean enable) {
        YLKLog.i(TAG, "enableLowLatency enable:" + enable);
        media.setConfigs(0, new HashMap<Integer, Integer>() {{
            put(344, enable ? 1 : 0);
        }});
    }

    /**
     * 取消快速进房加速逻辑。
     */
    public void cancelEnableFastAccess(){
        Log.d(TAG, "cancelEnableFastAccess called");
        SubscribHandler.instance.setEnableFastAccess(false);
    }

    /**
     * Recreates the wrapper only if it is null; the constructor already builds one.
     */
    public VRMotionWithTouchWrapper getVRMonitorWithTouch() {
        if (vrMotionWithTouchWrapper == null) {
            vrMotionWithTouchWrapper = new VRMotionWithTouchWrapper(LiveConfig.instance().context());
        }
        return vrMotionWithTouchWrapper;
    }

    public YLKMediaConfigs getLiveCodeRateConfig() {
        return LiveConfig.instance().getYlkMediaConfigs();
    }

    /**
     * Runs only in mixture mode. An empty source, or one that LiveInfo.generateByJson turns into
     * null, yields onNoLiveInfoNotify. Otherwise any earlier fast set is emptied, a new
     * one-element set is announced with didAddLiveInfoSet, and a cleanFastJoin cleanup is pushed
     * to announce its removal later.
     */
    private void fastPlayWithoutJoin(final String fastChannelSource) {
        if (!needMixture) { //仅混串情况下做快速播放
            YLKLog.i(TAG, "fastPlayWithoutJoin will return!");
            return;
        }

        if (!CollectionUtils.empty(fastChannelSource)) {
            final LiveInfo fastLiveInfo = LiveInfo.generateByJson(fastChannelSource);
            YLKLog.i(TAG, "fastPlayWithoutJoin fastLiveInfo = [" + fastLiveInfo + "]");
            cleanFastLiveInfo();
            if (fastLiveInfo == null) {
                iterateEventHandlers(new EventVisitor() {
                    @Override
                    public void visit(AudienceEventListener handler) {
                        handler.onNoLiveInfoNotify();
                    }
                });
            } else {
                fastLiveInfoSet = new HashSet<LiveInfo>() {{
                    add(fastLiveInfo);
                }};
                // The cleanup reads the fastLiveInfoSet field when it runs, not the set assigned
                // just above.
                cleanups.push(cleanFastJoin, new Runnable() {
                    @Override
                    public void run() {
                        iterateEventHandlers(new EventVisitor() {
                            @Override
                            public void visit(AudienceEventListener handler) {
                                handler.didRemoveLiveInfoSet(fastLiveInfoSet);
                            }
                        });
                    }
                });
                iterateEventHandlers(new EventVisitor() {
                    @Override
                    public void visit(AudienceEventListener handler) {
                        handler.didAddLiveInfoSet(fastLiveInfoSet);
                    }
                });
            }
        } else {
            YLKLog.i(TAG, "fastPlayWithoutJoin onNoLiveInfoNotify");
            iterateEventHandlers(new EventVisitor() {
                @Override
                public void visit(AudienceEventListener handler) {
                    handler.onNoLiveInfoNotify();
                }
            });
        }
    }

    /**
     * Anchors get the rapid transfer and every other role gets the CDN transfer. For an anchor, a
     * shown fast-play set is first announced as removed, but the set itself is not emptied here.
     */
    private void switchTransmitters(ClientRole clientRole) {
        if (clientRole == ClientRole.Anchor) {
            if (!(CollectionUtils.empty(fastLiveInfoSet))) {
                YLKLog.i(TAG, "switchTransmitters didRemove fastLiveInfoSet!!");
                iterateEventHandlers(new EventVisitor() {
                    @Override
                    public void visit(AudienceEventListener handler) {
                        handler.didRemoveLiveInfoSet(fastLiveInfoSet);
                    }
                });
            }
            SubscribHandler.instance.switchTransmitters(new Transfer2.RapidTransfer());
        } else {
            SubscribHandler.instance.switchTransmitters(new Transfer2.CdnTransfer());
        }
    }

    /**
     * Requires that no monitor is open, which holds once the teardown cleanup pushed below has
     * run; onJoinSuccess flushes cleanups before calling this. It starts from empty live and group
     * sets and no saved initial state, so the first refresh replaces them wholesale.
     */
    private void setupStreamsMonitor(boolean needReqAvp) {
        Assert.assertNull(streamsMonitor);

        Assert.assertNotNull(uid);
        Assert.assertNotNull(channel);

        liveInfoSet = new HashSet<>();
        groupInfoSet = new HashSet<>();
        resetInitialInfo();

        // Pushed before the monitor teardown, so a later flush also drops the saved initial sets;
        // updateByMixture then has nothing to replay and returns 1.
        cleanups.push("Clean Old StreamInfos & GroupInfos", new Runnable() {
            @Override
            public void run() {
                resetInitialInfo();
            }
        });

        // updateByMixture calls onUpdateLiveInfo through streamsMonitor.listener to replay saved
        // state outside the monitor's own updates.
        StreamsMonitor mon = new StreamsMonitor(uid, channel, new StreamsMonitor.MonitorListener() {

            // In mixture mode groups of type 3 are dropped, while split mode keeps every group.
            // Example: types {1,3,5} give {1,5} when needMixture is true and {1,3,5} when it is
            // false.
            private Set<GroupInfo> chooseGroupInfo(Set<GroupInfo> groupInfos) {
                Set<GroupInfo> chooseSet = new HashSet<>();

                for ( GroupInfo groupInfo : groupInfos) {
                    if (!needMixture || groupInfo.type != 3) {
                        chooseSet.add(groupInfo);
                    }
                }
                return chooseSet;
            }

            // Deep copy, so the saved initial state keeps the type 1 streams that filterTranscode
            // later removes in place from the incoming objects.
            private Set<LiveInfo> copyLiveInfoSet(Set<LiveInfo> liveInfoSet) {
                Set<LiveInfo> set = new HashSet<>();
                for (LiveInfo liveInfo: liveInfoSet) {
                    set.add(new LiveInfo(liveInfo.uid, liveInfo.micNo, liveInfo.source,
                            copyStreamInfoList(liveInfo.streamInfoList), liveInfo.isMix ));
                }
                return set;
            }

            // A stream whose clone throws is logged and left out of the copy.
            private List<StreamInfo> copyStreamInfoList(List<StreamInfo> streamInfoList) {
                List<StreamInfo> list = new CopyOnWriteArrayList<>();
                for (StreamInfo streamInfo: streamInfoList) {
                    try {
                        list.add(streamInfo.clone());
                    } catch (Throwable throable) {
                        YLKLog.i(TAG, "copyStreamInfoList failed:" + throable);
                    }
                }
                return list;
            }

            // A group whose clone throws is logged and left out of the copy.
            private Set<GroupInfo> copyGroupInfoSet(Set<GroupInfo> groupInfos) {
                Set<GroupInfo> set = new HashSet<>();

                for (GroupInfo groupInfo : groupInfos) {
                    try {
                        set.add(groupInfo.clone());
                    } catch (Throwable throable) {
                        YLKLog.i(TAG, "copyGroupInfoSet failed: " + throable);
                    }
                }
                return set;
            }

            // Saves copies of the raw sets first so that a mixture change can replay them, then
            // filters transcoded anchor streams. A refresh swaps in the chosen sets without
            // notifying anyone, since onStreamsMonitorOpenSuccess announces them. Any other update
            // is diffed against the current sets under infoListLock, and only the differences are
            // announced. groupSet is iterated and so must be non-null.
            @Override
            public void onUpdateLiveInfo(boolean didRefresh, Set<LiveInfo> anchorSet, Set<LiveInfo> viewSet, Set<GroupInfo> groupSet) {
                YLKLog.i(TAG, "onUpdateLiveInfo firstUpdate = [" + didRefresh + "], anchorSet = [" + anchorSet + "], viewerSet = [" + viewSet + "], groupSet = [" + groupSet + "]");

                if (anchorSet == null) {
                    anchorSet = new HashSet<>();
                }
                if (viewSet == null) {
                    viewSet = new HashSet<>();
                }

                // save initial state.
                anchorInitialSet = copyLiveInfoSet(anchorSet);
                viewInitialSet = copyLiveInfoSet(viewSet);
                groupInitialSet = copyGroupInfoSet(groupSet);

                Set<LiveInfo> anchorInfoNew = filterTranscode(anchorSet);
                // 去除转码流后的主播流与观众流都为空时，若分组信息中只有 type 5 的分组，则清空分组信息
                if (CollectionUtils.empty(anchorInfoNew) && CollectionUtils.empty(viewSet)) {
                    // Groups are cleared only when all of them are type 5. Example: no anchors
                    // left after filtering, no viewers, and groups {5,5} clears both the saved
                    // copy and the incoming set, while groups {5,3} keeps them.
                    boolean hasNoneSnapGroupInfo = false;
                    for (GroupInfo info : groupSet) {
                        if (info.type != 5) {
                            hasNoneSnapGroupInfo = true;
                            break;
                        }
                    }
                    if (!hasNoneSnapGroupInfo) {
                        groupInitialSet.clear();
                        groupSet.clear();
                    }
                }

                if (didRefresh) {
                    // Mixture mode shows listeners the viewer set; split mode shows the anchor set
                    // without type 1 streams.
                    liveInfoSet = needMixture ? viewSet : anchorInfoNew;
                    groupInfoSet = chooseGroupInfo(groupSet);
                    cleanups.addFilter(cleanFastJoin);
                } else {
                    synchronized (infoListLock) {
                        Set<LiveInfo> infoSet = needMixture ? viewSet : anchorInfoNew;
                        liveInfoSetDiffEval(liveInfoSet, infoSet);
                        Set<GroupInfo> groups = chooseGroupInfo(groupSet);
                        groupInfoSetDiffEval(groupInfoSet, groups);
                    }
                }

            }

            // Mutates its input: each info's streamInfoList loses its type 1 entries in place,
            // which is why onUpdateLiveInfo copies the sets before calling this.
            Set<LiveInfo> filterTranscode(Set<LiveInfo> liveInfos) {
                YLKLog.i(TAG, "filterTranscode start: anchorSet = [" + liveInfos + "]");
                Set<LiveInfo> infoSet = new HashSet<>();
                for (LiveInfo info : liveInfos) {
                    // 将转码流去除
                    List<StreamInfo> list = new ArrayList<>();
                    for (StreamInfo streamInfo : info.streamInfoList) {
                        if (streamInfo.type == 1) {
                            list.add(streamInfo);
                        }
                    }
                    // The emptiness check runs after removeAll, so an info whose streams are all
                    // type 1 is dropped. Example: streams [type 1, type 1] and streams [] are
                    // dropped.
                    info.streamInfoList.removeAll(list);
                    if (!CollectionUtils.empty(info.streamInfoList)) {
                        infoSet.add(info);
                    }
                }
                YLKLog.i(TAG, "filterTranscode end: anchorSet = [" + infoSet + "]");
                return infoSet;
            }

            @Override
            public void onUpdateMetaData(boolean silent, final Map<Long, Map<Short, Long>> metaData) {

                // Each listener receives its own copy of the map, so listeners cannot alter the
                // stored metadata.
                metaDataMap = metaData;

                if (silent) return;

                iterateEventHandlers(new EventVisitor() {
                    @Override
                    public void visit(AudienceEventListener handler) {
                        handler.onUpdateMetaData(new HashMap<>(metaData));
                    }
                });
            }

            // Announces only when the diff has removed or added entries. A change that SetDiff
            // reports only as updated leaves transConfigs unchanged and notifies nobody. Example:
            // old {A} and new {A,B} adds B, so the new set is stored and each listener gets a
            // copy.
            @Override
            public void onUpdateTransConfig(boolean silent, Set<TransConfig> transConfigSet) {
                Triple<Set<TransConfig>, Set<TransConfig>, Set<TransConfig>> diff = SetDiff.eval(transConfigs, transConfigSet);

                if (CollectionUtils.empty(diff.removed) && CollectionUtils.empty(diff.added)) {
                    return;
                }

                transConfigs = transConfigSet;

                iterateEventHandlers(new EventVisitor() {
                    @Override
                    public void visit(AudienceEventListener handler) {
                        handler.onTransConfigNotify(new HashSet<>(transConfigs));
                    }
                });
            }
        });
        YLKLog.i(TAG, "StreamsMonitor open hash:" + hashCode());
        streamsMonitor = mon;
        monitorOpen(streamsMonitor, needReqAvp);
        // Teardown runs under infoListLock. It announces snapshots of the remaining live and group
        // infos as removed, empties both sets, then closes the monitor and nulls the field so the
        // next setupStreamsMonitor assertion holds. Empty or null sets produce no callback.
        cleanups.push("teardownStreamsMonitor", new Runnable() {
            @Override
            public void run() {
                synchronized (infoListLock) {
                    // remove the live infos
                    if (CollectionUtils.empty(liveInfoSet)) {
                        liveInfoSet = new HashSet<>();
                    }
                    final Set<LiveInfo> removeInfoSet = new HashSet<>(liveInfoSet);
                    if (!CollectionUtils.empty(removeInfoSet)) {
                        YLKLog.i(TAG, "StreamsMonitor close removeLiveInfo:" + hashCode());
                        iterateEventHandlers(new EventVisitor() {
                            @Override
                            public void visit(AudienceEventListener handler) {
                                handler.didRemoveLiveInfoSet(removeInfoSet);
                            }
                        });
                        liveInfoSet.clear();
                    }

                    if (CollectionUtils.empty(groupInfoSet)) {
                        groupInfoSet = new HashSet<>();
                    }
                    final Set<GroupInfo> removeGroupSet = new HashSet<>(groupInfoSet);
                    if (!CollectionUtils.empty(removeGroupSet)) {
                        YLKLog.i(TAG, "StreamsMonitor close removeGroupInfo:" + hashCode());
                        iterateEventHandlers(new EventVisitor() {
                            @Override
                            public void visit(AudienceEventListener handler) {
                                handler.didRemoveGroupInfoSet(removeGroupSet);
                            }
                        });
                        groupInfoSet.clear();
                    }
                }
                // close the monitor
                if (streamsMonitor != null) {
                    streamsMonitor.close();
                    streamsMonitor = null;
                }
            }
        });
    }

    /**
     * A null monitor is only logged. On success the retry flag is cleared and each listener is
     * synced in order: metadata, then groups, then live infos or onNoLiveInfoNotify. On failure a
     * retry through svcStateReady is armed only when the state is not Idle, a monitor still exists
     * and the failure is SvcUnReady.
     */
    void monitorOpen(StreamsMonitor monitor, boolean needReqAvp) {
        if (monitor == null) {
            YLKLog.i(TAG, "monitorOpen monitor = [" + monitor + "], needReqAvp = [" + needReqAvp + "]");
            return;
        }
        monitor.open(needReqAvp, new StreamsMonitor.OpenCallback() {
            @Override
            public void onStreamsMonitorOpenSuccess() {
                YLKLog.i("YLK", "onStreamsMonitorOpenSuccess");
                needRetryRequest = false;
                // Computed once before the loop, so every listener takes the same branch, and
                // before the fast set is rewritten below.
                final boolean diffFromFast = channel != null && channel.delayJoin
                        && !CollectionUtils.empty(fastLiveInfoSet);
                iterateEventHandlers(new EventVisitor() {
                    @Override
                    public void visit(AudienceEventListener handler) {
                        // sync meta data to the audience listener.
                        handler.onUpdateMetaData(new HashMap<>(metaDataMap));

                        // sync group infos to the audience listener.
                        handler.didAddGroupInfoSet(new HashSet<>(groupInfoSet));

                        // With a delayed join and a fast-play set already shown, the real set is
                        // sent as a diff against it. Listeners get updates instead of a remove and
                        // re-add, and the fast set is then emptied. The diff runs once for all
                        // listeners after this loop.
                        if (diffFromFast) {
                            return;
                        } else if (!CollectionUtils.empty(liveInfoSet)) {
                            YLKLog.i(TAG, "onStreamsMonitorOpenSuccess didAddLiveInfoSet= [" + liveInfoSet + "]");
                            handler.didAddLiveInfoSet(liveInfoSet);
                        } else {
                            handler.onNoLiveInfoNotify();
                        }
                    }
                });
                // liveInfoSetDiffEval rewrites fastLiveInfoSet in place to the real set's
                // contents, leaving liveInfoSet untouched as the new side. cleanFastLiveInfo then
                // empties the fast set, so a later role change finds no fast set to remove.
                if (diffFromFast) {
                    YLKLog.i(TAG, "onStreamsMonitorOpenSuccess didUpdateLiveInfoSet fromSet=" + fastLiveInfoSet + ", toSet=" + liveInfoSet);
                    liveInfoSetDiffEval(fastLiveInfoSet, liveInfoSet);

                    cleanFastLiveInfo();
                }
            }

            @Override
            public void onStreamsMonitorOpenFailed(Service.LaunchFailure failure, String err) {
                YLKLog.e(TAG, "onStreamsMonitorOpenFailed: " + failure + ",state:" + YLKLive.instance().getState() + ",streamsMonitor:" + streamsMonitor);
                if (!YLKLive.instance().getState().equals(YLKLive.State.Idle)) {
                    if (streamsMonitor != null) {
                        if (failure.equals(Service.LaunchFailure.SvcUnReady)) {
                            needRetryRequest = true;
                        }
                    }
                }
            }
        });
    }

    /**
     * Live infos are matched by hashCode. Unmatched old ones are announced as removed and
     * unmatched new ones as added, while matched pairs go through SetDiff.updateCheck to find
     * changed stream lists, announced in one didUpdateLiveInfoSet. oldInfos is then rewritten in
     * place with newInfos, so the caller's field keeps its identity. If it ends empty, listeners
     * get onNoLiveInfoNotify. oldInfos must be non-null.
     */
    void liveInfoSetDiffEval(Set<LiveInfo> oldInfos, final Set<LiveInfo> newInfos) {
        /**
         * liveInfo diff eval, both live info set and stream info list
         */
        final Triple<Set<LiveInfo>, Set<LiveInfo>, Set<LiveInfo>> diff = SetDiff.eval(oldInfos, newInfos, new SetDiff.Matcher2<LiveInfo>() {
            @Override
            public boolean accept(LiveInfo old, LiveInfo newInfo) {
                YLKLog.i(TAG, "liveInfoSetDiffEval > accept l:" + old);
                YLKLog.i(TAG, "liveInfoSetDiffEval > accept r:" + newInfo);
                return old.hashCode() == newInfo.hashCode();
            }
        });

        YLKLog.i(TAG, "liveInfoSetDiffEval > OLD:" + oldInfos);
        YLKLog.i(TAG, "liveInfoSetDiffEval > NEW:" + newInfos);
        YLKLog.i(TAG, "liveInfoSetDiffEval > DL:" + diff.removed);
        YLKLog.i(TAG, "liveInfoSetDiffEval > DS:" + diff.updated);
        YLKLog.i(TAG, "liveInfoSetDiffEval > DR:" + diff.added);

        // Removals are announced before additions and updates, and each listener receives its own
        // copy of the diff set.
        if (CollectionUtils.size(diff.removed) > 0) {
            YLKLog.i(TAG, "liveInfoSetDiffEval Remove:" + diff.removed);
            iterateEventHandlers(new EventVisitor() {
                @Override
                public void visit(AudienceEventListener handler) {
                    handler.didRemoveLiveInfoSet(new HashSet<>(diff.removed));
                }
            });
        }
        if (CollectionUtils.size(diff.added) > 0) {
            YLKLog.i(TAG, "liveInfoSetDiffEval add:" + diff.added);
            iterateEventHandlers(new EventVisitor() {
                @Override
                public void visit(AudienceEventListener handler) {
                    handler.didAddLiveInfoSet(new HashSet<>(diff.added));
                }
            });
        }
        if (CollectionUtils.size(diff.updated) > 0) {
            YLKLog.i(TAG, "UpdateLiveInfoSetDiffEval > OLD:" + diff.updated);
            YLKLog.i(TAG, "UpdateLiveInfoSetDiffEval > NEW:" + newInfos);
            final Pair2<Set<LiveInfo>, Set<LiveInfo>> updateInfos = SetDiff.updateCheck(diff.updated, newInfos, new SetDiff.Matcher2<LiveInfo>() {
                // A pair counts as changed when the stream counts differ or when the stream-level
                // diff leaves any stream unmatched on either side. Example: one stream whose
                // codeRate goes from 800 to 1000 fails the stream matcher, so the diff is
                // non-empty and the pair is reported as updated.
                @Override
                public boolean accept(LiveInfo l, LiveInfo r) {
                    if (CollectionUtils.size(l.streamInfoList) != CollectionUtils.size(r.streamInfoList)) {
                        return true;
                    }
                    boolean diff = false;
                    Set<StreamInfo> streamInfosOld = new HashSet<>(l.streamInfoList);
                    Set<StreamInfo> streamInfosNew = new HashSet<>(r.streamInfoList);
                    Triple<Set<StreamInfo>, Set<StreamInfo>, Set<StreamInfo>> diffStreamInfos = SetDiff.eval(streamInfosOld, streamInfosNew, new SetDiff.Matcher2<StreamInfo>() {
                        // Two streams match only if equals holds and width, height and codeRate
                        // are equal. Both mixLayouts must also be non-null and equal, and both
                        // videoGearInfos non-null with equal gear, seq and name. A null mixLayout
                        // or gear info on either side therefore always makes the pair count as
                        // changed.
                        @Override
                        public boolean accept(StreamInfo old, StreamInfo newStreamInfo) {
                            YLKLog.i(TAG, "liveInfoSetDiffEval accept old = [" + old + "], \n new = [" + newStreamInfo + "]");
                            boolean rtn = true;
                            rtn &= old.equals(newStreamInfo);
                            // streams without video on either side never match
                            boolean isEqualVideo = old.video != null && newStreamInfo.video != null;
                            if (old.video != null && newStreamInfo.video != null) {
                                isEqualVideo &= old.video.width == newStreamInfo.video.width;
                                isEqualVideo &= old.video.height == newStreamInfo.video.height;
                                isEqualVideo &= old.video.codeRate == newStreamInfo.video.codeRate;
                            }
                            rtn &= isEqualVideo;

                            boolean isMixLayoutEqual = false;
                            if (old.video != null && newStreamInfo.video != null) {
                                if (old.video.mixLayout != null && newStreamInfo.video.mixLayout != null) {
                                    isMixLayoutEqual = old.video.mixLayout.equals(newStreamInfo.video.mixLayout);
                                }
                            }
                            rtn &= isMixLayoutEqual;

                            boolean isVideoGearInfoEqual = false;
                            if (old.video != null && newStreamInfo.video != null) {
                                if (old.video.videoGearInfo != null && newStreamInfo.video.videoGearInfo != null) {
                                    boolean gearEqual = old.video.videoGearInfo.gear == newStreamInfo.video.videoGearInfo.gear;
                                    boolean seqEqual = old.video.videoGearInfo.seq == newStreamInfo.video.videoGearInfo.seq;
                                    boolean videoGearInfoNameEqual = CollectionUtils.eq(old.video.videoGearInfo.name, newStreamInfo.video.videoGearInfo.name);
                                    isVideoGearInfoEqual = gearEqual && seqEqual && videoGearInfoNameEqual;
                                }
                            }
                            rtn &= isVideoGearInfoEqual;
                            return rtn;
                        }
                    });

                    if (CollectionUtils.size(diffStreamInfos.removed) > 0 || CollectionUtils.size(diffStreamInfos.added) > 0) {
                        diff = true;
                    }
                    return diff;
                }
            });

            YLKLog.i(TAG, "liveInfoSetDiffEval Update from:" + updateInfos.from + " ---> to:" + updateInfos.to);
            iterateEventHandlers(new EventVisitor() {
                @Override
                public void visit(AudienceEventListener handler) {
                    // Listeners are called only when updateCheck returns non-empty from and to
                    // sets.
                    if (!CollectionUtils.empty(updateInfos.from) && !CollectionUtils.empty(updateInfos.to)) {
                        handler.didUpdateLiveInfoSet(new HashSet<>(updateInfos.from), new HashSet<>(updateInfos.to));
                    }
                }
            });
        }

        // update the old
        oldInfos.clear();
        if (!CollectionUtils.empty(newInfos)) {
            oldInfos.addAll(newInfos);
        }
        if (CollectionUtils.empty(oldInfos)) {
            iterateEventHandlers(new EventVisitor() {
                @Override
                public void visit(AudienceEventListener handler) {
                    handler.onNoLiveInfoNotify();
                }
            });
        }
    }

    /**
     * Uses SetDiff's default matching and ignores updated groups; removed and added groups are
     * applied to oldInfos in place before their callbacks. Example: old {g1,g2} and new {g2,g3}
     * announce g1 removed, then g3 added, leaving {g2,g3}.
     */
    void groupInfoSetDiffEval(Set<GroupInfo> oldInfos, Set<GroupInfo> newInfos) {

        final Triple<Set<GroupInfo>, Set<GroupInfo>, Set<GroupInfo>> diff = SetDiff.eval(oldInfos, newInfos);

        if (CollectionUtils.size(diff.removed) > 0) {
            oldInfos.removeAll(diff.removed);
            YLKLog.i(TAG, "groupInfoSetDiffEval remove:" + diff.removed);
            iterateEventHandlers(new EventVisitor() {
                @Override
                public void visit(AudienceEventListener handler) {
                    handler.didRemoveGroupInfoSet(new HashSet<>(diff.removed));
                }
            });
        }
        if (CollectionUtils.size(diff.added) > 0) {
            oldInfos.addAll(diff.added);
            YLKLog.i(TAG, "groupInfoSetDiffEval add:" + diff.added);
            iterateEventHandlers(new EventVisitor() {
                @Override
                public void visit(AudienceEventListener handler) {
                    handler.didAddGroupInfoSet(new HashSet<>(diff.added));
                }
            });
        }
    }

    /**
     * Callbacks run while the handlers lock is held, so a listener must not add or remove handlers
     * from inside a callback: the lock is reentrant and the list would change during iteration.
     */
    private void iterateEventHandlers(EventVisitor visitor) {
        synchronized (handlers) {
            for (AudienceEventListener handler : handlers) {
                visitor.visit(handler);
            }
        }
    }

    // --- LiveEventHandler ---

    @Override
    public void onJoinSuccess(Channel2 channel) {

        // Flushes the previous session's cleanups before anything else, which closes any old
        // monitor so the setupStreamsMonitor assertion holds. A null channel stops right after
        // that flush, with channel and uid already overwritten. On a delayed join the fast set is
        // announced before the monitor opens, and needReqAvp is passed as false.
        YLKLog.i(TAG, "onJoinSuccess channel:" + channel + ",hash:" + hashCode());
        this.channel = channel;
        uid = YLKLive.instance().getUid();
        cleanups.flush(null);
        if (channel == null) {
            return;
        }
        cleanFastLiveInfo();

        boolean delayJoin = (channel != null && channel.delayJoin);

        if (delayJoin) fastPlayWithoutJoin(YLKLive.instance().getChannelSource());

        setupStreamsMonitor(!delayJoin);

        // Pushed as a cleanup so that leaving or rejoining stops the trigger started here.
        SubscribHandler.instance.startTrigger();
        cleanups.push("stopTrigger", new Runnable() {
            @Override
            public void run() {
                SubscribHandler.instance.stopTrigger();
            }
        });
    }

    @Override
    public void onJoinFailed(int reason, String descOfReason) {

    }

    /**
     * Resets session fields, the retry flag and the suggested line that case 504 sets, drops all
     * subscriptions, then flushes cleanups, which announces removals and closes the monitor.
     */
    @Override
    public void onLeave() {
        uid = 0;
        channel = null;
        needRetryRequest = false;
        LiveConfig.instance().suggestedLineSeq = -1;
        LiveConfig.instance().suggestedLineStamp = 0L;
        YLKLog.i(TAG, "Audience onLeave hash:" + hashCode());
        SubscribHandler.instance.cleanStreams().cleanGroups().execute();
        cleanups.flush(null);
        YLKLog.i(TAG, "Audience onLeave fastLiveInfoSet:" + fastLiveInfoSet);
    }

    /**
     * Empties the set in place; a null set is left null.
     */
    private void cleanFastLiveInfo() {
        YLKLog.i(TAG, "cleanFastLiveInfo called");
        if (fastLiveInfoSet != null) {
            fastLiveInfoSet.clear();
        }
    }

    private void resetInitialInfo() {
        anchorInitialSet = null;
        viewInitialSet = null;
        groupInitialSet = null;
    }

    /**
     * Replays the saved raw sets as a non-refresh update, so the diff against what listeners
     * already hold reflects the new needMixture. Returns 0 after a replay, or 1 when nothing is
     * saved or no monitor listener exists. Example: switching from mixture to split with viewers
     * {V} and anchors {A} announces V removed and the filtered A added, when V and A do not match.
     */
    private int updateByMixture() {
        YLKLog.i(TAG, "updateByMixture called");
        if (anchorInitialSet != null || viewInitialSet != null || groupInitialSet != null) {
            if (streamsMonitor != null && streamsMonitor.listener != null) {
                streamsMonitor.listener.onUpdateLiveInfo(false, anchorInitialSet, viewInitialSet, groupInitialSet);
                return 0;
            }
        }
        return 1;
    }

    // --- Event Handler ---
    private void setupMsgHandler() {
        // Only these codes are dispatched, and any other message returns at once. For a matched
        // message, obj and what are captured when it arrives and handled on the main thread
        // through MainThread2.dispatch.
        final List<Integer> handledCodes = new ArrayList<Integer>() {{
            add(201); // audio link info
            add(130); // video viewer loss
            add(136); // first frame seen
            add(222); // audio render volume
            add(504); // live stream line info
            add(502); // live audio stream status
            add(205); // channel audio state
        }};

        YLKLive.instance().registerMediaEventHandler(new YLKLive.MediaMessageHandler() {
            @Override
            public void handleMessage(Message msg) {
                if (!handledCodes.contains(msg.what)) return;
                final Object obj = msg.obj;
                final int what = msg.what;
                MainThread2.dispatch(new Runnable() {
                    @Override
                    public void run() {
                        switch (what) {
                            case 201: // audio link info
                                YLKLog.i(TAG, "onAudioLinkInfoNotity:" + obj);
                                iterateEventHandlers(new Audience.EventVisitor() {
                                    @Override
                                    public void visit(AudienceEventListener handler) {
                                        handler.onAudioLinkInfoNotify((VideoSdkInfos.MediaLinkInfo) obj);
                                    }
                                });
                                break;
                            case 130: // video viewer loss
                                YLKLog.i(TAG, "onVideoViewerLossNotifyInfo:" + obj);
                                iterateEventHandlers(new Audience.EventVisitor() {
                                    @Override
                                    public void visit(AudienceEventListener handler) {
                                        handler.onVideoViewerLossNotifyInfo((VideoSdkInfos.VideoViewLossNotifyInfo) obj);
                                    }
                                });
                                break;
                            case 136: // first frame seen
                                YLKLog.i(TAG, "onFirstFrameSeeNotify:" + obj);
                                iterateEventHandlers(new Audience.EventVisitor() {
                                    @Override
                                    public void visit(AudienceEventListener handler) {
                                        handler.onFirstFrameSeeNotify((VideoSdkInfos.FirstFrameSeeInfo) obj);
                                    }
                                });
                                break;
                            case 222: // audio render volume
                                iterateEventHandlers(new Audience.EventVisitor() {
                                    @Override
                                    public void visit(AudienceEventListener handler) {
                                        handler.onAudioRenderVolume((VideoSdkInfos.AudioRenderVolumeInfo) obj);
                                    }
                                });
                                break;
                            case 504:
                                YLKLog.i(TAG, "onLiveStreamLineInfo:" + obj);
                                VideoSdkInfos.LiveLineInfo liveLineInfo = (VideoSdkInfos.LiveLineInfo) obj;
                                // Only lines with lineFrom 2 update LiveConfig.suggestedLineSeq.
                                // This message is never forwarded to listeners, and onLeave resets
                                // the value to -1.
                                if (liveLineInfo.lineFrom == 2) {
                                    YLKLog.i(TAG, "onLiveStreamLineInfo onSuggestPlayVideoLine:" + liveLineInfo.curLineSeq);
                                    LiveConfig.instance().suggestedLineSeq = liveLineInfo.curLineSeq;
                                }
                                break;
                            case 502:
                                YLKLog.i(TAG, "onLiveAudioStreamStatus:" + obj);
                                iterateEventHandlers(new Audience.EventVisitor() {
                                    @Override
                                    public void visit(AudienceEventListener handler) {
                                        handler.onAudioStreamStatusInfo((VideoSdkInfos.LiveAudioStreamStatusInfo) obj);
                                    }
                                });
                                break;
                            case 205:
                                YLKLog.i(TAG, "onChannelAudioStateNotify:" + obj);
                                iterateEventHandlers(new Audience.EventVisitor() {
                                    @Override
                                    public void visit(AudienceEventListener handler) {
                                        handler.onChannelAudioStateNotify((VideoSdkInfos.ChannelAudioStateInfo) obj);
                                    }
                                });
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        });
    }

    /**
     * The JVM initialises this holder on first access, which yields a lazily built singleton
     * without explicit locking.
     */
    private static class InstanceHolder {
        private static final Audience instance = new Audience();
    }

    // --- iterator4Handlers ---
    private interface EventVisitor {
        /**
         * Applies one notification to a single listener; iterateEventHandlers calls it once per
         * registered listener.
         */
        void visit(AudienceEventListener handler);
    }
}
