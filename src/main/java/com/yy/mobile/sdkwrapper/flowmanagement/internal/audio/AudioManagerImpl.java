/*
 * Singleton that drives audio through the live SDK: a global on/off switch, per-uid talk bans, and
 * audio-only playback for streams announced by live-info change events. init registers the
 * instance as a live-info listener, and release unregisters it and lifts every per-uid ban it
 * recorded. mIsAudioEnable caches the last switch value, so enableAudio skips the SDK when the
 * value is unchanged, and onTransSdkReInstall sends that cached value again. mNeedToSubscribeAudio
 * decides whether incoming live infos start a player at all, so it has to be set before those
 * events arrive.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audio;

import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.liveinfo.LiveInfoChangeEventHandler;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.liveinfo.LiveInfoChangeListener;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audio.AudioControl;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.LivePlayerFactory;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.videoquality.AudienceVideoQualityManagerImpl;
import com.yy.mobile.util.log.MLog;
import com.yy.yylivekit.ILivePlayer;
import com.yy.yylivekit.YLKLive;
import com.yy.yylivekit.audience.Audience;
import com.yy.yylivekit.audience.LivePlayer;
import com.yy.yylivekit.model.LiveInfo;
import com.bratevik.utils.CollectionUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 音频管理器实现类.
 */
public class AudioManagerImpl implements AudioControl, LiveInfoChangeListener {

    private static final String TAG = "AudioManagerImpl";

    /**
     * 是否订阅音频. 全局的订阅策略，如果为 false，则后续的逻辑处统一不执行订阅音频的逻辑.
     */
    private boolean mNeedToSubscribeAudio = true;

    /**
     * 记录关闭某个 uid 音频的用户.
     */
    private Set<Long> mMuteAudioUids = new HashSet<>();

    /**
     * 当前是否开启了音频. 默认值为 true
     */
    private boolean mIsAudioEnable = true;

    /**
     * 构造函数.
     */
    private AudioManagerImpl() {

    }

    @Override
    public void openAudio() {
        MLog.info(TAG, "openAudio:");
        enableAudio(true);
    }

    @Override
    public void closeAudio() {
        MLog.info(TAG, "closeAudio:");
        enableAudio(false);
    }

    @Override
    public void closeAudioByUid(long uid) {
        MLog.info(TAG, "closeAudioByUid called with: uid = [" + uid + "]");
        // The uid is recorded so release can lift the ban later; the set ignores duplicates, so
        // banning the same uid twice keeps one entry.
        mMuteAudioUids.add(uid);
        YLKLive.instance().forbiddenTalking(uid, true);
    }

    @Override
    public void openAudioByUid(long uid) {
        MLog.info(TAG, "openAudioByUid called with: uid = [" + uid + "]");
        // Removing a uid that is not in the set changes nothing locally, but the SDK call is still
        // made.
        mMuteAudioUids.remove(uid);
        YLKLive.instance().forbiddenTalking(uid, false);
    }

    /**
     * 开启。
     * <p>
     * 如果和当前开关状态一致，则不需要调用 sdk 接口.
     *
     * @param enable true 代表开启，false 代表关闭.
     */
    public void enableAudio(boolean enable) {
        // The cached value starts as true, so calling openAudio before any closeAudio makes no SDK
        // call.
        if (mIsAudioEnable == enable) {
            MLog.info(TAG, "enableAudio, same enable value: %b, do nothing", enable);
            return;
        }
        MLog.info(TAG, "enableAudio called with: enable = [" + enable + "], mIsAudioEnable: %b", mIsAudioEnable);
        innerEnableAudio(enable);
    }

    /**
     * 内部静音.
     * @param enable true 代表开通，false 代表关闭
     */
    private void innerEnableAudio(boolean enable) {
        MLog.info(TAG, "innerEnableAudio called with: enable = [" + enable + "]");
        // The cache is written only after the SDK call, so if setMute throws, mIsAudioEnable keeps
        // its old value.
        YLKLive.instance().setMute(enable);
        this.mIsAudioEnable = enable;
    }

    /**
     * 传输 SDK 重装后，按当前开关状态恢复音频.
     */
    public void onTransSdkReInstall() {
        MLog.info(TAG, "onTransSdkReInstall called");
        // Calls innerEnableAudio directly because enableAudio would skip a value equal to the
        // cache; this way the unchanged value is sent to the SDK again.
        innerEnableAudio(mIsAudioEnable);
    }

    @Override
    public void onAddLiveInfos(List<LiveInfo> liveInfos) {
        MLog.info(TAG, "onAddLiveInfos:");
        // Each single-source info is played on its own, while the first multi-source info passes
        // the whole list to one player and ends the loop. For example, with [single A, multi B,
        // single C], A is played, then B's player gets all three infos, and C gets no call of its
        // own.
        for (LiveInfo liveInfo : liveInfos) {
            if (liveInfo.isMultiSource()) {
                innerPlayAudio(liveInfo, liveInfos, true);
                break;
            } else {
                innerPlayAudio(liveInfo, null, false);
            }
        }
    }

    @Override
    public void onUpdateLiveInfos(List<LiveInfo> liveInfoList, List<LiveInfo> updateLiveInfos, boolean isMultiSource) {
        // do nothing;
    }

    @Override
    public void onRemoveLiveInfos(List<LiveInfo> liveInfoList) {
        // do nothing;
    }

    /**
     * 内部创建播放器，并播放.
     *
     * @param liveInfo     liveInfo
     * @param liveInfos    liveInfos 同一个主播的所有 LiveInfo 信息
     * @param isMultiSource 是否是多源
     */
    private void innerPlayAudio(LiveInfo liveInfo, List<LiveInfo> liveInfos, boolean isMultiSource) {
        MLog.info(TAG, "innerPlayAudio called with: mNeedToSubscribeAudio: %b, liveinfo = [" + liveInfo + "], liveInfos = [" + liveInfos + "], isMultiSource = [" + isMultiSource + "]", mNeedToSubscribeAudio);
        if (!mNeedToSubscribeAudio) {
            MLog.info(TAG, "innerPlayAudio, mNeedToSubscribeAudio false, do nothing");
            return;
        }
        LivePlayer livePlayer = LivePlayerFactory.getInstance().getOrCreateLivePlayer(liveInfo);
        //已经处于播放，不需要再做一些播放策略
        if (livePlayer.isStartState()) {
            MLog.info(TAG, "innerPlayAudio, player has started, do nothing");
            return;
        }
        ///多源放在一个播放器进行管理
        if (isMultiSource) {
            // All infos in the list are added as one set, and the result code is only logged.
            int addResult = livePlayer.addLiveInfoSet(new HashSet<LiveInfo>(liveInfos));
            MLog.info(TAG, "innerPlayAudio, is multi source, add to live player, addResult: %d", addResult);
        }
        int source;

        // The source comes from the video quality manager and is set on the player before
        // startPlay, so playback starts with that source.
        source = AudienceVideoQualityManagerImpl.getInstance().getVideoSourceToPlay();
        MLog.info(TAG, "innerPlayAudio called with: source: %d, isMultiSource: %b, liveinfo = [" + liveInfo + "], player: %s", source, isMultiSource, livePlayer);
        livePlayer.setVideoSource(source);
        livePlayer.startPlay(ILivePlayer.PlayOption.Audio);
    }

    @Override
    public void enableRenderVolumeDisplay(boolean display) {
        MLog.info(TAG, "enableRenderVolumeDisplay:" + display);
        Audience.instance().enableRenderVolumeDisplay(display);
    }

    /**
     * 设置是否需要订阅音频信息. 一般在加入频道前调用此方法,这样加入频道会自动打开该主播的音频开关
     * <p>
     * 注意:  频道内开启/关闭音频的方法为 openAudio() 和 closeAudio()
     *
     * @param needToSubscribeAudio true:要订阅
     */
    public void setNeedToSubscribeAudio(boolean needToSubscribeAudio) {
        MLog.info(TAG, "setNeedToSubscribeAudio called with: needToSubscribeAudio = [" + needToSubscribeAudio + "]");
        this.mNeedToSubscribeAudio = needToSubscribeAudio;
    }

    /**
     * 返回是否需要订阅音频信息.
     *
     */
    public boolean isNeedToSubscribeAudio() {
        MLog.info(TAG, "isNeedToSubscribeAudio called: %b", mNeedToSubscribeAudio);
        return mNeedToSubscribeAudio;
    }

    /**
     *  初始化.
     */
    public void init() {
        MLog.info(TAG, "init called");
        LiveInfoChangeEventHandler.getInstance().addLiveInfoChangeListener(this);
    }

    /**
     * 释放所有资源.
     */
    public void release() {
        MLog.info(TAG, "release called");
        LiveInfoChangeEventHandler.getInstance().removeLiveInfoChangeListener(this);
        // Lifts every ban made through closeAudioByUid, so none of them outlasts this manager's
        // session.
        restoreMuteAudioUids();
    }

    private void restoreMuteAudioUids() {
        // An empty set returns early, so nothing is logged or sent.
        if (CollectionUtils.empty(mMuteAudioUids)) {
            return;
        }
        MLog.info(TAG, "restoreMuteAudioUids called, mMuteAudioUids: %s", mMuteAudioUids);
        for (Long uid : mMuteAudioUids) {
            YLKLive.instance().forbiddenTalking(uid, false);
        }
        // The set is cleared after the loop, so a later release does not send the same unbans
        // again.
        mMuteAudioUids.clear();
    }

    public static AudioManagerImpl getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The holder class delays creating the singleton until the first getInstance call, and JVM
     * class initialization makes sure the instance is created only once.
     */
    private static class InstanceHolder {
        private static AudioManagerImpl instance = new AudioManagerImpl();
    }

}
