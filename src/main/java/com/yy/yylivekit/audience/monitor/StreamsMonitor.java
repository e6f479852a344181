/*
 * Keeps a MonitorListener supplied with a channel's live stream, metadata and transcoding info.
 * open subscribes to a broadcast group and runs a first stream query. Its result is posted to the
 * front of the main thread queue, and only that dispatch stores the rules, registers the broadcast
 * handler and moves the state to Opened. Broadcasts then either carry stream data directly or name
 * a time range that is fetched with an UpdateStreamInfoOperation. Query, broadcast and update
 * results all reach updateSubscriptionIfNeeded, which raises onUpdateLiveInfo only when the
 * version changes. Every async callback reads the shared state and channel fields and returns
 * early once Closed or when the result is for another channel; teardown steps are pushed onto
 * taskQueue, which close flushes.
 */
package com.yy.yylivekit.audience.monitor;

import com.yy.MediaVideoApi;
import com.yy.MediaVideoSdkManager;
import com.yy.yylivekit.LiveConfig;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.audience.streaminfo.QueryStreamInfoOperation;
import com.yy.yylivekit.audience.streaminfo.StreamsBroadcastingHandler;
import com.yy.yylivekit.audience.streaminfo.UpdateStreamInfoOperation;
import com.yy.yylivekit.model.Channel2;
import com.yy.yylivekit.model.GroupInfo;
import com.yy.yylivekit.model.LiveInfo;
import com.yy.yylivekit.model.TransConfig;
import com.yy.yylivekit.services.Service;
import com.yy.yylivekit.services.policy.IntervalPolicy;
import com.yy.yylivekit.services.policy.CountedIntervalPolicy;
import com.yy.yylivekit.services.policy.NeverRepeatPolicy;
import com.yy.yylivekit.threading.MainThread2;
import com.yy.yylivekit.utils.CleanupManager;
import com.bratevik.utils.CollectionUtils;
import com.bratevik.message.ServerRequests.BatchRoleRequest;
import com.bratevik.message.ServerRequests.RoleEntry;
import com.bratevik.message.ServerRequests.RoleListRequest;
import com.bratevik.message.SignalManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import junit.framework.Assert;

/**
 * StreamsMonitor maintains the latest streams in the channel.
 * <p/>
 * 1. Query streams after launched.
 * 2. Broadcast of streams.
 * 3. Pull streams by broadcast.
 */
public class StreamsMonitor {

    private static final String TAG = "StreamsMonitor";

    /**
     * Opening lasts from open until the first query result is dispatched; once Closed, every
     * pending callback returns without touching the listener.
     */
    enum State {
        Closed,
        Opening,
        Opened
    }

    /**
     * Internal link between startup and open: success is raised from the main-thread dispatch of
     * the first query, failure from a non-timeout launch failure.
     */
    private interface StartupCallback {
        void onStartupSuccess();
        void onStartupFailed(Service.LaunchFailure failure, String reason);
    }

    public interface OpenCallback {
        void onStreamsMonitorOpenSuccess();
        void onStreamsMonitorOpenFailed(Service.LaunchFailure failure, String reason);
    }

    public interface MonitorListener {
        void onUpdateMetaData(boolean fromQuery, Map<Long, Map<Short, Long>> metaDatas);
        void onUpdateTransConfig(boolean fromQuery, Set<TransConfig> transConfigSet);
        void onUpdateLiveInfo(boolean fromQuery, Set<LiveInfo> anchorLiveInfos, Set<LiveInfo> audLiveInfos, Set<GroupInfo> groupInfos);
    }

    private final Service service = Service.instance();
    private final MediaVideoApi media = MediaVideoSdkManager.instance().getMedia();
    /**
     * Collects the teardown actions pushed by open and setupStreamsBC; close flushes them after
     * setting the state to Closed.
     */
    private final CleanupManager taskQueue = new CleanupManager("StreamsMonitor");

    /**
     * Entries sent in the last subscribe request; unSubscribeBroadcastGroup sends them back as a
     * RoleListRequest and empties the list.
     */
    private List<RoleEntry> subscribedGroups = new ArrayList<>();

    private final long uid;
    private Channel2 channel;
    private State state;
    public final MonitorListener listener;

    /**
     * Rules from the first query, stored on the main thread just before onStartupSuccess, which
     * makes setupStreamsBC build the broadcast handler with them.
     */
    private AcceptanceRules audienceRules;
    /**
     * Version of the last live info handed to the listener; reset to 0 by open, so a first query
     * with any non-zero version always notifies.
     */
    private long streamsVersion = 0;
    /**
     * The queued dispatch of the first query result, kept so a newer result or close can take it
     * back off the main thread queue.
     */
    private Runnable pendingDispatch;


    public StreamsMonitor(long uid, Channel2 channel, MonitorListener listener) {
        // state is still null here, so this always counts as a change and logs the move from null
        // to Closed.
        changeState(State.Closed);
        this.uid = uid;
        this.channel = channel;
        this.listener = listener;
        YLKLog.i(TAG, TAG + " create uid:" + uid + ",channel:" + channel+",hash:"+hashCode());
    }

    /**
     * Asserts only that the monitor is not Opened, so calling open again while Opening is allowed
     * and restarts the version, the subscription and the query.
     */
    public void open(boolean needsSubscribeAudioNet, final OpenCallback openCallback) {
        Assert.assertNotNull(openCallback);
        Assert.assertTrue(!State.Opened.equals(state));
        YLKLog.i(TAG, TAG + " open hash:" + hashCode());
        streamsVersion = 0; // reset

        changeState(State.Opening);

        // Unsubscribing first drops entries left from an earlier open, so subscribedGroups then
        // holds only the entry sent next.
        unSubscribeBroadcastGroup();
        subscribeBroadcastGroup();

        // Queued so that close undoes the broadcast group subscription.
        taskQueue.push("unSubscribeBroadcastGroup", new Runnable() {
            @Override
            public void run() {
                unSubscribeBroadcastGroup();
            }
        });
        startup(needsSubscribeAudioNet, new StartupCallback() {
            @Override
            public void onStartupSuccess() {
                YLKLog.i(TAG, TAG + " onStartupSuccess hash:" + hashCode());
                // A result that arrives after close, or after an earlier open already reached
                // Opened, must not register a second broadcast handler.
                if (State.Closed.equals(state) || State.Opened.equals(state)) {
                    YLKLog.i(TAG, "startup ignored, state:" + state);
                    return;
                }
                setupStreamsBC();
                changeState(State.Opened);
                openCallback.onStreamsMonitorOpenSuccess();
            }

            @Override
            public void onStartupFailed(Service.LaunchFailure failure, String reason) {
                // The failure is only passed on; the state stays Opening until close or another
                // open.
                openCallback.onStreamsMonitorOpenFailed(failure, reason);
            }
        });

    }

    public void close() {
        YLKLog.i(TAG, TAG + " close hash:" + hashCode());
        // Cancel the pending dispatch
        if (pendingDispatch != null) {
            MainThread2.removeCallbacks(pendingDispatch);
            pendingDispatch = null;
        }
        // Closed is set before the flush, so any callback that runs during or after teardown sees
        // it and returns early.
        changeState(State.Closed);
        taskQueue.flush(null);
    }

    /**
     * Sends one BatchRoleRequest with a single entry keyed by the channel's sub id, with a fixed
     * group type and subscribe type, then records that entry for unsubscribing later.
     */
    private void subscribeBroadcastGroup() {
        List<RoleEntry> tmpSubscribedGroups = new ArrayList<>();
        RoleEntry entry = new RoleEntry();
        entry.mGroupType = 2L;
        entry.mGroupId = channel.sub;
        LiveConfig.instance();
        entry.mSubscribeTypes = new int[] {10588};
        tmpSubscribedGroups.add(entry);
        BatchRoleRequest batchRoleRequest = new BatchRoleRequest(
                tmpSubscribedGroups.toArray(new RoleEntry[tmpSubscribedGroups.size()]));
        SignalManager.instance().getSvc().sendRequest(batchRoleRequest);
        YLKLog.i(TAG, "subscribeBroadcastGroup :" + subscribedGroups);
        subscribedGroups.addAll(tmpSubscribedGroups);
    }

    /**
     * Copies the list before sending, so the request still holds the entries after the list is
     * cleared; when nothing is subscribed, no request is sent.
     */
    private void unSubscribeBroadcastGroup() {
        List<RoleEntry> tmpSubscribedGroups = new ArrayList<>();
        if (!CollectionUtils.empty(subscribedGroups)) {
            tmpSubscribedGroups.addAll(subscribedGroups);
        }
        YLKLog.i(TAG, "unSubscribeBroadcastGroup :" + subscribedGroups);
        if (!CollectionUtils.empty(tmpSubscribedGroups)) {
            RoleListRequest roleListRequest = new RoleListRequest(
                    tmpSubscribedGroups.toArray(new RoleEntry[tmpSubscribedGroups.size()]));
            SignalManager.instance().getSvc().sendRequest(roleListRequest);
            subscribedGroups.clear();
        }
    }


    /**
     * Launches the first QueryStreamInfoOperation with a CountedIntervalPolicy(3, 5000);
     * startMillis lets the dispatch report to the media layer how long the query took.
     */
    private void startup(final boolean needsSubscribeAudioNet, final StartupCallback startupCallback) {
        YLKLog.i(TAG, "startup YlkMediaConfigs=" + LiveConfig.instance().getYlkMediaConfigs()+",hash:"+hashCode());
        final boolean supportH265Decode = LiveConfig.instance().getYlkMediaConfigs().isSupportH265Decode();
        final long startMillis = System.currentTimeMillis();
        // query first time
        sendOpQueryStreamRequest(new QueryStreamInfoOperation(uid, channel, needsSubscribeAudioNet, supportH265Decode,
                new QueryStreamInfoOperation.QueryResultCallback() {
                    @Override
                    public void didQueryStreamInfo(final byte[] avpInfo, final long streamsVersion, final Channel2 resultToChannel, final AcceptanceRules audienceRules,
                                                   final List<LiveInfo> anchorInfos, final Set<LiveInfo> audienceInfos,
                                                   final List<GroupInfo> groupInfoList,
                                                   final Map<Long, Map<Short, Long>> newMetaDatas,
                                                   final Set<TransConfig> transConfigSet) {
                        // Checked here on the callback's thread and again inside the Runnable,
                        // because close or a channel change can happen before the main thread runs
                        // it.
                        if (channel == null || !channel.equals(resultToChannel) || State.Closed.equals(state)) {
                            YLKLog.e(TAG, "OpQueryStreamInfo return ignore!" + " CurrentChannel="  + channel + ", resultToChannel=" + resultToChannel);
                            return;
                        }
                        // Only the newest result is delivered: any earlier result not yet
                        // dispatched is removed from the queue first.
                        if (pendingDispatch != null) {
                            // Drop the previous pending dispatch
                            MainThread2.removeCallbacks(pendingDispatch);
                        }
                        // Deliver avp info at the beginning of the main thread's queue
                        pendingDispatch = new Runnable() {
                            @Override
                            public void run() {
                                YLKLog.i(TAG, "OpQueryStreamInfo dispatch begin" + " hash:" + hashCode());
                                if ((channel == null || !channel.equals(resultToChannel) || State.Closed.equals((state)))) {
                                    YLKLog.i(TAG, "OpQueryStreamInfo dispatch ignore, channel is nil Or unSame!!");
                                    return;
                                }
                                // Time from sending the query to running this dispatch, e.g. sent
                                // at 1000 ms and run at 1350 ms gives 350.
                                int costTime = (int) (System.currentTimeMillis() - startMillis);
                                if (null != avpInfo && avpInfo.length != 0) {
                                    YLKLog.i(TAG, "OpQueryStreamInfo set avp ");
                                    media.liveSetAvpInfo(avpInfo, costTime); //avpInfo 包裹信息
                                } else {
                                    YLKLog.i(TAG, "OpQueryStreamInfo avp is nul ");
                                }
                                // Must be stored before startupCallback runs, because
                                // setupStreamsBC reads audienceRules to build the broadcast
                                // handler.
                                StreamsMonitor.this.audienceRules = audienceRules; //规则记录
                                listener.onUpdateMetaData(true, newMetaDatas);
                                listener.onUpdateTransConfig(true, transConfigSet);
                                // Metadata and transcoding info are sent on every dispatch, while
                                // live info goes through the version check.
                                updateSubscriptionIfNeeded(true, streamsVersion, anchorInfos, audienceInfos, groupInfoList);
                                startupCallback.onStartupSuccess();
                                YLKLog.i(TAG, "OpQueryStreamInfo dispatch end" + " hash:" + hashCode());
                            }
                        };
                        MainThread2.dispatchAtFrontOfQueue(pendingDispatch);
                    }
                }), startupCallback, new CountedIntervalPolicy(3, 5000));
    }

    /**
     * On RequestTimeout the same operation is launched again with
     * NeverRepeatPolicy(Integer.MAX_VALUE), and this repeats on each further timeout; any other
     * failure ends startup through startupCallback.
     */
    private void sendOpQueryStreamRequest(final QueryStreamInfoOperation queryOperation,
                                          final StartupCallback startupCallback,
                                          final IntervalPolicy policy) {
        service.launch(queryOperation, new Service.LaunchCallback() {
            @Override
            public void onLaunchFailed(Service.LaunchFailure failure, String reason) {
                if (Service.LaunchFailure.RequestTimeout.equals(failure)) {
                    YLKLog.i(TAG, "sendOpQueryStreamRequest try request");
                    sendOpQueryStreamRequest(queryOperation, startupCallback, new NeverRepeatPolicy(Integer.MAX_VALUE));
                    return;
                }
                startupCallback.onStartupFailed(failure, reason);
            }
        }, policy);

    }


    /**
     * Skips when the version equals the last one delivered; otherwise it stores the new version
     * and gives the listener HashSet copies, so duplicates in the lists collapse. E.g. stored 5,
     * then 5 arrives: nothing; then 6 arrives: the listener is called and 6 is stored.
     */
    private void updateSubscriptionIfNeeded(final boolean fromQuery, final long newStreamsVersion,
                                            final List<LiveInfo> anchorInfos,
                                            final Set<LiveInfo> audienceInfos,
                                            final List<GroupInfo> groupInfoList) {
        if (newStreamsVersion == streamsVersion) {
            // Not updated
            return;
        }
        YLKLog.i(TAG, TAG + " streams updated (" + streamsVersion + " -> " + newStreamsVersion + ") hash:" + hashCode());
        YLKLog.i(TAG, TAG + " anchorLiveInfo: " + anchorInfos);
        YLKLog.i(TAG, TAG + " viewerLiveInfo: " + audienceInfos);
        YLKLog.i(TAG, "StreamsMonorot groupInfoList: " + groupInfoList);
        streamsVersion = newStreamsVersion;
        listener.onUpdateLiveInfo(fromQuery, new HashSet<>(anchorInfos), new HashSet<>(audienceInfos), new HashSet<>(groupInfoList));
    }


    /**
     * Registers a handler for stream broadcasts built with the rules from the first query;
     * unregistering it is queued on taskQueue so close undoes it.
     */
    private void setupStreamsBC() {
        YLKLog.i(TAG, TAG + " setupStreamsBC hash:" + hashCode());
        final StreamsBroadcastingHandler broadcastHandler = new StreamsBroadcastingHandler(audienceRules, new StreamsBroadcastingHandler.StreamsListener() {
            @Override
            public void onStreamsBroadcasting(long version,
                                              List<LiveInfo> anchorInfos, Set<LiveInfo> audienceInfos,
                                              List<GroupInfo> groupInfoList,
                                              Map<Long, Map<Short, Long>> metaDatas,
                                              Set<TransConfig> transConfigSet) {
                // Only the state is checked here, not the channel; a broadcast still arriving
                // after close is dropped.
                if (State.Closed.equals(state)) {
                    YLKLog.i(TAG, "onStreamsBroadcasting state has closed!");
                    return;
                }
                YLKLog.i(TAG, TAG + " onStreamsBroadcasting hash:" + hashCode());
                listener.onUpdateMetaData(false, metaDatas);
                listener.onUpdateTransConfig(false, transConfigSet);
                updateSubscriptionIfNeeded(false, version, anchorInfos, audienceInfos, groupInfoList);
            }

            @Override
            public void onUpdateStreamInfo(long rangeStart, long rangeEnd) {
                if (State.Closed.equals(state)) {
                    YLKLog.i(TAG, "onUpdateStreamInfo state has closed!");
                    return;
                }
                YLKLog.i(TAG, TAG + " onUpdateStreamInfo hash:" + hashCode());
                final boolean supportH265Decode = LiveConfig.instance().getYlkMediaConfigs().isSupportH265Decode();
                Service.instance().launch(new UpdateStreamInfoOperation(uid,
                        channel, supportH265Decode, rangeStart, rangeEnd,
                        new UpdateStreamInfoOperation.UpdateStreamInfoCallback() {
                            @Override
                            public void didUpdateStreamInfo(long seq, Channel2 resultToChannel,
                                                            List<LiveInfo> anchorInfos,
                                                            Set<LiveInfo> audienceInfos,
                                                            List<GroupInfo> groupInfoList,
                                                            Map<Long, Map<Short, Long>> updateMetaDatas,
                                                            Set<TransConfig> transConfigSet) {
                                // The reply names the channel of the operation that was sent; a
                                // reply for another channel, or one arriving after close, is
                                // dropped.
                                if (channel == null || !channel.equals(resultToChannel) || State.Closed.equals(state)) {
                                    // ignore info has changed
                                    YLKLog.e(TAG, "OpUpdateStreamInfoV2 return ignore!"
                                            + " CurrentChannel="  + channel + ", resultToChannel=" + resultToChannel);
                                    return;
                                }
                                YLKLog.i(TAG, TAG + " didUpdateStreamInfo hash:" + hashCode());
                                listener.onUpdateMetaData(false, updateMetaDatas);
                                listener.onUpdateTransConfig(false, transConfigSet);
                                updateSubscriptionIfNeeded(false, seq, anchorInfos, audienceInfos, groupInfoList);
                            }
                        }), null, new CountedIntervalPolicy(3, 5000));
            }
        });
        service.register(broadcastHandler);
        taskQueue.push("unregister streamsBC", new Runnable() {
            @Override
            public void run() {
                YLKLog.i(TAG, "unregister streamsBC hash:" + hashCode());
                service.unregister(broadcastHandler);
            }
        });
    }

    /**
     * Does nothing when the state is unchanged, so only real transitions are logged.
     */
    private void changeState(State newState) {
        if (this.state == newState) return;
        YLKLog.i(TAG, TAG + " state: " + state + " -> " + newState+",hash:"+hashCode());
        state = newState;
    }
}
