/*
 * Plays a live broadcast for a viewer. From a set of LiveInfo entries it picks one source, a video
 * gear and a line, subscribes the matching stream through SubscribHandler, and reports progress to
 * listeners. setVideoQuality, setVideoLine and setVideoSource only fill requestedConfig.
 * updateAndCheckPlayConfig then folds those requests into currentConfig, and innerSwitchQuality
 * chooses the LiveInfo, picks a StreamInfo with findBestMatch, resubscribes it and asks
 * StreamLineHandler to fetch lines. Shared state is curLiveInfo, liveInfoSet, currentStream, the
 * audio/video enable flags and isStarted, which many public calls read before acting. Media SDK
 * messages registered in initPlayer are filtered to this player's streams, drive the PlayState
 * observable and are forwarded to VideoEventListener handlers.
 */
package com.yy.yylivekit.audience;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.duowan.mobile.mediaproxy.YVideoViewLayout;
import com.norletix.video.VideoSdkInfos;
import com.yy.videoplayer.videoview.YSpVideoView;
import com.yy.yylivekit.ILivePlayer;
import com.yy.yylivekit.LiveConfig;
import com.yy.yylivekit.audience.handler.FilteringHandler;
import com.yy.yylivekit.audience.handler.Processor;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.AudioInfo;
import com.yy.yylivekit.model.LiveInfo;
import com.yy.yylivekit.model.StreamInfo;
import com.yy.yylivekit.model.VideoGearInfo;
import com.yy.yylivekit.model.VideoInfo;
import com.yy.yylivekit.model.VideoChangeEvents.VideoCodeRateChange;
import com.yy.yylivekit.model.VideoChangeEvents.VideoCodeRateInfo;
import com.yy.yylivekit.model.VideoChangeEvents.VideoEncodeInfoChange;
import com.yy.yylivekit.observable.ObservableValue;
import com.yy.yylivekit.utils.Pair2;
import com.yy.yylivekit.utils.Visitors;
import com.bratevik.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import junit.framework.Assert;

/**
 * 观众端直播播放器，负责选择并订阅音视频流
 */
public class LivePlayer extends AbsLivePlayer implements ILivePlayer {

    protected static final String TAG = "LivePlayer";


    /**
     * Holds the line list for this player. Its fetchAllVideoLine is called after the LiveInfo set
     * or the subscribed stream changes, and SDK line messages (504) are handed to its process
     * method.
     */
    private StreamLineHandler lineManager;

    /**
     * 播放状态，变化时回调 StreamStateListener
     */
    private ObservableValue<PlayState> playState;
    /**
     * Gate for StreamStateListener callbacks: the playState observer returns early while this is
     * false. startPlay stores its needCallback argument here, so a start with false also silences
     * later Stopped and Playing notifications until a startPlay with true.
     */
    private AtomicBoolean needCallback;
    /**
     * 当前播放的 LiveInfo
     */
    private LiveInfo curLiveInfo;
    /**
     * 可切换的全部 LiveInfo
     */
    private Set<LiveInfo> liveInfoSet;
    /**
     * Fixed from the first LiveInfo at construction. addLiveInfoSet and updateLiveInfoSet skip
     * entries whose isMultiSource differs, and changeCurrentLiveInfo asserts the same attribute.
     */
    private final boolean multiSource;
    /**
     * Taken from the first LiveInfo's isMix. When false, setupPlayerConfig, setVideoLine and
     * innerChooseStreamInfo force the line number to 0. Play-delay events (134) are forwarded only
     * when the current LiveInfo is not mix.
     */
    private final boolean isMix;
    /**
     * Owns the rendered view and the stream id it is bound to. Several SDK messages keyed by
     * stream id are accepted only when this proxy reports that id as current.
     */
    private MediaViewProxy mediaViewProxy;


    /**
     * 请求的配置，经过updateAndCheckPlayConfig后合入 currentConfig
     */
    private PlayerConfig2.Builder requestedConfig;
    /**
     * 当前生效的配置
     */
    private PlayerConfig2 currentConfig;
    /**
     * Boxed flags that isOptionMatching and the setters compare with equals, so the constructor
     * sets both to true before any such call. subscribeStream drops the audio or video track of a
     * stream when its flag is false.
     */
    private Boolean audioEnabled, videoEnabled;
    /**
     * The StreamInfo last registered with SubscribHandler, already stripped of disabled tracks. It
     * is null until the first subscribe, and stopPlay returns 1 in that case.
     */
    private StreamInfo currentStream;
    /**
     * Set true at the start of innerSwitchQuality and false only in stopPlay. While it is false,
     * changes to the LiveInfo set skip line fetching and updateLiveInfo only copies members.
     */
    private boolean isStarted = false;
    /**
     * Replaced by initCodeRateSender, which sendCodeRates calls each time, so it reports rates for
     * the LiveInfo it was last built with.
     */
    private StreamInfoChangeHandler codeRateSender;

    /**
     * Order matters here. curLiveInfo must be set before multiSource, isMix, initCodeRateSender
     * and setupPlayerConfig read it, and the message handler is added last. curLiveInfo is the
     * first element the passed set's iterator yields, while liveInfoSet is a separate HashSet
     * copy, so later edits to the caller's set do not reach this player.
     */
    public LivePlayer(Set<LiveInfo> liveInfoSet) {
        YLKLog.i(TAG, "LivePlayer create: liveInfoSetSize=" + CollectionUtils.size(liveInfoSet) + " ,hash:" + hashCode() + ", liveInfoSet=" + liveInfoSet);
        Assert.assertNotNull("Create LivePlayer must not Nil", liveInfoSet);
        needCallback = new AtomicBoolean(true);
        this.liveInfoSet = new HashSet<>(liveInfoSet);
        this.curLiveInfo = CollectionUtils.first(liveInfoSet);


        multiSource = getCurLiveInfo().isMultiSource();
        isMix = getCurLiveInfo().isMix;
        initCodeRateSender(this.curLiveInfo);
        initRequestedConfig();
        setupPlayerConfig();

        audioEnabled = true;
        videoEnabled = true;
        mediaViewProxy = new MediaViewProxy();
        initStateObserver();
        initLineManager();
        media.addMsgHandler(messageHandler);
    }


    private void setupPlayerConfig() {
        int lineNum;
        if (LiveConfig.instance().defaultLineNum == 0) {
            lineNum = -1;     // -1:将采用SDK的默认设置
        } else {
            lineNum = LiveConfig.instance().defaultLineNum;
        }
        VideoGearInfo curVideoQuality;
        if (CollectionUtils.empty(getQualities())) {
            curVideoQuality = PlayerConfig2.DEFAULT_QUALITY;
        } else {
            curVideoQuality = getQualities().iterator().next();
        }
        currentConfig = new PlayerConfig2.Builder().setQuality(curVideoQuality).setLineNum(isMix ? lineNum : 0).setVideoSource(getCurLiveInfo().source).build();
    }

    public View createMediaView(Context context) {
        YLKLog.i(TAG, "createMediaView  hashCode:" + hashCode());
        return mediaViewProxy.createMediaView(context);
    }

    public void destoryMediaView() {
        YLKLog.i(TAG, "destoryMediaView  hashCode:" + hashCode());
        mediaViewProxy.destoryMediaView();
    }

    public View getVideoView() {
        YLKLog.i(TAG, "getVideoView hash:" + hashCode());
        return mediaViewProxy.getVideoView();
    }


    /**
     * 判断liveInfoSet是否包含一个liveInfo
     */
    public boolean isContain(LiveInfo liveInfo) {
        // Uses LiveInfo.equals, so an entry counts as contained when it equals a stored one, even
        // if it is a different object.
        return liveInfoSet.contains(liveInfo);
    }

    /**
     * 加入 LiveInfoSet
     * 有新流加入且已开始播放时重新走拉线流程
     */
    public int addLiveInfoSet(final Set<LiveInfo> infoMap) {
        // Returns 1002 for an empty argument, 4 when nothing was added, and 0 otherwise. An entry
        // is added only if it is not already present and its isMultiSource matches this player's.
        int ret = 0;
        if (CollectionUtils.empty(infoMap)) {
            YLKLog.e(TAG, "addLiveInfoSet infoMap must not null");
            return 1002;
        }
        YLKLog.i(TAG, "addLiveInfoSet hashCode:" + hashCode() + " freshSourceSet Size =" + CollectionUtils.size(infoMap));
        YLKLog.i(TAG, "addLiveInfoSet hashCode:" + hashCode() + " freshSourceSet = [" + infoMap + "]");

        boolean hasNewAdd = false;
        for (LiveInfo liveInfo : infoMap) {
            if (!liveInfoSet.contains(liveInfo) && multiSource == liveInfo.isMultiSource()) {
                hasNewAdd = true;
                liveInfoSet.add(liveInfo);
            }
        }
        // Before start there is nothing to refetch; innerSwitchQuality fetches lines itself once
        // playback begins.
        if (hasNewAdd && isStarted) {
            YLKLog.i(TAG, "addLiveInfoSet hasNewAdd should fetchAllVideoLine!!");
            lineManager.fetchAllVideoLine();
        }

        if (!hasNewAdd) {
            ret = 4;
        }
        return ret;
    }


    /**
     * Always returns 0. If the removal includes curLiveInfo, the current stream is unregistered
     * first. Once started, an empty remaining set then triggers notifyNoVideoLine and a non-empty
     * one a line refetch. curLiveInfo keeps pointing at the removed entry until a later
     * innerChooseVideoSource replaces it.
     */
    public int removeLiveInfoSet(final Set<LiveInfo> infoMap) {
        YLKLog.i(TAG, "removeLiveInfoSet hashCode:" + hashCode());

        int ret = 0;

        if (infoMap.contains(curLiveInfo)) {
            SubscribHandler.instance.unRegisterStream(currentStream);
            liveInfoSet.removeAll(infoMap);
            if (isStarted) {
                if (CollectionUtils.empty(liveInfoSet)) {
                    YLKLog.i(TAG, "removeLiveInfoSet videoSourceSet empty");
                    lineManager.notifyNoVideoLine();
                } else {
                    YLKLog.i(TAG, "removeLiveInfoSet remaining Set = [" + liveInfoSet + "]");
                    lineManager.fetchAllVideoLine();
                }
            } else {
                YLKLog.i(TAG, "removeLiveInfoSet player not start, no streamline callcack!");
            }
        } else {
            // removeAll is true only when something was actually removed, so an argument with no
            // stored entries causes no refetch.
            if (liveInfoSet.removeAll(infoMap)) {
                if (isStarted) {
                    lineManager.fetchAllVideoLine();
                }
            }
            YLKLog.i(TAG, "removeLiveInfoSet hashCode:" + hashCode() + " salesSourceSet = [" + infoMap + "]");
        }
        return ret;
    }

    /**
     * Returns 4 for an empty set and 0 otherwise, even when every entry was skipped for a
     * multiSource mismatch. Each kept entry goes through updateLiveInfo: for curLiveInfo it may
     * resubscribe, and for other sources it only copies members. The loop runs over a HashSet copy
     * of the argument.
     */
    public int updateLiveInfoSet(final Set<LiveInfo> infoMap) {
        YLKLog.e(TAG, "updateLiveInfoSet hashCode = [" + hashCode() + "]");
        Assert.assertTrue("updateLiveInfoSet newSet must not null", infoMap != null);
        if (CollectionUtils.empty(infoMap)) {
            return 4;
        }
        for (LiveInfo liveInfo : new HashSet<>(infoMap)) {
            if (liveInfo.isMultiSource() != multiSource) {
                YLKLog.e(TAG, "updateLiveInfoSet newSet = [" + infoMap + "]");
                continue;
            }
            updateLiveInfo(liveInfo);
        }
        return 0;
    }


    /**
     * 按照 LiveInfo.equals 相等时，用 to 更新 from 的 micNo & streamInfoList
     */
    void updateLiveInfoMember(LiveInfo from, LiveInfo to) {
        if (CollectionUtils.eq(from, to)) {
            YLKLog.i(TAG, "updateLiveInfoMember \nfrom = [" + from + "], \nto = [" + to + "]");
            from.micNo = to.micNo;
            from.streamInfoList = new CopyOnWriteArrayList<>(to.streamInfoList);
        } else {
            YLKLog.e(TAG, "updateLiveInfoMember not match: from = [" + from + "], to = [" + to + "]");
        }
    }


    /**
     * 找到与 newInfo 同 source 的 LiveInfo 并更新其成员
     */
    void updateOtherLiveInfo(LiveInfo newInfo) {
        // Matches by source, and updateLiveInfoMember then also requires equals. A source missing
        // from liveInfoSet, or a same-source entry that is not equal, drops the update, so this
        // never adds entries.
        YLKLog.i(TAG, "updateOtherLiveInfo other = [" + newInfo + "]");
        LiveInfo foundLine = findLiveInfoBySource(liveInfoSet, newInfo.source);
        if (foundLine != null) {
            updateLiveInfoMember(foundLine, newInfo);
        } else {
            YLKLog.e(TAG, "updateOtherLiveInfo not found source = [" + newInfo.source + "]");
        }
    }




    /**
     * 取 gear 不大于期望值的最大档位，没有则取最小档位
     */
    private VideoGearInfo findBestMatch(List<VideoGearInfo> videoGearInfoList, final int gear) {
        // An empty list fails this assertion rather than returning null.
        Assert.assertTrue("无法从一个空列表中进行档位选择", videoGearInfoList.size() > 0);
        YLKLog.i(TAG, "findBestMatch candidates:" + videoGearInfoList + ",prefer:" + gear);
        // Sorting a copy leaves the caller's list in its original order.
        List<VideoGearInfo> candidates = new ArrayList<>(videoGearInfoList);
        Collections.sort(candidates, new Comparator<VideoGearInfo>() {       // 档位升序排列
            @Override
            public int compare(VideoGearInfo o1, VideoGearInfo o2) {
                return o1.gear - o2.gear;
            }
        });
        // Scans down from the highest gear. Example: gears 5, 1, 3 with prefer 4 sort to 1, 3, 5;
        // the scan steps past 5 because 4 < 5 and stops at 3. With prefer 0 every gear is larger,
        // cur drops to -1 and gear 1, the smallest, is returned.
        int cur = candidates.size() - 1;
        while (cur >= 0 && gear < candidates.get(cur).gear) {
            cur--;
        }
        if (cur < 0) {
            return candidates.get(0);
        }
        return candidates.get(cur);
    }

    /**
     * 更新与 curLiveInfo 相同的 LiveInfo，按流的变化决定如何重新订阅
     * <p/>
     * interruptCode:
     * 0: 没有对应的流，或前后都没有视频
     * 1: 视频流不变，音频流变化
     * 2: 音视频流都不变
     * 3: 视频流变化，编码不变
     * 4: 原先没有视频流
     * 5: 视频流变化，编码也变化
     * 6: newInfo 没有视频，切纯音频
     */
    int updateLiveInfo(LiveInfo newInfo) {
        // An entry that is not equal to curLiveInfo only has its members copied into the matching
        // stored entry, and 0 is returned without touching playback.
        if (!curLiveInfo.equals(newInfo)) {
            updateOtherLiveInfo(newInfo);
            return 0;
        }
        int interruptCode = 0;
        YLKLog.i(TAG, "updateLiveInfo hashcode:" + hashCode() + " newInfo = [" + newInfo + "]");
        // Listeners hear the new entry's video status before the not-started check, so they get it
        // even when nothing is resubscribed.
        notifyVideoStatusChange(newInfo);
        // Before start, only the stored members change and 4 is returned; the next start picks
        // streams from the updated list.
        if (!isStarted) {
            updateLiveInfoMember(curLiveInfo, newInfo);
            return 4;
        }

        // Pending requests are folded in first, so the gear matched below is the latest requested
        // one. The return value is not needed here.
        updateAndCheckPlayConfig();
        VideoGearInfo videoQuality = null;
        VideoInfo newVideo = null;
        if (newInfo.hasVideo()) {
            // The new gear is the best match for the configured one. For example, configured gear
            // 4 with new gears 1, 3 and 5 gives 3.
            videoQuality =
                    findBestMatch(newInfo.getVideoQuality(), currentConfig.getQuality().gear);
            // si is null when newInfo has no stream for that gear. interruptCode then stays 0,
            // which later resubscribes through innerSwitchQuality without callbacks.
            StreamInfo si = newInfo.streamsForCurrentProperties().get(videoQuality);
            if (si != null) {
                AudioInfo newAudio = null;
                // Disabled tracks stay null, the same way subscribeStream stored currentStream, so
                // the comparisons below compare like with like.
                if (audioEnabled) {
                    newAudio = si.audio;
                }
                if (videoEnabled) {
                    newVideo = si.video;
                }

                boolean videoChange = false;
                if (currentStream != null) {
                    // videoChange becomes true when the new video is the same object as, or
                    // equals, the current one, meaning the video track is kept. Two nulls also
                    // count as kept.
                    videoChange = videoChange | (newVideo == currentStream.video);
                    if (newVideo != null && currentStream.video != null)
                        videoChange = videoChange | newVideo.equals(currentStream.video);
                }

                if (videoChange) {
                    // The audio track differs when exactly one side is null or the two are
                    // unequal, which gives 1. Otherwise neither track changed and 2 is chosen.
                    if ((newAudio == null && currentStream.audio != null) || (newAudio != null && currentStream.audio == null) ||
                            (newAudio != null && !newAudio.equals(currentStream.audio))) {
                        interruptCode = 1;
                    } else {
                        interruptCode = 2;
                    }
                } else {
                    // The video track differs here. The code is 4 when there was no video before,
                    // 3 when old and new video have the same encode value, and 5 otherwise.
                    if (currentStream != null && currentStream.video == null && newVideo != null) {
                        interruptCode = 4;
                    } else if (currentStream != null && currentStream.video != null && currentStream.video.encode == newVideo.encode) {
                        interruptCode = 3;
                    } else {
                        interruptCode = 5;
                    }
                }
            }
        } else {
            // When newInfo has no video, the code stays 0 unless a video track is currently
            // subscribed, in which case 6 switches to audio only.
            if (currentStream != null && currentStream.video != null) {
                interruptCode = 6;
            }
        }

        final int assertFinalCode = interruptCode;


        // 更新 curLiveInfo 的 micNo 与 streamInfoList
        updateLiveInfoMember(curLiveInfo, newInfo);
        // The code-rate sender is rebuilt for newInfo, and newInfo's rate list is sent whatever
        // code was chosen.
        sendCodeRates(newInfo);
        YLKLog.i(TAG, "updateLiveInfo interruptCode:" + assertFinalCode);

        // Codes 0, 1, 2 and 6 resubscribe without a Connecting callback or keep the subscription;
        // codes 3, 4 and 5 go to the else branch below.
        final List<Integer> codes = CollectionUtils.toList(new int[]{0, 1, 2, 6});
        if (codes.contains(assertFinalCode)) {
            // Re-sends the rate and encode info of the stream still subscribed, after the list
            // that sendCodeRates just sent.
            sendCurrentCodeRates();
            if (videoQuality != null) {
                YLKLog.i(TAG, "updateLiveInfo bestMatch videoQuality:" + videoQuality);
                // The matched gear replaces the configured one only on this path; on the else path
                // innerChooseStreamInfo sets it.
                currentConfig.setQuality(videoQuality);
            }
            switch (interruptCode) {
                case 0:
                case 1:
                    // Resubscribes with the current config and fires no state callbacks. The
                    // result of innerSwitchQuality (0 or 1) becomes the return value.
                    interruptCode = innerSwitchQuality(currentConfig.getQuality().gear, currentConfig.getLineNum(), currentConfig.getVideoSource(), false,
                            false);
                    break;
                case 6:
                    // needStopCallback true makes listeners receive Stopped before the audio-only
                    // stream is subscribed.
                    interruptCode =
                            innerSwitchQuality(currentConfig.getQuality().gear, currentConfig.getLineNum(), currentConfig.getVideoSource(), false,
                                    true);
                    break;
                default:
                    // 音视频流都不变：只重建 currentStream，再重新拉线路
                    updateCurrentStream(newInfo);

                    lineManager.fetchAllVideoLine();
                    // This path makes no innerSwitchQuality call, so 0 is returned directly.
                    interruptCode = 0;
                    break;
            }
            return interruptCode;
        } else {
            // For codes 3, 4 and 5 the stream is switched with callbacks: needStart when the
            // LiveInfo has video, and needStop additionally requires isStarted. isStarted is
            // always true at this point because the not-started case returned earlier.
            interruptCode = innerSwitchQuality(currentConfig.getQuality().gear, currentConfig.getLineNum(), currentConfig.getVideoSource(),
                    hasVideo(), hasVideo() && isStarted);   // needStart, needStop
        }
        return interruptCode;
    }

    /**
     * 用 newInfo 中与当前相同的音视频流重建 currentStream
     */
    void updateCurrentStream(LiveInfo newInfo) {

        // Looks up the objects in newInfo that equal the current video and audio, so currentStream
        // ends up holding newInfo's instances. A track with no equal entry in newInfo becomes
        // null, and the stream type is carried over unchanged.
        VideoInfo newVideo = null;
        if (currentStream != null && currentStream.video != null) {
            for (VideoInfo video : newInfo.getVideoSet()) {
                if (video.equals(currentStream.video)) {
                    newVideo = video;
                    break;
                }
            }
        }

        AudioInfo newAudio = null;
        if (currentStream != null && currentStream.audio != null) {
            for (AudioInfo audio : newInfo.getAudioSet()) {
                if (audio.equals(currentStream.audio)) {
                    newAudio = audio;
                    break;
                }
            }
        }

        int type = currentStream.type;
        currentStream = new StreamInfo(newVideo, newAudio, type);
        YLKLog.i(TAG, "updateCurrentStream make new StreamInfo: streams = [" + currentStream + "]");
    }



    /**
     * request video quality
     */
    @Override
    public void setVideoQuality(VideoGearInfo quality) {
        // Only records the request. It takes effect when startPlay, setAudioEnable,
        // setVideoEnabled or updateLiveInfo next calls updateAndCheckPlayConfig. A quality not in
        // getQualities is logged but still stored, and findBestMatch later maps its gear to an
        // available one.
        YLKLog.i(TAG, "setVideoQuality  hashCode: " + hashCode() + " quality = [" + quality + "]");
        Assert.assertNotNull("setVideoQuality VideoQuality must not be null", quality);

        if (!getQualities().contains(quality)) {
            YLKLog.e(TAG, "setVideoQuality hashCode:" + hashCode() + ", quality not in list!!");
        }
        requestedConfig.setQuality(quality);
    }



    /**
     * request line num
     */
    @Override
    public void setVideoLine(int lineNum) {
        YLKLog.i(TAG, "setVideoLine hashCode:" + hashCode() + " lineNum = [" + lineNum + "]");
        if (!isMix && lineNum != 0) {
            YLKLog.i(TAG, "setVideoLine isMix:" + isMix + "  changeLineNum to 0");
            lineNum = 0;
        }
        requestedConfig.setLineNum(lineNum);
    }

    /**
     * request source
     */
    public void setVideoSource(int source) {
        YLKLog.i(TAG, "setVideoSource hashCode:" + hashCode() + " videoSource = [" + source + "]");
        // Stored as a request; innerChooseVideoSource falls back to the first LiveInfo if no entry
        // has this source.
        requestedConfig.setVideoSource(source);
    }

    /**
     * 直接设置当前配置的线路
     */
    void innerSetVideoLine(int lineNum) {
        // Writes currentConfig directly, bypassing requestedConfig and the non-mix rewrite done in
        // setVideoLine.
        YLKLog.i(TAG, "innerSetVideoLine hashCode:" + hashCode() + " lineNum = [" + lineNum + "]");
        currentConfig.setLineNum(lineNum);
    }


    @Override
    public VideoGearInfo getCurVideoQuality() {
        // Returns the quality in effect, which can differ from one just passed to setVideoQuality
        // until that request is applied.
        return currentConfig.getQuality();
    }

    @Override
    public int startPlay(PlayOption playOption) {
        return startPlay(playOption, true);
    }

    @Override
    public synchronized int startPlay(ILivePlayer.PlayOption playOption, boolean needCallback) {
        YLKLog.i(TAG, "startPlay playOption = [" + playOption + "], needCallback = [" + needCallback + "]" + " ,hash:" + hashCode());
        // A started player refuses a silent restart with 3001 (logged as RES_ERROR_ALREADY_START).
        // A restart with callbacks goes on so listeners can be notified again.
        if (isStarted && !needCallback) {
            YLKLog.i(TAG, " startPlay return RES_ERROR_ALREADY_START");

            return 3001;
        }
        // Stored before the config check so the callbacks fired by either branch already follow
        // the new setting.
        this.needCallback.set(needCallback);

        // The result is true when no requested setting differed from currentConfig. The
        // already-started path is therefore taken only when nothing changed, the option matches
        // the enabled tracks and playback is on.
        boolean configChanged = updateAndCheckPlayConfig();
        if (configChanged && isOptionMatching(playOption) && isStarted) {
            // Nothing needs resubscribing, so only callbacks are replayed. Playing is replayed
            // only when the state is already Playing and callbacks are wanted.
            handleAlreadyStarted(needCallback, needCallback && PlayState.Playing.equals(playState.get()));
            return 3001;
        } else {
            // Any other case records the enabled tracks and switches. Example: a first call with
            // ALL on a LiveInfo with video and no subscribed video gives needStart true and
            // needStop false, so listeners get Connecting. With a video track already subscribed,
            // needStart is false and needStop true, so they get Stopped. Option Audio leaves both
            // false.
            videoEnabled = PlayOption.ALL.equals(playOption) || PlayOption.Video.equals(playOption);
            audioEnabled = PlayOption.ALL.equals(playOption) || PlayOption.Audio.equals(playOption);
            YLKLog.i(TAG, "startPlay isStarted: enableVideo=" + videoEnabled + " , enableAudio:" + audioEnabled + " ,hash:" + hashCode());
            return innerSwitchQuality(currentConfig.getQuality().gear, currentConfig.getLineNum(), currentConfig.getVideoSource(),
                    videoEnabled && hasVideo() && !hasCurrentVideoStream() && needCallback,
                    videoEnabled && hasVideo() && hasCurrentVideoStream() && needCallback);

        }
    }


    @Override
    public int stopPlay() {
        YLKLog.i(TAG, "LivePlayer stopPlay hash:" + hashCode());
        // Returns 1 when nothing was ever subscribed, before isStarted is checked, and 3002
        // (logged as RES_ERROR_ALREADY_STOP) when already stopped.
        if (currentStream == null) {
            YLKLog.e(TAG, "LivePlayer stopPlay RES_ERROR hash:" + hashCode());
            return 1;
        }
        if (!isStarted) {
            YLKLog.e(TAG, "LivePlayer stopPlay RES_ERROR_ALREADY_STOP hash:" + hashCode());
            return 3002;
        }
        isStarted = false;
        SubscribHandler.instance.unRegisterStream(currentStream).execute();
        // Dropping requestedConfig means settings requested before the stop are not applied by the
        // next start.
        initRequestedConfig();
        changeState(PlayState.Stopped);

        mediaViewProxy.setStreamState(null);

        return 0;
    }


    /**
     * Compares the option with the current flags. Example: audioEnabled true and videoEnabled
     * false match only Audio. Any other enum value counts as neither track.
     */
    protected boolean isOptionMatching(final PlayOption playOption) {
        boolean audio;
        boolean video;

        switch (playOption) {
            case ALL:
                audio = video = true;
                break;
            case Audio:
                audio = true;
                video = false;
                break;
            case Video:
                audio = false;
                video = true;
                break;
            default:
                video = audio = false;
        }

        if (!audioEnabled.equals(audio) || !videoEnabled.equals(video)) {
            return false;
        }

        return true;
    }

    /**
     * 把请求的配置合入当前配置，没有任何变化时返回 true
     */
    protected boolean updateAndCheckPlayConfig() {
        boolean op1 = false, op2 = false, op3 = false;

        if (requestedConfig.getLineNum() != -1
                && !CollectionUtils.eq(requestedConfig.getLineNum(), currentConfig.getLineNum())) {
            currentConfig.setLineNum(requestedConfig.getLineNum());
            op1 = true;
        }
        if (requestedConfig.getQuality() != PlayerConfig2.DEFAULT_QUALITY
                && !CollectionUtils.eq(requestedConfig.getQuality(), currentConfig.getQuality())) {
            currentConfig.setQuality(requestedConfig.getQuality());
            op2 = true;
        }
        if (requestedConfig.getVideoSource() != -1
                && !CollectionUtils.eq(requestedConfig.getVideoSource(), currentConfig.getVideoSource())) {
            currentConfig.setVideoSource(requestedConfig.getVideoSource());
            op3 = true;
        }

        YLKLog.i(TAG, "updateAndCheckPlayConfig op1 = " + op1 + " , op2 = " + op2 + " , op3 = " + op3 + " ;hash = " + hashCode());

        return !(op1 || op2 || op3);
    }

    protected void sendCodeRates(LiveInfo liveInfo) {
        // Rebuilding the sender first makes the list describe liveInfo rather than the LiveInfo
        // the previous sender was built for.
        initCodeRateSender(liveInfo);
        codeRateSender.sendVideoCodeRateList();
    }

    protected void sendCurrentCodeRates() {
        StreamInfo currentStreamInfo = getCurStreamInfo();
        // In an audio-only or video-disabled subscription there is no video track, and nothing is
        // sent.
        if (currentStreamInfo == null || currentStreamInfo.video == null) {
            return;
        }
        codeRateSender.sendVideoCodeRateChange(currentStreamInfo.video.streamName);
        codeRateSender.sendVideoEncodeInfoChange(currentStreamInfo.video.streamName);
    }

    protected void initRequestedConfig() {
        // Replacing the builder discards pending requests. innerSwitchQuality and stopPlay call
        // this, so requests already applied are not applied again.
        requestedConfig = new PlayerConfig2.Builder();
    }

    protected void handleAlreadyStarted(boolean needStartCallback, boolean needPlayCallback) {
        // Does nothing for a LiveInfo without video or without qualities. Otherwise it replays
        // Connecting, and Playing when asked, without resubscribing. It then resends encode info,
        // current code rate and the rate list for the stream matching the configured gear.
        if (curLiveInfo.hasVideo()) {
            YLKLog.i(TAG, "alreadyStartHandle invoke curSetQuality:" + currentConfig.getQuality());

            List<VideoGearInfo> videoQualities = getQualities();
            if (CollectionUtils.empty(videoQualities)) {
                YLKLog.e(TAG, "alreadyStartHandle innerSwitchQuality qualities null");
                return;
            }

            YLKLog.i(TAG, "alreadyStartHandle invoke needStartCallback:" + needStartCallback + ",needPlayCallback:" + needPlayCallback);
            if (needStartCallback) {
                notifyVideoStatusChange(getCurLiveInfo());
                changeState(PlayState.Connecting);
                if (needPlayCallback) {
                    changeState(PlayState.Playing);
                }
            }
            // The gear is matched again because the configured quality may not be in the current
            // list.
            VideoGearInfo matchQuality = findBestMatch(videoQualities, currentConfig.getQuality().gear);


            StreamInfo streamInfo = curLiveInfo.streamsForCurrentProperties().get(matchQuality);
            if (streamInfo != null) {
                if (streamInfo.video != null) {
                    codeRateSender.sendVideoEncodeInfoChange(streamInfo.video.streamName);
                    codeRateSender.sendVideoCodeRateChange(streamInfo.video.streamName);
                    codeRateSender.sendVideoCodeRateList();
                }
            }
        }
    }



    @Override
    public Bitmap getVideoScreenShot() {
        return mediaViewProxy.getVideoScreenShot();
    }

    @Override
    public int setAudioEnable(boolean enabled) {
        YLKLog.i(TAG, " setAudioEnable:" + enabled + " ,hash:" + hashCode());
        // Returns 1 when the flag already has this value or the player has not started. In the
        // not-started case the flag is not stored, and startPlay's option decides it later.
        if (audioEnabled.equals(enabled)) {
            return 1;
        }
        if (!isStarted) {
            YLKLog.e(TAG, " enableAudio failed: isStarted=" + isStarted);
            return 1;
        }
        audioEnabled = enabled;
        updateAndCheckPlayConfig();
        // Resubscribes the same gear, line and source with the new flag and no state callbacks;
        // subscribeStream drops or restores the audio track.
        int ret = innerSwitchQuality(currentConfig.getQuality().gear, currentConfig.getLineNum(), currentConfig.getVideoSource(), false, false);
        return ret;
    }




    @Override
    public int setVideoEnabled(boolean enabled) {
        YLKLog.i(TAG, " setVideoEnabled:" + enabled + " ,hash:" + hashCode());
        // Same checks as setAudioEnable: returns 1 when unchanged or not started.
        if (videoEnabled.equals(enabled)) {
            return 1;
        }
        if (!isStarted) {
            YLKLog.e(TAG, " enableVideo failed: isStarted=" + isStarted);
            return 1;
        }
        videoEnabled = enabled;

        updateAndCheckPlayConfig();
        // Enabling sends Connecting after the resubscribe and disabling sends Stopped before it,
        // both only when the LiveInfo has video.
        int ret =
                innerSwitchQuality(currentConfig.getQuality().gear, currentConfig.getLineNum(), currentConfig.getVideoSource(), hasVideo() && enabled,
                        hasVideo() && !enabled);
        return ret;
    }

    public MediaViewProxy getMediaViewProxy() {
        return mediaViewProxy;
    }


    /**
     * Central switch used by startPlay, switchQuality, the enable setters and updateLiveInfo. It
     * marks the player started, drops pending requests, chooses the LiveInfo for videoSource,
     * picks the stream for the gear and line, emits Stopped if asked, resubscribes, emits
     * Connecting if asked, then refetches lines. Returns 1 when liveInfoSet is empty or no stream
     * was found, with isStarted already true and requests already dropped; otherwise 0.
     */
    private int innerSwitchQuality(int qualityGear, int lineNo, int videoSource,
                                   boolean needStartCallback, boolean needStopCallback) {
        isStarted = true;
        initRequestedConfig();
        YLKLog.i(TAG, "innerSwitchQuality quality = [" + qualityGear + "], lineNum = [" + lineNo + "], videoSource = [" + videoSource
                + "], needStartCallback = [" + needStartCallback + "], needStopCallback = [" + needStopCallback + "]");
        if (CollectionUtils.empty(liveInfoSet)) {
            YLKLog.e(TAG, "innerSwitchQuality sourceLiveInfoSet empty");
            return 1;
        }
        innerChooseVideoSource(videoSource);    // set curLiveInfo
        StreamInfo wannerStream = innerChooseStreamInfo(qualityGear, lineNo);
        if (wannerStream == null) {
            YLKLog.e(TAG, "innerSwitchQuality si is nil");
            return 1;
        }
        YLKLog.i(TAG, " innerSwitchQuality wanner to play stream:" + wannerStream);
        // Stopped fires while currentStream is still the old stream, so onStop receives what is
        // being left; Connecting below receives the new one.
        if (needStopCallback) {
            changeState(PlayState.Stopped);
        }
        subscribeStream(wannerStream);
        if (needStartCallback) {
            notifyVideoStatusChange(getCurLiveInfo());
            changeState(PlayState.Connecting);
        }
        lineManager.fetchAllVideoLine();
        return 0;
    }

    /**
     * Example: a request for source 3 with entries for sources 1 and 2 picks the iterator's first
     * entry, and currentConfig's source becomes that entry's source, not 3. Switching to another
     * source unregisters the old stream here; subscribeStream registers the new one later.
     */
    private void innerChooseVideoSource(final int videoSource) {
        if (CollectionUtils.empty(liveInfoSet)) {
            YLKLog.e(TAG, "innerChooseVideoSource sourceLiveInfoSet empty");
            return;
        }
        YLKLog.i(TAG, "innerChooseVideoSource videoSource = [" + videoSource + "]");
        LiveInfo liveInfo = findLiveInfoBySource(liveInfoSet, videoSource);
        if (liveInfo == null) {
            liveInfo = CollectionUtils.first(liveInfoSet);
        }

        if (liveInfo.source != curLiveInfo.source) {
            SubscribHandler.instance.unRegisterStream(currentStream);
        }

        changeCurrentLiveInfo(liveInfo);
        currentConfig.setVideoSource(curLiveInfo.source);
    }

    /**
     * For video, the configured gear maps through findBestMatch to a key of
     * streamsForCurrentProperties, and a missing stream makes innerSwitchQuality return 1. Only
     * when that stream has video are the line (0 for non-mix) written to both currentConfig and
     * the VideoInfo, and the matched quality stored.
     */
    private StreamInfo innerChooseStreamInfo(int quality, int lineNo) {
        StreamInfo wannerStream;
        if (hasVideo()) {
            YLKLog.i(TAG, "innerChooseStreamInfo wannerQuality = [" + quality + "], lineNum = [" + lineNo + "]");
            List<VideoGearInfo> videoQualities = getQualities();
            if (CollectionUtils.empty(videoQualities)) {
                YLKLog.e(TAG, "innerChooseStreamInfo qualities null");
                return null;
            }
            VideoGearInfo bestMatchVideoQuality = findBestMatch(videoQualities, quality);
            wannerStream = curLiveInfo.streamsForCurrentProperties().get(bestMatchVideoQuality);
            if (wannerStream != null) {
                if (wannerStream.video != null) {
                    int wannerLineNo;
                    if (isMix) {
                        wannerLineNo = lineNo;
                    } else {
                        wannerLineNo = 0;
                    }
                    currentConfig.setLineNum(wannerLineNo);
                    wannerStream.video.changeStreamLine(wannerLineNo);
                    currentConfig.setQuality(bestMatchVideoQuality);
                    YLKLog.i(TAG, " innerChooseStreamInfo bestMatchVideoQuality:" + bestMatchVideoQuality + ", lineNum = " + wannerLineNo);
                }
            }
        } else {
            YLKLog.i(TAG, "innerChooseStreamInfo noVideo, choose first of streamInfoList");
            // Without video, the first StreamInfo of the list is used, or null when the list is
            // empty.
            wannerStream = CollectionUtils.first(curLiveInfo.streamInfoList);
        }
        return wannerStream;
    }

    @Override
    public void addStreamLineEventHandler(LineInfoListener handler) {
        // A null handler fails the assertion instead of being passed on.
        Assert.assertNotNull(handler);
        lineManager.addStreamLineEventHandler(handler);
    }

    @Override
    public void removeStreamLineEvnetHandler(LineInfoListener handler) {
        Assert.assertNotNull(handler);
        lineManager.removeStreamLineEventHandler(handler);
    }


    @Override
    public StreamInfo getCurStreamInfo() {
        // Builds a new StreamInfo on each call. With nothing subscribed, both tracks are null and
        // the type is -1.
        VideoInfo videoInfo = currentStream != null ? currentStream.video : null;
        AudioInfo audioInfo = currentStream != null ? currentStream.audio : null;
        int streamType = currentStream != null ? currentStream.type : -1;
        return new StreamInfo(videoInfo, audioInfo, streamType);
    }

    @Override
    public PlayState getCurState() {
        return playState.get();
    }

    @Override
    public boolean isVideoEnable() {
        return this.videoEnabled;
    }

    @Override
    public boolean isAudioEnable() {
        return this.audioEnabled;
    }

    @Override
    public LiveInfo getCurLiveInfo() {
        return curLiveInfo;
    }

    @Override
    public Set<LiveInfo> getAllLiveInfo() {
        YLKLog.i(TAG, "getAllLiveInfo size:" + CollectionUtils.size(liveInfoSet) + ",hash:" + hashCode());
        // Returns a copy, so callers adding or removing entries do not change this player's set.
        return new HashSet<>(liveInfoSet);
    }

    @Override
    public boolean isMultiSourcePlayer() {
        // Reads curLiveInfo, while additions are filtered against the multiSource field fixed at
        // construction.
        return curLiveInfo.isMultiSource();
    }

    @Override
    public int getCurLineNum() {
        // Before the first switch this can still be the -1 set by setupPlayerConfig; after
        // innerChooseStreamInfo it is the line actually used.
        Integer lineNum = currentConfig.getLineNum();
        YLKLog.i(TAG, "getCurLineNum lineNum=" + lineNum + " hash=" + hashCode());
        return lineNum;
    }

    public Map<Integer, Map<Integer, List<VideoGearInfo>>> getAllLines() {
        return lineManager.getAllLines();
    }

    @Override
    public Set<Integer> getVideoSources() {
        // Collects each entry's source number into a new set, so entries sharing a source appear
        // once.
        Set<Integer> sourceSet = new HashSet<>();
        for (LiveInfo liveInfo : liveInfoSet) {
            sourceSet.add(liveInfo.source);
        }
        YLKLog.i(TAG, "getVideoSources sourceSet = " + sourceSet);
        return sourceSet;
    }

    /**
     * 按指定画质、线路与视频源切换
     */
    @Override
    public int switchQuality(VideoGearInfo quality, Integer lineNo, Integer videoSource) {
        // Returns 1 without switching when there is no video or the quality is not offered.
        // needStart is always true here, so Connecting fires; Stopped fires first only when
        // already started.
        YLKLog.i(TAG, "switchQuality hashCode:" + hashCode() + " ,quality = [" + quality + "]" + ", lineNum = [" + lineNo + "], videoSource = [" + videoSource + "]");
        Assert.assertNotNull("switchQuality VideoQuality must not be null", quality);
        if (!hasVideo()) {
            YLKLog.i(TAG, "switchQuality hashCode:" + hashCode() + ", noVideo ignore invoke!!");
            return 1;
        }

        if (!getQualities().contains(quality)) {
            YLKLog.i(TAG, "switchQuality hashCode:" + hashCode() + ", quality not in list!!");
            return 1;
        }

        return innerSwitchQuality(quality.gear, lineNo, videoSource, true, isStarted);
    }


    @Override
    public List<VideoGearInfo> getQualities() {
        return getQualitiesOf(curLiveInfo);
    }


    List<VideoGearInfo> getQualitiesOf(LiveInfo liveInfo) {
        // hasVideo checks curLiveInfo, not the argument, so the result is empty for any LiveInfo
        // whenever the current one has no video.
        if (!hasVideo()) {
            // Collections.EMPTY_LIST is immutable, so callers must not add to the result.
            return Collections.EMPTY_LIST;
        }
        return liveInfo.getVideoQuality();
    }


    @Override
    public void release() {
        // Unregisters and executes, clears the view only when it is linked, detaches the SDK
        // message handler, then calls release2. It does not change isStarted or playState.
        YLKLog.i(TAG, "LivePlayer release hash: " + hashCode());
        SubscribHandler.instance.unRegisterStream(currentStream).execute();
        if (mediaViewProxy.isLinkState()) {
            mediaViewProxy.setStreamState(null);
        }
        media.removeMsgHandler(messageHandler);
        release2();
    }

    @Override
    public boolean hasVideo() {
        return curLiveInfo.hasVideo();
    }

    /**
     * 查找指定 source 的 liveInfo
     */
    protected LiveInfo findLiveInfoBySource(Set<LiveInfo> freshSourceSet, int source) {
        // Returns the first entry with that source in iteration order, or null. When two entries
        // share a source in a HashSet, which one is returned is unspecified.
        for (LiveInfo liveInfo1 : freshSourceSet) {
            if (liveInfo1.source == source) {
                return liveInfo1;
            }
        }
        return null;
    }

    protected void initStateObserver() {
        // The state starts as Stopped. The observer maps Playing to onPlaying, Connecting to
        // onStart and Stopped to onStop, passing currentStream as it is at the moment of the
        // change.
        this.playState = new ObservableValue<PlayState>(PlayState.Stopped);
        playState.addObserver(this, false, new ObservableValue.ValueObserver<PlayState>() {
            @Override
            public void updated(boolean isInitial, final PlayState playState, final PlayState playState1) {
                YLKLog.i(TAG, "playState change isInitial:" + isInitial + ", needCallback:" + String.valueOf(needCallback) + ", from:" + playState
                        + ", to:" + playState1 + " ,hash:" + LivePlayer.this.hashCode());
                if (!needCallback.get()) {
                    return;
                }
                switch (playState1) {
                    case Playing:

                        iteratePlayerEvents(new Visitors.Visitor<StreamStateListener>() {
                            @Override
                            public void onVisit(StreamStateListener element) {
                                element.onPlaying(LivePlayer.this, getCurLiveInfo(), currentStream);
                            }
                        });
                        break;
                    case Connecting:
                        iteratePlayerEvents(new Visitors.Visitor<StreamStateListener>() {
                            @Override
                            public void onVisit(StreamStateListener element) {
                                element.onStart(LivePlayer.this, getCurLiveInfo(), currentStream);
                            }
                        });
                        break;
                    case Stopped:
                        iteratePlayerEvents(new Visitors.Visitor<StreamStateListener>() {
                            @Override
                            public void onVisit(StreamStateListener element) {
                                element.onStop(LivePlayer.this, getCurLiveInfo(), currentStream);
                            }
                        });
                        break;
                }
            }
        });
    }

    protected void initLineManager() {
        lineManager = new StreamLineHandler(this);
    }

    protected void initCodeRateSender(final LiveInfo liveInfo) {
        // Wraps each sender callback into a model object and passes it to the VideoEventListeners:
        // the rate list with the LiveInfo's uid, a rate change with uid, rate and gear, and an
        // encode change with width, height and encode type.
        codeRateSender = new StreamInfoChangeHandler(liveInfo, new StreamInfoChangeHandler.ChangeListener() {
            @Override
            public void onVideoCodeRateList(final LiveInfo inlineInfo, final Map<VideoGearInfo, Integer> rates) {
                iterateQosEvents(new Visitors.Visitor<VideoEventListener>() {
                    @Override
                    public void onVisit(VideoEventListener element) {
                        element.onVideoCodeRateList(LivePlayer.this, inlineInfo, new VideoCodeRateInfo(inlineInfo.uid, rates));

                    }
                });
            }

            @Override
            public void onVideoCodeRateChange(final LiveInfo inlineInfo, final VideoGearInfo streamName, final Integer codeRate) {
                iterateQosEvents(new Visitors.Visitor<VideoEventListener>() {
                    @Override
                    public void onVisit(VideoEventListener element) {
                        element.onVideoCodeRateChange(LivePlayer.this, inlineInfo, new VideoCodeRateChange(inlineInfo.uid, codeRate, streamName));
                    }
                });
            }

            @Override
            public void onVideoEncodeInfoChange(final LiveInfo inlineInfo, final int width, final int height, final int encodeType) {
                iterateQosEvents(new Visitors.Visitor<VideoEventListener>() {
                    @Override
                    public void onVisit(VideoEventListener element) {
                        element.onVideoEncodeInfoChange(LivePlayer.this, inlineInfo, new VideoEncodeInfoChange(width, height, encodeType));
                    }
                });
            }
        });
    }

    protected void notifyVideoStatusChange(final LiveInfo liveInfo) {
        // The flag is liveInfo.hasVideo() at call time, so updateLiveInfo reports the new entry's
        // video presence before curLiveInfo is updated.
        iterateQosEvents(new Visitors.Visitor<VideoEventListener>() {
            @Override
            public void onVisit(VideoEventListener element) {
                element.onVideoStatusChange(LivePlayer.this, liveInfo, liveInfo.hasVideo());
            }
        });
    }

    @Override
    public boolean isStartState() {
        return isStarted;
    }

    /** The id of the stream the player's view shows; 0 while there is no view. */
    public long getStreamId() {
        return mediaViewProxy.getStreamId();
    }

    /**
     * Several SDK message filters use this, so events for streams shown by other players are
     * dropped.
     */
    protected boolean hasStreamId(long streamId) {
        return mediaViewProxy.isCurrentStream(streamId);
    }

    protected void subscribeStream(final StreamInfo streamInfo) {
        // A null argument is only logged, and currentStream stays as it was.
        if (streamInfo != null) {
            AudioInfo newAudio = null;
            if (audioEnabled) {
                newAudio = streamInfo.audio;
            }

            VideoInfo newVideo = null;
            if (videoEnabled) {
                newVideo = streamInfo.video;
            }
            StreamInfo newStreamInfo = new StreamInfo(newVideo, newAudio, streamInfo.type);
            // The old stream is unregistered and the new one registered in one chained execute.
            // currentStream must still hold the old stream for unRegisterStream, so the assignment
            // comes after.
            SubscribHandler.instance.unRegisterStream(currentStream).registerStream(newStreamInfo).execute();
            currentStream = newStreamInfo;
            YLKLog.i(TAG, "LivePlayer subscribe, enableAudio:" + audioEnabled + ",enableVideo:" + videoEnabled);
        } else {
            YLKLog.e(TAG, "LivePlayer subscribe streamInfo = null");
        }
    }


    /**
     * Matches a name against every video and audio track listed for curLiveInfo, not just the
     * subscribed one, so 501 and 503 messages for any gear of the current entry pass. streamName
     * must be non-null.
     */
    protected boolean hasStreamName(String streamName) {
        if (CollectionUtils.empty(curLiveInfo.streamInfoList)) {
            return false;
        }
        for (StreamInfo streamInfo : curLiveInfo.streamInfoList) {
            if (streamInfo.video != null && streamName.equals(streamInfo.video.streamName)) {
                return true;
            } else if (streamInfo.audio != null && streamName.equals(streamInfo.audio.streamName)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Linear search over curLiveInfo's videos; returns null when none match or the set is empty.
     */
    protected VideoInfo findVideoByStreamName(final String streamName) {
        if (CollectionUtils.empty(curLiveInfo.getVideoSet())) {
            return null;
        }
        for (VideoInfo videoInfo : curLiveInfo.getVideoSet()) {
            if (videoInfo.streamName.equals(streamName)) {
                return videoInfo;
            }
        }

        return null;
    }

    /**
     * 触发播放与停止状态的回调
     */
    protected void changeState(PlayState state) {
        YLKLog.d(TAG, "changeState " + playState + " state = [" + state + "]");
        playState.set(state);
    }

    protected boolean hasCurrentVideoStream() {
        return currentStream != null && currentStream.video != null;
    }

    /**
     * change current live info
     */
    protected void changeCurrentLiveInfo(LiveInfo newInfo) {
        // The assertion keeps single- and multi-source entries apart. Each call rebuilds the
        // code-rate sender and sends the new entry's rate list, even when newInfo is the entry
        // already current.
        if (curLiveInfo != null) {
            Assert.assertTrue("should not update different multisource attribute!!", curLiveInfo.isMultiSource() == newInfo.isMultiSource());
        }
        YLKLog.i(TAG, "changedCurrentLiveInfo newInfo = [" + newInfo + "]");
        curLiveInfo = newInfo;
        sendCodeRates(curLiveInfo);
    }

    /**
     * Registers one FilteringHandler per SDK message id; each pairs a preCheck filter with a
     * process step.
     */
    @Override
    protected void initPlayer() {
        /**
         * 501 LIVE_SUBSCRIBE_STATUS_INFO
         */
        putMessageHandler(501, new FilteringHandler(new Processor() {
            @Override
            public boolean preCheck(Object msg) {
                YLKLog.i(TAG, "onLiveSubscibeStatus preCheck: " + msg);
                if (msg instanceof VideoSdkInfos.LiveSubscribeStatusInfo) {
                    VideoSdkInfos.LiveSubscribeStatusInfo info = (VideoSdkInfos.LiveSubscribeStatusInfo) msg;
                    // Only messages for a stream name listed in curLiveInfo are accepted; process
                    // itself only logs.
                    return hasStreamName(info.streamName);
                }
                return false;
            }

            @Override
            public void process(Object msg) {
                VideoSdkInfos.LiveSubscribeStatusInfo info = (VideoSdkInfos.LiveSubscribeStatusInfo) msg;
                YLKLog.i(TAG,
                        "onLiveSubscibeStatus: " + info.streamName + " status: " + describeResultCode(info.status) + ", this:" + LivePlayer.this
                                .hashCode());
            }
        }));
        /**
         * 503 LIVE_VIDEO_STREAM_STATUS
         */
        putMessageHandler(503, new FilteringHandler(new Processor() {
            @Override
            public boolean preCheck(Object msg) {
                YLKLog.i(TAG, "onLiveVideoStreamStatus preCheck: " + msg);
                if (!(msg instanceof VideoSdkInfos.LiveVideoStreamStatusInfo)) {
                    return false;
                }
                VideoSdkInfos.LiveVideoStreamStatusInfo info = (VideoSdkInfos.LiveVideoStreamStatusInfo) msg;
                return hasStreamName(info.streamName);
            }

            @Override
            public void process(Object msg) {
                VideoSdkInfos.LiveVideoStreamStatusInfo videoStreamInfo = (VideoSdkInfos.LiveVideoStreamStatusInfo) msg;
                String action = describeEventCode(videoStreamInfo.status);
                YLKLog.i(TAG, "onLiveVideoStreamStatus:" + videoStreamInfo.streamName + " status:" + action + ",this:" + LivePlayer.this.hashCode());
                // describeEventCode turns the status into text. Only Start, Stop and Arrive are
                // acted on; any other value is only logged.
                switch (action) {
                    case "Start":
                        // This is the step that moves the player to Playing and fires onPlaying.
                        changeState(PlayState.Playing);
                        break;
                    case "Stop":
                        // Stop clears the view's record for that stream id without changing
                        // PlayState.
                        mediaViewProxy.resetStreamState(videoStreamInfo.streamId);
                        break;
                    case "Arrive":
                        // Arrive enables fast access and reports rate and encode info for the
                        // arrived stream. It then clears a view bound to a different stream and
                        // records the new id with -1 as the second value.
                        SubscribHandler.instance.setEnableFastAccess(true);
                        codeRateSender.sendVideoCodeRateChange(videoStreamInfo.streamName);
                        codeRateSender.sendVideoEncodeInfoChange(videoStreamInfo.streamName);
                        if (!mediaViewProxy.isCurrentStream(videoStreamInfo.streamId)) {
                            mediaViewProxy.setStreamState(null);
                        }
                        mediaViewProxy.saveStreamState(videoStreamInfo.streamId, -1);
                        break;
                }
            }
        }));
        /**
         * 109 NO_VIDEO_INFO
         */
        putMessageHandler(109, new FilteringHandler(new Processor() {
            @Override
            public boolean preCheck(Object msg) {
                if (!(msg instanceof VideoSdkInfos.NoVideoInfo)) {
                    return false;
                }
                VideoSdkInfos.NoVideoInfo info = (VideoSdkInfos.NoVideoInfo) msg;
                // Filters by the stream id the view holds, unlike 501 and 503, which filter by
                // name.
                return info != null && hasStreamId(info.streamId);
            }

            @Override
            public void process(final Object msg) {
                iterateQosEvents(new Visitors.Visitor<VideoEventListener>() {

                    @Override
                    public void onVisit(VideoEventListener element) {
                        element.onVideoLostNotify(LivePlayer.this, getCurLiveInfo(), ((VideoSdkInfos.NoVideoInfo) msg));
                    }
                });
            }
        }));
        /**
         * 108 VIDEO_CAPTURE_FPS
         */
        putMessageHandler(108, new FilteringHandler(new Processor() {
            @Override
            public boolean preCheck(Object msg) {
                if (!(msg instanceof VideoSdkInfos.FpsInfo)) {
                    return false;
                }
                VideoSdkInfos.FpsInfo info = (VideoSdkInfos.FpsInfo) msg;
                return info != null && hasStreamId(info.streamId);
            }

            @Override
            public void process(final Object msg) {
                iterateQosEvents(new Visitors.Visitor<VideoEventListener>() {

                    @Override
                    public void onVisit(VideoEventListener element) {
                        element.onUpdateVideoFps(LivePlayer.this, getCurLiveInfo(), ((VideoSdkInfos.FpsInfo) msg));
                    }
                });

            }
        }));
        /**
         * 111 VIDEO_FRAME_LOSS
         */
        putMessageHandler(111, new FilteringHandler(new Processor() {
            @Override
            public boolean preCheck(Object msg) {
                if (!(msg instanceof VideoSdkInfos.VideoFrameLossInfo)) {
                    return false;
                }
                VideoSdkInfos.VideoFrameLossInfo info = (VideoSdkInfos.VideoFrameLossInfo) msg;
                return info != null && hasStreamId(info.streamId);
            }

            @Override
            public void process(final Object msg) {
                iterateQosEvents(new Visitors.Visitor<VideoEventListener>() {

                    @Override
                    public void onVisit(VideoEventListener element) {
                        element.onLossVideoFrame(LivePlayer.this, getCurLiveInfo(), ((VideoSdkInfos.VideoFrameLossInfo) msg));
                    }
                });

            }
        }));
        /**
         * 118 VIDEO_DECODER_INFO
         */
        putMessageHandler(118, new FilteringHandler(new Processor() {
            @Override
            public boolean preCheck(Object msg) {
                if (!(msg instanceof VideoSdkInfos.VideoDecoderInfo)) {
                    return false;
                }
                VideoSdkInfos.VideoDecoderInfo info = (VideoSdkInfos.VideoDecoderInfo) msg;
                YLKLog.i(TAG, "onVideoDecoderInfo " + info);
                return info != null && mediaViewProxy.isCurrentStream(info.streamId);
            }

            @Override
            public void process(Object msg) {
                final VideoSdkInfos.VideoDecoderInfo videoInfo = (VideoSdkInfos.VideoDecoderInfo) msg;
                // When the decoder's hard/soft type no longer fits the existing view, the view
                // state is cleared first. It is then bound to the new id and decoder type, and
                // listeners are told.
                if (shouldReCreateVideoView(mediaViewProxy.getVideoLayout(), videoInfo.type)) {
                    YLKLog.i(TAG, "onVideoDecoderInfo willReCreateVideoView");
                    mediaViewProxy.setStreamState(null);
                }
                mediaViewProxy.setStreamState(new Pair2<>(videoInfo.streamId, videoInfo.type));
                iterateQosEvents(
                        new Visitors.Visitor<ILivePlayer.VideoEventListener>() {
                            @Override
                            public void onVisit(final ILivePlayer.VideoEventListener handler) {
                                handler.onVideoDecoderNotify(LivePlayer.this, getCurLiveInfo(), videoInfo);
                            }
                        });

            }
        }));
        /**
         * 504 LIVE_STREAM_LINE_INFO
         */
        putMessageHandler(504, new FilteringHandler(new Processor() {
            @Override
            public boolean preCheck(Object msg) {
                if (!(msg instanceof VideoSdkInfos.LiveLineInfo)) {
                    return false;
                }
                VideoSdkInfos.LiveLineInfo info = (VideoSdkInfos.LiveLineInfo) msg;
                // LiveLineInfo is not filtered by stream; every instance reaches lineManager.
                return info != null;
            }

            @Override
            public void process(Object msg) {
                VideoSdkInfos.LiveLineInfo streamLineInfo = (VideoSdkInfos.LiveLineInfo) msg;
                YLKLog.i(TAG, "onLiveStreamLineInfo lineInfo = [" + streamLineInfo + "]");
                lineManager.process(streamLineInfo);
            }
        }));
        /**
         * 125 VIDEO_SIZE_INFO
         */
        putMessageHandler(125, new FilteringHandler(new Processor() {
            @Override
            public boolean preCheck(Object msg) {
                if (!(msg instanceof VideoSdkInfos.VideoSizeInfo2)) {
                    return false;
                }
                VideoSdkInfos.VideoSizeInfo2 info = (VideoSdkInfos.VideoSizeInfo2) msg;
                return mediaViewProxy.isCurrentStream(info.streamId);
            }

            @Override
            public void process(final Object msg) {
                YLKLog.i(TAG, "onDecodingVideoSizeChanged: " + msg);
                iterateQosEvents(new Visitors.Visitor<VideoEventListener>() {

                    @Override
                    public void onVisit(VideoEventListener element) {
                        element.onVideoSizeChanged(LivePlayer.this, getCurLiveInfo(), ((VideoSdkInfos.VideoSizeInfo2) msg));
                    }
                });
            }
        }));
        /**
         * 138 HARDWARE_DECODE_ERROR_INFO
         */
        putMessageHandler(138, new FilteringHandler(new Processor() {
            @Override
            public boolean preCheck(Object msg) {
                if (!(msg instanceof VideoSdkInfos.HardwareDecodeErrorInfo)) {
                    return false;
                }
                VideoSdkInfos.HardwareDecodeErrorInfo hardwareDecodeErrorInfo = (VideoSdkInfos.HardwareDecodeErrorInfo) msg;
                YLKLog.i(TAG, "onHardwareDecodeErrorInfo  = [" + hardwareDecodeErrorInfo + "]");
                return hardwareDecodeErrorInfo != null && hasStreamId(hardwareDecodeErrorInfo.streamId);
            }

            @Override
            public void process(Object msg) {
                VideoSdkInfos.HardwareDecodeErrorInfo hardwareDecodeErrorInfo = (VideoSdkInfos.HardwareDecodeErrorInfo) msg;

                // 硬解失败后，H265 与 H264 都切换为软解
                media.setConfigs(0, new HashMap<Integer, Integer>() {
                    {
                        put(316, 0);
                    }
                });

                // Key 316 is the one getDecodeType reads for encode 101 and key 302 the one it
                // reads for encode 100, so after this both lookups return 0.
                media.setConfigs(0, new HashMap<Integer, Integer>() {
                    {
                        put(302, 0);
                    }
                });
            }
        }));
        /**
         * 136 FIRST_FRAME_SEE_INFO
         */
        putMessageHandler(136, new FilteringHandler(new Processor() {
            @Override
            public boolean preCheck(Object msg) {
                if (!(msg instanceof VideoSdkInfos.FirstFrameSeeInfo)) {
                    return false;
                }
                VideoSdkInfos.FirstFrameSeeInfo info = (VideoSdkInfos.FirstFrameSeeInfo) msg;
                return info != null && hasStreamId(info.streamId);
            }

            @Override
            public void process(final Object msg) {
                iterateQosEvents(new Visitors.Visitor<VideoEventListener>() {

                    @Override
                    public void onVisit(VideoEventListener element) {
                        element.onFirstFrameRenderNotify(LivePlayer.this, getCurLiveInfo(), ((VideoSdkInfos.FirstFrameSeeInfo) msg));
                    }
                });

            }
        }));
        /**
         * 126 FIRST_FRAME_RENDER_NOTIFY
         */
        putMessageHandler(126, new FilteringHandler(new Processor() {
            @Override
            public boolean preCheck(Object msg) {
                if (!(msg instanceof VideoSdkInfos.FirstFrameRenderNotify)) {
                    return false;
                }
                VideoSdkInfos.FirstFrameRenderNotify info = (VideoSdkInfos.FirstFrameRenderNotify) msg;
                return info != null && hasStreamId(info.streamId);
            }

            @Override
            public void process(final Object msg) {
                iterateQosEvents(new Visitors.Visitor<VideoEventListener>() {

                    @Override
                    public void onVisit(VideoEventListener element) {
                        element.onFirstFrameNotify(LivePlayer.this, getCurLiveInfo(), ((VideoSdkInfos.FirstFrameRenderNotify) msg));
                    }
                });

            }
        }));
        /**
         * 123 VIDEO_VIEWER_STAT_NOTIFY
         */
        putMessageHandler(123, new FilteringHandler(new Processor() {
            @Override
            public boolean preCheck(Object msg) {
                if (!(msg instanceof VideoSdkInfos.VideoViewerStatInfo)) {
                    return false;
                }
                // No stream check applies, so viewer statistics reach ViewerStatListener whichever
                // stream they concern.
                return msg != null;
            }

            @Override
            public void process(Object msg) {
                final VideoSdkInfos.VideoViewerStatInfo videoViewerStatInfo = (VideoSdkInfos.VideoViewerStatInfo) msg;
                iterateViewerEvents(new Visitors.Visitor<ViewerStatListener>() {
                    @Override
                    public void onVisit(ViewerStatListener element) {
                        element.onVideoViewerStatNotify(LivePlayer.this, videoViewerStatInfo);
                    }
                });
            }
        }));
        /**
         * 134 VIDEO_PLAY_DELAY_INFO
         */
        putMessageHandler(134, new FilteringHandler(new Processor() {
            @Override
            public boolean preCheck(Object msg) {
                if (!(msg instanceof VideoSdkInfos.VideoPlayDelayInfo)) {
                    return false;
                }
                VideoSdkInfos.VideoPlayDelayInfo info = (VideoSdkInfos.VideoPlayDelayInfo) msg;
                return mediaViewProxy.isCurrentStream(info.streamId);
            }

            @Override
            public void process(final Object msg) {
                iterateQosEvents(new Visitors.Visitor<VideoEventListener>() {

                    @Override
                    public void onVisit(VideoEventListener element) {
                        VideoSdkInfos.VideoPlayDelayInfo info = (VideoSdkInfos.VideoPlayDelayInfo) msg;
                        // The delay is reported by the LiveInfo's uid and only for non-mix
                        // entries; for mix entries the event is dropped.
                        if (!getCurLiveInfo().isMix) {
                            element.onVideoPlayDelayInfoEvent(getCurLiveInfo().uid, info.playDelay);
                        }
                    }
                });

            }
        }));
    }

    /**
     * Returns the decoder setting for the video's encode: config 302 for encode 100, 316 for
     * encode 101, and -1 for any other encode.
     */
    private int getDecodeType(VideoInfo videoInfo) {
        int decodeType = -1;
        switch (videoInfo.encode) {
            case 100:
                decodeType = media.getConfig(302);
                YLKLog.i(TAG, "getDecodeType H264 , [" + decodeType + "]");
                break;
            case 101:
                decodeType = media.getConfig(316);
                YLKLog.i(TAG, "getDecodeType H265 , [" + decodeType + "]");
                break;
            default:
                break;
        }
        return decodeType;
    }


    /**
     * 解码类型与现有 View 的软硬类型不一致时需要重建 View（decoderType 1: 硬解, 0: 软解）
     */
    protected boolean shouldReCreateVideoView(YVideoViewLayout YVideoViewLayout, int decoderType) {
        // Returns true when there is no layout or no existing view. Example: decoderType 1 with a
        // view that is neither SFHardView nor TXHardView, or decoderType 0 with one of those two,
        // gives true. A matching pair, or any other decoderType, gives false.
        YLKLog.i(TAG, "shouldReCreateVideoView: YVideoViewLayout" + YVideoViewLayout + ",decoderType:" + decoderType);
        boolean ret = true;
        if (YVideoViewLayout != null && YVideoViewLayout.getExistingView() != null) {
            if (decoderType == 1 && YVideoViewLayout.getExistingView().getViewType() != YSpVideoView.ViewType.SFHardView
                    && YVideoViewLayout.getExistingView().getViewType() != YSpVideoView.ViewType.TXHardView) {
                YLKLog.i(TAG, "shouldReCreateVideoView: ANDROID_HARD_DECODER1");
            } else if (decoderType == 0 && (YVideoViewLayout.getExistingView().getViewType() == YSpVideoView.ViewType.SFHardView
                    || YVideoViewLayout.getExistingView().getViewType() == YSpVideoView.ViewType.TXHardView)) {
                YLKLog.i(TAG, "shouldReCreateVideoView: SOFT_DEOCDER");
            } else {
                ret = false;
                YLKLog.i(TAG, "shouldReCreateVideoView do not need ReCreate:" + YVideoViewLayout.getExistingView().getViewType());
            }
        }
        return ret;

    }

}
