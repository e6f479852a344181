/*
 * Binds an audience live stream to a caller-supplied view container. start only stores a video
 * identifier and registers for live-info change callbacks. When added or updated live infos match
 * that identifier, a LivePlayer is taken from the factory's cache or created, configured with
 * line, source, quality and scale, and its media view is placed in the container. Removals or
 * updates that leave the identifier without video stop playback through innerStopVideo and
 * resetData, which clear the player, the view and the started flag. release blocks later start
 * calls until init clears the flag again.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.EventBus;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.liveinfo.LiveInfoChangeEventHandler;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.AudienceVideoSource;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.liveinfo.LiveInfoChangeListener;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.AudienceVideoQuality;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoScaleMode;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.view.VideoViewAddedEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.liveinfo.LiveInfoUtils;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.videoid.VideoIdentifier;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.LivePlayerFactory;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.videoquality.AudienceVideoQualityManagerImpl;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audio.AudioManagerImpl;
import com.yy.mobile.util.exception.ExceptionUtil;
import com.yy.mobile.util.log.MLog;
import com.yy.yylivekit.ILivePlayer;
import com.yy.yylivekit.audience.LivePlayer;
import com.yy.yylivekit.model.LiveInfo;
import com.bratevik.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AudienceVideoViewSource implements AudienceVideoSource, LiveInfoChangeListener {
    private static final String TAG = "AudienceVideoViewSource";

    /**
     * Set by start and cleared by resetData. Together with an equal video id, it makes a repeated
     * start a no-op.
     */
    private boolean mHasStarted;

    /**
     * Kept after a stop; only its live infos are cleared. Callbacks that arrive while the listener
     * is still registered can therefore start playback again.
     */
    private VideoIdentifier mVideoId;
    /**
     * Null until matching live infos arrive, and set back to null on every stop. Most public
     * setters are ignored while it is null.
     */
    private LivePlayer mLivePlayer;//play with this
    /**
     * The one view this source has added to the container. addVideoViewToContainer compares
     * against it by identity.
     */
    private View mVideoView;

    /**
     * Defaults to true and is stored even without a player, so getPlayOption reads it when the
     * next player starts.
     */
    private boolean mIsVideoEnable = true;
    private Context mContext;
    private ViewGroup mVideoContainer;
    /**
     * Remembered so that a player created later gets the last requested mode. Null means the mode
     * is never applied.
     */
    private VideoScaleMode mCurrentScaleMode;
    /**
     * Set by release and cleared by init. It only blocks start; callbacks and setters ignore it.
     */
    private boolean mIsReleased;

    /**
     * The container's context is kept for creating media views later. The released flag already
     * defaults to false, so init is not needed before a first start.
     */
    public AudienceVideoViewSource(ViewGroup videoContainer) {
        MLog.info(TAG, "init AudienceVideoViewSource, this: %s", this);

        mContext = videoContainer.getContext();
        mVideoContainer = videoContainer;
    }

    /**
     * Clears the released flag so that a released instance accepts start again.
     */
    public void init() {
        MLog.info(TAG, "init called");
        updateIsReleased(false);
    }

    private void updateIsReleased(boolean isReleased) {
        MLog.info(TAG, "updateIsReleased, from %b to %b", mIsReleased, isReleased);
        mIsReleased = isReleased;
    }

    /**
     * Does not start the player itself. Playback begins only when a later add or update callback
     * reports live infos that the identifier matches. On a released instance nothing changes, not
     * even the stored id.
     */
    @Override
    public void start(VideoIdentifier vi) {
        if (mHasStarted && CollectionUtils.eq(mVideoId, vi)) {
            MLog.info(TAG, "start called, has started and same video id, do nothing");
            return;
        }

        if (mIsReleased) {
            MLog.error(TAG, "AudienceVideoView start called ignore, already released, videoId: %s, this: %s", mVideoId, this);
            return;
        }

        MLog.info(TAG, "start called with: videoId = [" + vi + "], this: %s", this);
        setHasStarted(true);
        setVideoId(vi);
        // Registration comes after the id is stored, because every callback returns early while
        // mVideoId is null.
        ensureRegisterLiveInfoChangeListener();
    }

    private void ensureRegisterLiveInfoChangeListener() {
        LiveInfoChangeEventHandler.getInstance().addLiveInfoChangeListener(this);
    }

    /**
     * Unregisters before resetting so that no callback restarts playback halfway through. The
     * identifier reference survives, but its live infos are cleared.
     */
    @Override
    public void stop() {
        MLog.info(TAG, "stop called");
        LiveInfoChangeEventHandler.getInstance().removeLiveInfoChangeListener(this);
        innerStopVideo();
    }

    /**
     * With a player, the media view is created or destroyed before the player's video is toggled.
     * Without a player, only the flag changes, and it takes effect through getPlayOption at the
     * next start.
     */
    @Override
    public void setVideoEnable(boolean enable) {
        mIsVideoEnable = enable;

        if (mLivePlayer != null) {
            MLog.info(TAG, "setVideoEnable called with: enable = [" + enable + "], this: %s", this);
            if (enable) {
                createAndAddVideoViewToContainer();
            } else {
                destroyVideoView();
            }
            mLivePlayer.setVideoEnabled(enable);
        } else {
            MLog.info(TAG, "setVideoEnable called with: enable = [" + enable + "], player is null, ignore, this: %s", this);
        }
    }

    /**
     * The value is not stored. Without a player the call is lost, and the next start asks
     * AudioManagerImpl whether audio is needed.
     */
    @Override
    public void setAudioEnable(boolean enable) {
        if (mLivePlayer != null) {
            MLog.info(TAG, "setAudioEnable called with: enable = [" + enable + "]");
            mLivePlayer.setAudioEnable(enable);
        } else {
            MLog.info(TAG, "setAudioEnable ignore, player is null, enable: %b", enable);
        }
    }

    /**
     * After this, start is ignored until init is called. Playback is reset exactly as in stop.
     */
    @Override
    public void release() {
        MLog.info(TAG, "-----release, this: %s, videoId: %s", this, mVideoId);
        LiveInfoChangeEventHandler.getInstance().removeLiveInfoChangeListener(this);
        updateIsReleased(true);
        innerStopVideo();
    }

    /**
     * The mode is stored first, so a player created later receives it in innerStartVideo even if
     * applying it now is skipped.
     */
    @Override
    public void setScaleMode(VideoScaleMode scaleMode) {
        mCurrentScaleMode = scaleMode;
        setScaleModeIfPlayerCreated(scaleMode);
    }

    /**
     * Forwarded to the media view proxy only. The value is not stored, so a player created
     * afterwards does not get it.
     */
    @Override
    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        MLog.info(TAG, "setZOrderMediaOverlay() called with: isMediaOverlay = [" + isMediaOverlay + "]");
        if (mLivePlayer != null) {
            mLivePlayer.getMediaViewProxy().setZOrderMediaOverlay(isMediaOverlay);
        } else {
            MLog.info(TAG, "setZOrderMediaOverlay: null mLivePlayer");
        }
    }

    /**
     * Like setZOrderMediaOverlay, this is applied only to the current player and is not stored.
     */
    @Override
    public void setZOrderOnTop(boolean onTop) {
        MLog.info(TAG, "setZOrderOnTop() called with: onTop = [" + onTop + "]");
        if (mLivePlayer != null) {
            mLivePlayer.getMediaViewProxy().setZOrderOnTop(onTop);
        } else {
            MLog.info(TAG, "setZOrderOnTop: null mLivePlayer");
        }
    }

    /**
     * false maps to GONE rather than INVISIBLE, so the video stops taking layout space. Without a
     * player the call is lost.
     */
    @Override
    public void setVideoViewVisible(boolean visible) {
        MLog.info(TAG, "setVideoViewVisible() called with: visible = [" + visible + "]");
        if (mLivePlayer != null) {
            mLivePlayer.getMediaViewProxy().setVideoContainVisibility(visible ? View.VISIBLE : View.GONE);
        } else {
            MLog.info(TAG, "setVideoViewVisible: null mLivePlayer");
        }
    }

    /**
     * Returns null when there is no player or when the player gives no screenshot.
     */
    @Override
    public Bitmap getVideoScreenshot() {
        Bitmap ret = null;
        if (mLivePlayer != null) {
            ret = mLivePlayer.getVideoScreenShot();
        }
        MLog.info(TAG, "getVideoScreenshot called: %s", ret);
        return ret;
    }

    /**
     * Ignored until start has set an id. The identifier selects the infos it wants, and a
     * non-empty selection starts a new player or adds to the running one.
     */
    @Override
    public void onAddLiveInfos(List<LiveInfo> liveInfos) {
        if (mVideoId == null) {
            return;
        }

        MLog.info(TAG, "onAddLiveInfos called with: videoId: %s, liveInfos = [" + liveInfos + "]", mVideoId);
        Set<LiveInfo> foundLiveInfos = mVideoId.getLiveInfosToAdd(liveInfos);

        if (tryToStartVideo(foundLiveInfos)) { //liveinfo without videos also added.
            MLog.info(TAG, "====found liveInfos to start video onAddLiveInfos, videoId: %s, this: %s, fullAdd: %s, found live infos: %s",
                    mVideoId, this, liveInfos, foundLiveInfos);
        }
    }

    /**
     * Playback stops only when something was actually removed and the identifier has no video
     * left. Remaining audio-only infos do not keep playback alive. The listener stays registered,
     * so a later add can restart playback.
     */
    @Override
    public void onRemoveLiveInfos(List<LiveInfo> liveInfos) {
        if (mVideoId == null) {
            MLog.info(TAG, "onRemoveLiveInfos called with null video id, return, liveInfos = [" + liveInfos + "]");
            return;
        }

        Set<LiveInfo> removedLiveInfoList = mVideoId.removeLiveInfoIfNeeded(liveInfos);

        MLog.info(TAG, "onRemoveLiveInfos called with: removedLiveInfos： " + removedLiveInfoList
                + ", liveInfos = [" + liveInfos + "]"
                + ", videoId: " + mVideoId
                + ", this: " + this);

        if (removedLiveInfoList.size() > 0) {
            MLog.info(TAG, "onRemoveLiveInfos, found live infos to remove: " + removedLiveInfoList + ", fullRemovedLiveInfoList see pre log"
                    + ", mVideoId: " + mVideoId
                    + ", this: " + this);

            if (!mVideoId.hasVideo()) {
                MLog.info(TAG, "onRemoveLiveInfos, no more video left, stop video, mVideoId: " + mVideoId
                        + ", removedLiveInfos: " + removedLiveInfoList
                        + ", this: " + this);
                innerStopVideo();
            } else {
                MLog.info(TAG, "onRemoveLiveInfos, removed some live infos, still has video left, removedLiveInfos: " + removedLiveInfoList + ", this: " + this);
            }
        }
    }

    /**
     * Runs three steps in order. Newly matching infos are added first, which may create the
     * player. Infos the identifier already held are then updated in both the identifier and the
     * player. Last, playback stops if no video remains.
     */
    @Override
    public void onUpdateLiveInfos(List<LiveInfo> fromLiveInfos, List<LiveInfo> toLiveInfos, boolean fromCache) {
        if (mVideoId == null) {
            return;
        }

        MLog.info(TAG, "onUpdateLiveInfos called with: fromLiveInfos = [" + fromLiveInfos + "], toLiveInfos = [" + toLiveInfos + "], videoId: %s, this: %s", mVideoId, this);

        Set<LiveInfo> foundLiveInfos = mVideoId.getLiveInfosToAdd(toLiveInfos);
        if (tryToStartVideo(foundLiveInfos)) { //liveinfo without videos also added.
            MLog.info(TAG, "====found liveInfos to start video onUpdateLiveInfos, videoId: %s, this: %s, fullUpdatedInfos: %s, found live infos: %s",
                    mVideoId, this, toLiveInfos, foundLiveInfos);
        }

        // The update set is taken after step one has added the new infos to the identifier.
        Set<LiveInfo> newUpdatedLiveInfos = mVideoId.getLiveInfosToUpdate(toLiveInfos);
        mVideoId.updateLiveInfos(newUpdatedLiveInfos);

        tryToUpdateLivePlayerOnUpdate(fromLiveInfos, toLiveInfos, newUpdatedLiveInfos);
        tryToStopPlayerOnUpdate(fromLiveInfos, toLiveInfos, newUpdatedLiveInfos);
    }

    /**
     * Checked after the update step, so an update that strips the last video stream stops playback
     * in the same callback.
     */
    private void tryToStopPlayerOnUpdate(List<LiveInfo> fromLiveInfos, List<LiveInfo> toLiveInfos,
                                         Set<LiveInfo> newUpdatedLiveInfos) {
        if (mVideoId != null && !mVideoId.hasVideo()) {
            MLog.info(TAG, "====onUpdateLiveInfos, VideoId has no video, ====stop video====, videoId: %s, fromLiveInfos = [" + fromLiveInfos + "], toLiveInfos = [" + toLiveInfos + "], newUpdatedLiveInfos: %s", mVideoId, newUpdatedLiveInfos);
            innerStopVideo();
        }
    }

    /**
     * If any updated info carries video, the current quality from the manager is re-applied before
     * the player receives the updated infos.
     */
    private void tryToUpdateLivePlayerOnUpdate(List<LiveInfo> fromLiveInfos, List<LiveInfo> toLiveInfos,
                                               Set<LiveInfo> newUpdatedLiveInfos) {
        if (newUpdatedLiveInfos.size() > 0) {
            MLog.info(TAG, "====onUpdateLiveInfos found live info to update player, newUpdatedLiveInfo: %s: fromLiveInfos = [" + fromLiveInfos + "], toLiveInfos = [" + toLiveInfos + "]", newUpdatedLiveInfos);

            if (LiveInfoUtils.hasVideo(newUpdatedLiveInfos)) {
                setVideoQualityInner(AudienceVideoQualityManagerImpl.getInstance().getVideoQualityToPlay());
            }
            mLivePlayer.updateLiveInfoSet(newUpdatedLiveInfos);
        }
    }

    /**
     * Has two paths. With an existing player, line, source, quality and scale are set only when
     * the infos carry video, and the infos are added without restarting. Without a player, one is
     * created, scale is always applied, and startPlay runs only when getPlayOption gives a
     * non-null option. For example, with video disabled and no audio needed, the player and view
     * are created but play never starts.
     */
    private void innerStartVideo(Set<LiveInfo> liveInfos) {
        MLog.info(TAG, "innerStartVideo start");

        boolean hasVideo = LiveInfoUtils.hasVideo(liveInfos);

        if (mLivePlayer != null) {
            AudienceVideoQuality videoQuality = null;
            int lineNum = -1;
            int videoSource = -1;

            if (hasVideo) {
                setScaleModeIfPlayerCreated(mCurrentScaleMode);
                lineNum = AudienceVideoQualityManagerImpl.getInstance().getStreamLineToPlay();
                mLivePlayer.setVideoLine(lineNum);

                videoSource = AudienceVideoQualityManagerImpl.getInstance().getVideoSourceToPlay();
                mLivePlayer.setVideoSource(videoSource);

                videoQuality = AudienceVideoQualityManagerImpl.getInstance().getVideoQualityToPlay();
                setVideoQualityInner(videoQuality);
            }

            MLog.info(TAG, "-----innerStartVideo, live player exist, add live infos to player, hasVideo: %b, VideoQuality: %s, linNum: %d, videoSource: %d" +
                    "liveInfos = [" + liveInfos + "]", hasVideo, videoQuality, lineNum, videoSource);

            mLivePlayer.addLiveInfoSet(liveInfos);
        } else {
            // If liveInfos is empty this returns without a player, and the next mLivePlayer call
            // would fail. In practice, tryToStartVideo only passes non-empty sets.
            createLivePlayerIfNeeded(liveInfos);

            setScaleModeIfPlayerCreated(mCurrentScaleMode);

            AudienceVideoQuality videoQuality = null;
            int lineNum = -1;
            int videoSource = -1;

            if (hasVideo) {
                lineNum = AudienceVideoQualityManagerImpl.getInstance().getStreamLineToPlay();
                mLivePlayer.setVideoLine(lineNum);

                videoSource = AudienceVideoQualityManagerImpl.getInstance().getVideoSourceToPlay();
                mLivePlayer.setVideoSource(videoSource);

                videoQuality = AudienceVideoQualityManagerImpl.getInstance().getVideoQualityToPlay();
                setVideoQualityInner(videoQuality);
            }

            MLog.info(TAG, "-----innerStartVideo, videoId: %s, video quality: %s, isVideoEnable: %b, hasVideo: %b, lineNum: %d, videoSource: %d, scaleMode: %s, this: %s",
                    mVideoId, videoQuality, mIsVideoEnable, hasVideo, lineNum, videoSource, mCurrentScaleMode, this);

            ILivePlayer.PlayOption playOption = getPlayOption();
            if (playOption != null) {
                mLivePlayer.startPlay(playOption, true);
            } else {
                MLog.error(TAG, "innerStartVideo, play option is null, do nothing");
            }
        }

        MLog.info(TAG, "innerStartVideo end");
    }

    /**
     * Maps the two flags to an option: video and audio give ALL, video only gives Video, audio
     * only gives Audio, and neither gives null, which callers treat as "do not play".
     */
    private ILivePlayer.PlayOption getPlayOption() {
        boolean isNeedAudio = AudioManagerImpl.getInstance().isNeedToSubscribeAudio();

        ILivePlayer.PlayOption playOption = null;
        if (mIsVideoEnable) {
            if (isNeedAudio) {
                playOption = ILivePlayer.PlayOption.ALL;
            } else {
                playOption = ILivePlayer.PlayOption.Video;
            }
        } else {
            if (isNeedAudio) {
                playOption = ILivePlayer.PlayOption.Audio;
            }
        }

        MLog.info(TAG, "getPlayOption: option: %s, needVideo: %b, needAudio: %b, this: %s",
                playOption, mIsVideoEnable, isNeedAudio, this);

        return playOption;
    }

    /**
     * An empty set is reported through ExceptionUtil and leaves mLivePlayer unchanged. A player
     * found in the factory cache gets its infos split into adds and updates. A new player gets
     * every info added.
     */
    private void createLivePlayerIfNeeded(Set<LiveInfo> liveInfos) {
        if (CollectionUtils.empty(liveInfos)) {
            ExceptionUtil.throwOrWriteLog(TAG, "[Bug]createLivePlayer with empty liveInfos: %s", new Object[]{liveInfos});
            return;
        }

        if (mLivePlayer != null) {
            MLog.info(TAG, "createLivePlayer, mLivePlayer is not null, stop it before create new live player, %s", mLivePlayer);
            // innerStopVideo clears the identifier's live infos, so they are added back right
            // after.
            innerStopVideo();

            mVideoId.addLiveInfos(liveInfos);
        }

        // The factory is keyed by whichever element the set yields first in iteration order.
        LiveInfo liveInfo = new ArrayList<>(liveInfos).get(0);
        mLivePlayer = LivePlayerFactory.getInstance().getLivePlayer(liveInfo);
        if (mLivePlayer == null) {
            mLivePlayer = LivePlayerFactory.getInstance().createLivePlayer(liveInfo);
            MLog.info(TAG, "-----createLivePlayer called with: liveInfo = [" + liveInfo + "], player: %s, this: %s", mLivePlayer, this);

            mLivePlayer.addLiveInfoSet(liveInfos);
        } else {
            //live player from cache
            MLog.info(TAG, "-----get LivePlayer from cache, update liveInfo = [" + liveInfo + "], player: %s, this: %s", mLivePlayer, this);

            if (LiveInfoUtils.hasVideo(liveInfos)) {
                setVideoQualityInner(AudienceVideoQualityManagerImpl.getInstance().getVideoQualityToPlay());
            }
            addOrUpdateLiveInfoToPlayer(liveInfos);
        }

        // Runs for cached and new players alike, whatever mIsVideoEnable says.
        createAndAddVideoViewToContainer();
    }

    /**
     * Splits the infos by whether the player already holds them. For example, if the player holds
     * A and the input is {A, B}, then B is added and A is updated. Both calls run even when one
     * set is empty.
     */
    private void addOrUpdateLiveInfoToPlayer(Set<LiveInfo> liveInfos) {
        Set<LiveInfo> realAddInfoSet = new HashSet<>();
        Set<LiveInfo> updateInfoSet = new HashSet<>();

        for (LiveInfo liveInfo : liveInfos) {
            if (mLivePlayer.isContain(liveInfo)) {
                updateInfoSet.add(liveInfo);
            } else {
                realAddInfoSet.add(liveInfo);
            }
        }

        MLog.info(TAG, "addOrUpdateLiveInfoToPlayer called with: liveInfos = [" + liveInfos + "]" +
                "addLiveInfoSet: %s, updateLiveInfoSet: %s", realAddInfoSet, updateInfoSet);

        mLivePlayer.addLiveInfoSet(realAddInfoSet);
        mLivePlayer.updateLiveInfoSet(updateInfoSet);
    }

    private void setVideoId(VideoIdentifier videoId) {
        MLog.info(TAG, "setVideoId called with: videoId = [" + videoId + "]");
        mVideoId = videoId;
    }

    /**
     * The player is only told to turn video off; it gets no other stop call. Everything else is
     * cleared in resetData.
     */
    private void innerStopVideo() {
        MLog.info(TAG, "-----innerStopVideo, this: %s, videoId: %s, player: %s", this, mVideoId, mLivePlayer);

        if (mLivePlayer != null) {
            mLivePlayer.setVideoEnabled(false);
        }

        resetData();
    }

    /**
     * The view must be destroyed before mLivePlayer is nulled, because destroyVideoView does
     * nothing without a player.
     */
    private void resetData() {
        MLog.info(TAG, "-----resetData, this: %s", this);
        destroyVideoView();

        setHasStarted(false);

        mLivePlayer = null;

        if (mVideoId != null) {
            mVideoId.clearLiveInfos();
        }
    }

    /**
     * With no player, a view stored in mVideoView is left in the container.
     */
    private void destroyVideoView() {
        if (mLivePlayer != null) {
            MLog.info(TAG, "-----destroyVideoView called, mVideoView: %s, this: %s", mVideoView, this);
            mLivePlayer.destoryMediaView();
            if (mVideoView != null) {
                mVideoContainer.removeView(mVideoView);
                mVideoView = null;
            }
        } else {
            MLog.info(TAG, "destroyVideoView ignored, live player is null");
        }
    }

    /**
     * A null player or a null mode only logs, so callers can pass mCurrentScaleMode before any
     * mode has been set.
     */
    private void setScaleModeIfPlayerCreated(VideoScaleMode scaleMode) {
        if (mLivePlayer != null && scaleMode != null) {
            mLivePlayer.getMediaViewProxy().setScale(scaleMode.toFlowScaleMode());
            MLog.info(TAG, "-----set scale mode called with: scaleMode = [" + scaleMode + "], this: %s", this);
        } else {
            MLog.info(TAG, "set scale mode ignored, invalid argument, player: %s, scaleMode: %s",
                    mLivePlayer, scaleMode);
        }
    }

    /**
     * Any exception while creating or attaching the view, including a null player, is handed to
     * ExceptionUtil. VideoViewAddedEvent is posted only when both steps succeed.
     */
    private void createAndAddVideoViewToContainer() {
        MLog.info(TAG, "createAndAddVideoViewToContainer called， videoId: %s, this: %s", mVideoId, this);
        try {
            mLivePlayer.createMediaView(mContext);
            addVideoViewToContainer(mLivePlayer.getVideoView());

            EventBus.getDefault().post(new VideoViewAddedEvent());
        } catch (Exception e) {
            ExceptionUtil.throwOrWriteLog(TAG, "[Bug]createAndAddVideoViewToContainer failed, mIsReleased: %b, error: %s",
                    new Object[]{mIsReleased, e});
        }

        MLog.info(TAG, "createAndAddVideoViewToContainer end");
    }

    /**
     * A null view, or the view already held, is ignored. Otherwise the previous view is removed
     * first, so this source keeps at most one view in the container, sized to match the parent in
     * both directions.
     */
    private void addVideoViewToContainer(View videoView) {
        MLog.info(TAG, "try to addVideoViewToContainer called with: videoView = [" + videoView + "], this: %s", this);

        if (videoView == null || videoView == mVideoView) {
            MLog.warn(TAG, "addVideoViewToContainer ignored, same video view, videoView: %s, mVideoView: %s, currentLiveInfo: %s",
                    videoView, mVideoView, mVideoId);
            return;
        }

        // remove the previous video view so the container only holds one
        if (mVideoView != null) {
            MLog.info(TAG, "addVideoViewToContainer, remove pre video view");
            mVideoContainer.removeView(mVideoView);
        }

        mVideoContainer.addView(videoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mVideoView = videoView;

        MLog.info(TAG, "----addVideoViewToContainer success, video view count: %d, videoId: %s, this: %s, videoView: %s", mVideoContainer.getChildCount(), mVideoId, this, videoView);
    }

    /**
     * A null quality is reported through ExceptionUtil and leaves the player untouched.
     */
    private void setVideoQualityInner(AudienceVideoQuality videoQuality) {
        MLog.info(TAG, "setVideoQualityInner called with: quality = [" + videoQuality + "]");

        if (videoQuality != null) {
            mLivePlayer.setVideoQuality(videoQuality.toGearInfo());
        } else {
            ExceptionUtil.throwOrWriteLog(TAG, "setVideoQualityInner, video quality is null", new Object[0]);
        }
    }

    /**
     * try to start video with addedLiveInfoList.
     *
     * @return true, this player should start capture video data from server, false, do nothing
     */
    private boolean tryToStartVideo(Set<LiveInfo> addedLiveInfoList) {
        // A null or empty set returns false and leaves the identifier and player unchanged.
        if (!CollectionUtils.empty(addedLiveInfoList)) {
            MLog.info(TAG, "===found live info to start video, addedLiveInfos = [" + addedLiveInfoList + "]");

            // Recorded in the identifier before starting, so later hasVideo and removal checks
            // include these infos.
            mVideoId.addLiveInfos(addedLiveInfoList);

            innerStartVideo(addedLiveInfoList);

            return true;
        } else {
            MLog.info(TAG, "tryToStartVideo called with empty live info, do nothing");
            return false;
        }
    }

    /**
     * Cleared on every stop, so a later start with the same id goes through again.
     */
    private void setHasStarted(boolean hasStarted) {
        MLog.info(TAG, "setHasStarted called with: hasStarted = [" + hasStarted + "]");
        mHasStarted = hasStarted;
    }
}
