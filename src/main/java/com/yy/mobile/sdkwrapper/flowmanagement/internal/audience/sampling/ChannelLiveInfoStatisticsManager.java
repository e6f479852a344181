/*
 * Measures how long after joining a channel the first live info arrives, and logs that time.
 * onJoinChannel starts the clock, the add-live-infos callback records the elapsed time once, and
 * onLeaveChannel clears it. The remove and update callbacks do nothing. The single instance
 * registers itself as a live info listener when it is first created.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.sampling;

import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.liveinfo.LiveInfoChangeEventHandler;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.liveinfo.LiveInfoChangeListener;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.FlowChannelInfo;
import com.yy.mobile.util.log.MLog;
import com.yy.yylivekit.model.LiveInfo;

import java.util.List;

public class ChannelLiveInfoStatisticsManager implements LiveInfoChangeListener {
    private static final String TAG = "ChannelLiveInfoStatisticsManager";

    /**
     * Join time in ms. A value of 0 means no channel is joined, which turns the measurement off.
     */
    private long mJoinChannelStartMillis;
    /**
     * Cost of the first add after the join; a nonzero value means it has already been measured.
     */
    private long mFirstLiveInfoCostTime;

    private FlowChannelInfo mChannelInfo;

    private static class InstanceHolder {
        private static final ChannelLiveInfoStatisticsManager instance = new ChannelLiveInfoStatisticsManager();
    }

    public void onJoinChannel(FlowChannelInfo channelInfo) {
        MLog.info(TAG, "onJoinChannel called with: channelInfo = [" + channelInfo + "]");
        mChannelInfo = channelInfo;
        mFirstLiveInfoCostTime = 0L;
        // The cost is cleared before the start is stamped, so each new join is measured again.
        mJoinChannelStartMillis = System.currentTimeMillis();
    }

    public void onLeaveChannel() {
        MLog.info(TAG, "onLeaveChannel called");
        mChannelInfo = null;
        mJoinChannelStartMillis = mFirstLiveInfoCostTime = 0L;
    }

    private void onAddLiveInfo(List<LiveInfo> infos) {
        // Only the first add after a join is measured. A cost of exactly 0 ms stays 0, so
        // the next add is measured again.
        if (mFirstLiveInfoCostTime > 0 || mJoinChannelStartMillis == 0L) {
            return;
        }
        // For example, a join at 10000 and a first add at 10450 give 450; later adds then return
        // early.
        mFirstLiveInfoCostTime = System.currentTimeMillis() - mJoinChannelStartMillis;
        MLog.info(TAG, "first live info cost time: %d, channel info: %s", mFirstLiveInfoCostTime, mChannelInfo);
    }

    public static ChannelLiveInfoStatisticsManager getInstance() {
        return InstanceHolder.instance;
    }

    private ChannelLiveInfoStatisticsManager() {
        // Registration happens at the first getInstance call, so adds that arrive before it are
        // not seen.
        LiveInfoChangeEventHandler.getInstance().addLiveInfoChangeListener(this);
    }

    @Override
    public void onAddLiveInfos(List<LiveInfo> infos) {
        onAddLiveInfo(infos);
    }

    @Override
    public void onRemoveLiveInfos(List<LiveInfo> infos) {

    }

    @Override
    public void onUpdateLiveInfos(List<LiveInfo> liveInfos, List<LiveInfo> deltaLiveInfos, boolean isTotal) {

    }
}
