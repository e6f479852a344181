/*
 * Owns the single audience session with the live SDK obtained from LiveProvider: it joins a
 * channel, leaves it and reports join progress through ChannelStatusObservable. Every public join
 * goes through innerJoin, which tears down any previous channel, records the channel info and
 * optional video stream JSON, calls the SDK join and then initialises the player, radio, audio and
 * related singletons. leave undoes this by clearing that state and releasing or resetting those
 * singletons, and hasCalledJoin makes it act only after a join reached the SDK. SDK callbacks,
 * registered once at construction, turn join success, failure and leave into channel states, and a
 * failure also triggers leave.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.api.channel;

import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoenable.VideoEnableManager;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatusEventHandler;
import com.yy.mobile.sdkwrapper.flowmanagement.base.channel.ChannelStatusObservable;
import com.yy.mobile.sdkwrapper.flowmanagement.base.channel.FlowChannelState;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.FlowChannelInfo;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.liveinfo.LiveInfoEntranceImpl;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.nolive.NoLiveManager;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.playinfo.VideoPlayInfoListHolder;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.LivePlayerFactory;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.LivePlayerManagerImpl;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.radio.RadioPlayerManagerImpl;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.sampling.AudienceVideoStatisticsManager;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.sampling.ChannelLiveInfoStatisticsManager;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.group.AudioStreamStatusProxy;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.group.GroupInfoEntranceImpl;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.videoquality.AudienceVideoQualityManagerImpl;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audio.AudioManagerImpl;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audio.AudioSpeakersManager;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.common.LiveProvider;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.streamcompat.VideoStreamChangedCompatImpl;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.videosize.AudienceVideoSizeHandler;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.videoinfo.VideoDebugInfoManagerImpl;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.yylivekit.YLKLive;
import com.yy.yylivekit.model.Channel2;
import com.yy.yylivekit.model.LiveEventHandler;
import com.bratevik.utils.CollectionUtils;

public class LiveKitChannelManager {
    private static final String TAG = "LiveKitChannelManager";
    private YLKLive liveKit;
    /**
     * Current channel. It is non-null only from a valid innerJoin until the next leave, and
     * innerJoin uses it to detect a repeat join.
     */
    private FlowChannelInfo channelInfo;
    /**
     * Set true once innerJoin reaches the SDK join call; leave does nothing while it is false.
     */
    private boolean hasCalledJoin;
    private String videoStreamJson;

    /**
     * The instance is a holder singleton, so the SDK handlers are registered here only once and
     * deliver join callbacks to this object for its whole lifetime.
     */
    private LiveKitChannelManager() {
        liveKit = LiveProvider.getYLKLive();
        initLiveKit();
    }

    /**
     * 进入频道
     *
     * @param channelInfo 频道信息
     */
    public void join(FlowChannelInfo channelInfo) {
        MLog.info(TAG, "join called with: channelInfo = [" + channelInfo + "]");
        innerJoin(channelInfo, null, isNeedAudio());
    }

    /**
     * Audio is wanted unless the stored anchor platform string is exactly "PC". A missing key
     * falls back to "PHONE" and yields true, and "pc" also yields true because equals is
     * case-sensitive.
     */
    private boolean isNeedAudio() {
        String anchorPlatformStr = CommonPref.getInstance().getString("AnchorPlatformStr", "PHONE");
        return !anchorPlatformStr.equals("PC");
    }

    /**
     * 进入频道，同时设置视频流
     *
     * @param channelInfo     频道信息
     * @param videoStreamJson 视频流信息，可以为空
     */
    public void joinWithVideoStream(FlowChannelInfo channelInfo, String videoStreamJson) {
        MLog.info(TAG, "joinWithVideoStream called with: channelInfo = [" + channelInfo + "], videoStreamJson = [" + videoStreamJson + "]");
        innerJoin(channelInfo, videoStreamJson, isNeedAudio());
    }

    /**
     * 可以设置是否需要音频
     */
    public void joinWithVideoStream(FlowChannelInfo channelInfo, String videoStreamJson, boolean needAudio) {
        MLog.info(TAG, "joinWithVideoStream called with: channelInfo = [" + channelInfo + "], videoStreamJson = [" + videoStreamJson + "], needAudio = [" + needAudio + "]");
        innerJoin(channelInfo, videoStreamJson, needAudio);
    }


    private void innerJoin(FlowChannelInfo channelInfo, String videoStream, boolean needAudio) {
        MLog.info(TAG, "innerJoin called with: channelInfo = [" + channelInfo + "], videoStreamJson = [" + videoStream + "], needAudio = [" + needAudio + "]");
        if (channelInfo == null) {
            MLog.error(TAG, "innerJoin: null channelInfo");
            return;
        }
        // A repeat join for the same channel (as judged by CollectionUtils.eq) only updates the
        // audio subscription flag. A different videoStream passed here is not applied, and the SDK
        // join is not repeated.
        if (CollectionUtils.eq(channelInfo, this.channelInfo)) {
            MLog.info(TAG, "live kit duplicate join channel, return = [" + channelInfo + "]");
            AudioManagerImpl.getInstance().setNeedToSubscribeAudio(needAudio);
            return;
        } else if (this.channelInfo != null) {
            MLog.info(TAG, "live kit join channel with diff channel info, leave old channel: old: " + this.channelInfo + ", new: " + channelInfo);
            leave();
        }
        AudioManagerImpl.getInstance().setNeedToSubscribeAudio(needAudio);
        setVideoStream(videoStream);
        // The info is stored before the subSid check, so the rejection path below has to undo it.
        setChannelInfo(channelInfo);
        final long topSid = channelInfo.getTopSid();
        final long subSid = channelInfo.getSubSid();
        final long yyid = channelInfo.getUid();
        final String join = "uid = [" + yyid + "]," + " topSid = [" + topSid + "],"
                + " subSid = [" + subSid + "], videoStreamJson: " + videoStream;
        MLog.info(TAG, "live kit join called with: " + join);

        // A subSid of zero or less is rejected, for example topSid 100 with subSid 0. The stored
        // stream and channel info are cleared so that a retry with the same info is not taken for
        // a duplicate, and hasCalledJoin stays false.
        if (subSid <= 0) {
            MLog.error(TAG, "invalid channel info, return. info: " + join);
            setVideoStream(null);
            setChannelInfo(null);
            return;
        }

        // join channel
        MLog.info(TAG, "======YLKJoin=====, uid: " + yyid + ", info: "+ join);
        //记录进入频道次数
        ChannelLiveInfoStatisticsManager.getInstance().onJoinChannel(channelInfo);
        ChannelStatusObservable.getInstance().updateState(FlowChannelState.JOINING);
        // A null stream selects the SDK join overload that takes no video stream JSON.
        if (videoStream == null) {
            liveKit.join(yyid, topSid, subSid);
        } else {
            liveKit.join(yyid, topSid, subSid, videoStream);
        }
        // The dependent managers are initialised only after the SDK join call. hasCalledJoin is
        // set partway through this sequence, and leave takes effect from that point on.
        VideoStreamChangedCompatImpl.getInstance().init();
        LivePlayerManagerImpl.getInstance().init();
        RadioPlayerManagerImpl.getInstance().play();
        AudioManagerImpl.getInstance().init();
        updateHasCalledJion(true);
        NoLiveManager.getInstance().init();
        AudienceVideoSizeHandler.getInstance().init();
    }

    /**
     * 离开频道，释放与频道相关的内容
     */
    public void leave() {
        // Guards against a leave with no join, including after a rejected subSid, so the SDK leave
        // and the releases below run once per join.
        if (!hasCalledJoin) {
            MLog.warn(TAG, "did not call join before call leave, do nothing");
            return;
        }
        ChannelLiveInfoStatisticsManager.getInstance().onLeaveChannel();
        MLog.info(TAG, "====YLKLeave====，" + " channelInfo: " + channelInfo);
        // Channel info and stream are cleared before the SDK leave, so getChannelInfo already
        // returns null while the releases below run.
        setVideoStream(null);
        setChannelInfo(null);
        LiveInfoEntranceImpl.getInstance().removeAllLiveInfoSet();
        liveKit.leave();
        updateHasCalledJion(false);
        VideoPlayStatusEventHandler.getInstance().clearPlayStatusMap();
        LivePlayerManagerImpl.getInstance().release();
        LivePlayerFactory.getInstance().releaseLivePlayers();
        GroupInfoEntranceImpl.getInstance().clearGroupInfoData();
        RadioPlayerManagerImpl.getInstance().releaseRadioPlayer();
        VideoEnableManager.getInstance().reset();
        NoLiveManager.getInstance().reset();
        AudioManagerImpl.getInstance().release();
        VideoDebugInfoManagerImpl.getInstance().reset();
        AudienceVideoQualityManagerImpl.getInstance().release();
        AudienceVideoStatisticsManager.getInstance().reset();
        VideoStreamChangedCompatImpl.getInstance().reset();
        VideoPlayInfoListHolder.getInstance().reset();
        AudioStreamStatusProxy.getInstance().release();
        AudioSpeakersManager.getInstance().release();
    }

    /**
     * 获取当前频道信息
     *
     * @return 频道信息
     */
    public FlowChannelInfo getChannelInfo() {
        return channelInfo;
    }

    private void setChannelInfo(FlowChannelInfo channelInfo) {
        MLog.info(TAG, "setChannelInfo called with: flowChannelInfo = [" + channelInfo + "]");
        this.channelInfo = channelInfo;
    }

    private void initLiveKit() {
        liveKit.addEventHandler(new LiveEventHandler() {

            @Override
            public void onJoinSuccess(Channel2 info) {
                MLog.info(TAG, "live kit join success, info: %s", info);
                ChannelStatusObservable.getInstance().updateState(FlowChannelState.JOIN_SUCCESS);
            }

            @Override
            public void onJoinFailed(int err, String msg) {
                MLog.error(TAG, "live kit join failed, statusCode: %d, message: %s, leave channel",
                        err, msg);
                // leave runs before JOIN_FAILED is published, so observers of that state find the
                // session already torn down and can join again.
                leave();
                ChannelStatusObservable.getInstance().updateState(FlowChannelState.JOIN_FAILED);
            }

            @Override
            public void onLeave() {
                MLog.info(TAG, "live kit onLeave called");
                ChannelStatusObservable.getInstance().updateState(FlowChannelState.LEAVED);
            }
        });
    }

    private void updateHasCalledJion(boolean hasCalledJoin) {
        MLog.info(TAG, "updateHasCalledJion called with: hasCalledJoin = [" + hasCalledJoin + "]");
        this.hasCalledJoin = hasCalledJoin;
    }

    private void setVideoStream(String videoStreamJson) {
        MLog.info(TAG, "setVideoStreamJson, from: " + this.videoStreamJson + ", to: " + videoStreamJson);
        this.videoStreamJson = videoStreamJson;
    }

    private static class InstanceHolder {
        /**
         * Created on first getInstance call; construction also fetches the SDK and registers its
         * event handler.
         */
        private static final LiveKitChannelManager instance = new LiveKitChannelManager();
    }

    public static LiveKitChannelManager getInstance() {
        return LiveKitChannelManager.InstanceHolder.instance;
    }
}
