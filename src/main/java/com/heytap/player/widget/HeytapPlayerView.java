/*
 * A video player view that adds error, patch-ad and share overlays to the base player view; each
 * overlay is created lazily and placed in mCustomContainer. Playback callbacks from the base class
 * drive these overlays: onComplete tries a patch ad and falls back to share, onPlay hides every
 * overlay, and showError picks a dialog by error code. Showing an ad or share view, or starting an
 * error, first hides the other overlays through hideCustomContainerContent. The view saves the
 * resume position into the FeedsVideoInterestInfo item, sends seek and speed events to
 * VideoPlayTracker, and reports UI events only when mPlayerViewListener implements
 * PlayerViewListener. Transition mode, set by callers, keeps the surface, the overlays and a frame
 * cover while the player is detached, and hides the play button until onPlaying.
 */
package com.heytap.player.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.heytap.browser.player.common.Playable;
import com.heytap.browser.player.common.VideoPlayer2;
import com.heytap.browser.player.ui.SimplePlayerView;
import com.heytap.browser.player.ui.c.ViewReplacer;
import com.heytap.browser.player.ui.widget.DialogView;
import com.heytap.browser.player.ui.widget.TimeBar;
import com.heytap.browser.tools.util.NetworkUtils2;
import com.heytap.login.LoginManager;
import com.heytap.mid_kit.common.EventKeys;
import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.mid_kit.common.ad.AdActions;
import com.heytap.mid_kit.common.ad.AdsView;
import com.heytap.mid_kit.common.ad.patch.PatchAdInfo;
import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.mid_kit.common.network.viewmodel.RelativeViewMode;
import com.heytap.mid_kit.common.playback.PlaybackState;
import com.heytap.mid_kit.common.share.ShareListener;
import com.heytap.mid_kit.common.share.ShareView;
import com.heytap.mid_kit.common.utils.ToastCompat2;
import com.heytap.mid_kit.common.utils.ToastUtils;
import com.heytap.mid_kit.common.utils.VideoFormatUtils;
import com.heytap.mid_kit.common.videoad.VideoAdCallback;
import com.heytap.player.MuteManager;
import com.heytap.player.PlayerHolder;
import com.heytap.player.R;
import com.heytap.player.feature.tracker.PauseReason;
import com.heytap.player.feature.tracker.VideoPlayTracker;
import com.heytap.player.helper.PlaybackHelper;
import com.heytap.player.helper.PlayerStates;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;
import com.heytap.yoli.pluginmanager.plugin_api.utils.StyleHelper;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * 播放器view，封装对应view的显示隐藏、播放器的切换等相关操作
 */
public class HeytapPlayerView extends SimplePlayerView {
    /**
     * Set only through setTransitionMode and cleared in onPlaying; while true, detachPlayer keeps
     * the overlays, the surface is not made transparent, a captured frame becomes the cover and
     * showPlayButton always hides.
     */
    private boolean mTransitionMode = false;
    /**
     * True while the patch ad overlay is up; it takes the result of showPatchAdInternal and is
     * cleared by hideAds or the ad close click, and hideAds does nothing while it is false.
     */
    private boolean mShowAds;
    /**
     * Set only by initAds, so it follows the enable_ads attribute (default true);
     * showPatchAdInternal and preloadAds check it.
     */
    private boolean mEnableAds;
    private boolean mEnableShare;
    private boolean mWindowVisible = false;
    /**
     * Passed to the ad and share views and copied into PlaybackState.ready by collectPlayInfo.
     */
    private boolean mIsFullScreen;
    private ShareView mShareView;
    private ShareListener mShareListener;
    private VideoAdCallback mAdsListener;
    private AdsView mAdsView;
    private ImageView mBtnFullscreen;
    private View mBtnMuteStub;
    /**
     * Makes preloadAds run at most once between onPlaying calls.
     */
    private boolean mIsRequestedAd;
    /**
     * Holds the scrub start position until onScrubStop reports it, then goes back to 0.
     */
    private long mStartSeekPosition;
    /**
     * A single PlaybackState reused by collectPlayInfo, so every caller gets the same object and
     * each call overwrites the values of the one before.
     */
    private PlaybackState mPlayInfo;
    private ErrorView mErrorView;
    /**
     * mPauseAds and mCurrentAdsTime keep the ad countdown across onActivityPause and
     * onActivityResume.
     */
    private boolean mPauseAds;
    private int mCurrentAdsTime;
    /**
     * Registered on the "collect" LiveDataBus channel by handleMobileNet and removed in hideError;
     * it keeps the mobile-network dialog's collect label in step with favorite changes for the
     * same article, and ignores events when the dialog is hidden or the doc id differs.
     */
    private Observer<Object> mCollectObserver = new Observer<Object>() {
        @Override
        public void onChanged(Object object) {
            if (mErrorView != null && mErrorView.isShown()) {
                // The tag is the video that handleMobileNet stored; without it there is no article
                // id to compare.
                if (!(mErrorView.getTag() instanceof FeedsVideoInterestInfo)) {
                    return;
                }
                FeedsVideoInterestInfo videoInfo = (FeedsVideoInterestInfo) mErrorView.getTag();
                // collect() posts SelectableDoc values on this channel, and the cast relies on
                // that.
                EventKeys.SelectableDoc doc = (EventKeys.SelectableDoc) object;
                if (!TextUtils.equals(doc.docId, videoInfo.getArticleId())) {
                    return;
                }
                Resources resources = getResources();
                mErrorView.setNegativeText(resources.getString(doc.isSelect ? R.string.video_collected : R.string.network_tip_collect));
            }
        }
    };
    /**
     * Supplies the page id for collect and share, the position for ads and the module position for
     * share; when null these become "" or 0.
     */
    private SourcePageInfo mPageInfo;

    public HeytapPlayerView(Context context) {
        this(context, null);
    }

    public HeytapPlayerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeytapPlayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, R.style.HeytapPlayerView);
        boolean enableAds;
        boolean enableShare;
        // Attribute defaults come from the view's default style, and both flags default to true;
        // recycle runs in finally so the TypedArray is released even if a read throws.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HeytapPlayerView, defStyleAttr, R.style.HeytapPlayerView);
        try {
            enableAds = ta.getBoolean(R.styleable.HeytapPlayerView_enable_ads, true);
            enableShare = ta.getBoolean(R.styleable.HeytapPlayerView_enable_share, true);
        } finally {
            ta.recycle();
        }
        // The fullscreen button is optional in the layout, so the click hookup is null-guarded.
        mBtnFullscreen = findViewById(R.id.tab_player_fullscreen);
        if(null != mBtnFullscreen){
            mBtnFullscreen.setOnClickListener(this::dispatchFullscreen);
        }
        mBtnMuteStub = findViewById(R.id.player_ui_mute_view_pos);

        // When a feature is disabled its listener is never created and its flag stays false, so
        // showPatchAdInternal and showShare return early.
        if (enableAds) {
            initAds();
        }
        if (enableShare) {
            initShare();
        }
    }

    @Override
    public void hideMuteButton() {
        super.hideMuteButton();
        // The stub follows the base mute button: GONE when hidden and INVISIBLE when shown, so it
        // keeps its layout space without being drawn.
        mBtnMuteStub.setVisibility(View.GONE);
    }

    @Override
    public void showMuteButton() {
        // When the base mShowMuteButton is false, neither the base button nor the stub changes.
        if (!mShowMuteButton) {
            return ;
        }
        super.showMuteButton();
        mBtnMuteStub.setVisibility(View.INVISIBLE);
    }

    /**
     * Builds the callback that getAdsView attaches to the AdsView.
     */
    private void initAds() {
        mEnableAds = true;
        mAdsListener = new VideoAdCallback() {
            @Override
            public void onCloseClick(boolean isFullScreen, @Nullable ViewGroup adFeedContainer, @Nullable String actionUrl, int clickType) {
                // Closing the ad clears the flag, hides the ad and shows share, which is what
                // onComplete does when no ad appears.
                mShowAds = false;
                hideAds();
                showShare();
                if (mPlayerViewListener instanceof PlayerViewListener) {
                    ((PlayerViewListener) mPlayerViewListener).onCloseAds();
                }
            }

            // An ad's full-screen request takes the same path as the fullscreen button, with a
            // fresh snapshot from collectPlayInfo.
            @Override
            public void onFullScreen(boolean b, @Nullable PatchAdInfo patchAdInfo, @Nullable ViewGroup viewGroup) {
                if (mPlayerViewListener instanceof PlayerViewListener) {
                    ((PlayerViewListener) mPlayerViewListener).onFullscreenClick(collectPlayInfo());
                }
            }

            @Override
            public void openUrl(@Nullable PatchAdInfo adFeeds) {
                if (getContext() == null || adFeeds == null) {
                    return;
                }
                AdActions.openAds(getContext(), adFeeds);
            }
        };
    }

    /**
     * The replay callback hides both overlays and the play button before restarting, then tells
     * the listener.
     */
    private void initShare() {
        mEnableShare = true;
        mShareListener = new ShareListener() {
            @Override
            public void replay() {
                hideAds();
                hideShare();
                showPlayButton(false);
                replayInternal();
                if (mPlayerViewListener instanceof PlayerViewListener) {
                    ((PlayerViewListener) mPlayerViewListener).onReplay();
                }
            }

            @Override
            public void shareToSina() {

            }

            @Override
            public void shareToWx() {

            }

            @Override
            public void shareToWxFriends() {

            }
        };
    }

    /**
     * Forwards a fresh playback snapshot so the listener can carry on from the current state.
     */
    private void dispatchFullscreen(View v) {
        if (mPlayerViewListener instanceof PlayerViewListener) {
            ((PlayerViewListener) mPlayerViewListener).onFullscreenClick(collectPlayInfo());
        }
    }

    /**
     * A base click listener, when set, runs directly with this view and the click counts as
     * handled; otherwise the default View behaviour applies.
     */
    @Override
    public boolean callOnClick() {
        if (mClickListener != null) {
            mClickListener.onClick(this);
            return true;
        }
        return super.callOnClick();
    }

    /**
     * Fills the shared PlaybackState in order: player states 2 and 3 give state 1 with the player
     * position, then a visible ad gives 2 with the ad time, then visible share gives 3, and
     * anything else gives 0. For example, player state 3 at position 42000 gives state 1 and
     * position 42000, and the item's continue position is also set to 42000.
     */
    public PlaybackState collectPlayInfo() {
        if (mPlayInfo == null) {
            mPlayInfo = new PlaybackState();
        }
        mPlayInfo.reset();
        mPlayInfo.playerInfo = this;
        mPlayInfo.playItem = getPlayable();
        //传入当前状态是否处于全屏
        mPlayInfo.ready = mIsFullScreen;
        // With no player only the item, the view and the full-screen flag are filled in.
        if (getPlayer() == null) {
            return mPlayInfo;
        }
        int state = getPlayer().getPlayerState();
        if (2 == state) {
            mPlayInfo.state = 1;
            mPlayInfo.position = getPlayer().getCurrentPosition();
            ((FeedsVideoInterestInfo) mPlayInfo.playItem).setmContinuePosition(mPlayInfo.position);
        } else if (3 == state) {
            mPlayInfo.state = 1;
            mPlayInfo.position = getPlayer().getCurrentPosition();
            ((FeedsVideoInterestInfo) mPlayInfo.playItem).setmContinuePosition(mPlayInfo.position);
        } else if (mShowAds) {
            // Ads are checked only when the player is in neither state 2 nor state 3.
            mPlayInfo.state = 2;
            mPlayInfo.position = mAdsView.getCurrentTime();
        } else if (isShowShare()) {
            mPlayInfo.state = 3;
        } else {
            mPlayInfo.state = 0;
        }

        return mPlayInfo;
    }

    /**
     * Allowed only when the player currently holds this view's item, so a double tap never
     * controls a player that is busy with another item.
     */
    @Override
    public boolean enableDoubleClick() {
        return getPlayer() != null && getPlayable() != null && getPlayable().equals(getPlayer().getPlayable());
    }

    @Override
    public void onDoubleTap() {
        super.onDoubleTap();
        if (getPlayer() == null) {
            return;
        }
        if (PlayerStates.isPlaying(getPlayer())) {
            // The reason is set before pause() so the tracker records this pause as a click.
            VideoPlayTracker.get().setPauseReason(PauseReason.CLICK);
            getPlayer().pause();
        } else {
            getPlayer().play();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the resume point on the item whenever the player exists.
        if (mPlayable instanceof FeedsVideoInterestInfo && getPlayer() != null) {
            ((FeedsVideoInterestInfo) mPlayable).setmContinuePosition(getPlayer().getCurrentPosition());
        }
    }

    /**
     * 跟播放器相关
     */
    @Override
    public void onScrubStart(TimeBar timeBar, long position) {
        super.onScrubStart(timeBar, position);
        mStartSeekPosition = position;
    }

    @Override
    public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
        super.onScrubStop(timeBar, position, canceled);
        // A cancelled scrub sends no event but still resets the start position.
        if (canceled) {
            mStartSeekPosition = 0;
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("startPos", String.valueOf(mStartSeekPosition));
        param.put("endPos", String.valueOf(position));
        // Sends the start and end positions of the finished scrub.
        VideoPlayTracker.get().track(104, param);
        mStartSeekPosition = 0;
    }

    /**
     * 跟播放器相关
     * 点击暂停调用
     */
    @Override
    public void onControlViewClickPause() {
        super.onControlViewClickPause();
        // Marks the pause as a click for the tracker.
        VideoPlayTracker.get().setPauseReason(PauseReason.CLICK);
    }

    /**
     * 跟播放器相关
     * 播放倍速调用
     */
    @Override
    public void onSpeedClick(float oldSpeed, float nowSpeed) {
        super.onSpeedClick(oldSpeed, nowSpeed);
        Map<String, String> param = new HashMap<>();
        param.put("startSpeed", String.valueOf(oldSpeed));
        param.put("endSpeed", String.valueOf(nowSpeed));
        // Sends the old and new playback speeds.
        VideoPlayTracker.get().track(101, param);
    }

    /**
     * 跟播放器相关
     */
    @Override
    public void showError(int errorCode, String errorMsg, Object extra) {
        // After the base handling, overlays, the play button, loading and the controller are
        // cleared for every code; code 999999 stops there, with no dialog and no onShowError. The
        // codes 900000001 and 900000002 cast extra to Playable, 8488 uses a fixed text, and any
        // other code shows a generic dialog that includes the code.
        super.showError(errorCode, errorMsg, extra);
        hideCustomContainerContent();
        showPlayButton(false);
        showLoading(false);
        hideController();
        if (errorCode == 999999) {
            return;
        }
        hideMuteButton();
        if (900000001 == errorCode) {
            handleNoNet((Playable) extra);
        } else if (900000002 == errorCode) {
            handleMobileNet((Playable) extra);
        } else if (8488 == errorCode) {
            handleSourceNotFound();
        } else {
            handleDefaultError(errorCode, extra, getPlayable());
        }
        if (mPlayerViewListener instanceof PlayerViewListener) {
            ((PlayerViewListener) mPlayerViewListener).onShowError();
        }
    }

    /**
     * Cancel just closes the dialog; retry replays only while a network is available and shows a
     * toast otherwise.
     */
    private void handleNoNet(Playable playable) {
        //播放item为空或者非视频  不予处理
        if (!(playable instanceof FeedsVideoInterestInfo)) {
            return;
        }
        final FeedsVideoInterestInfo videoInfo = (FeedsVideoInterestInfo) playable;
        // Error dialogs use the drawable background rather than black, and the container is made
        // clickable so taps do not reach the player beneath.
        setCustomContainerBackground(false);
        Resources resources = getResources();
        getErrorView().showNegativeConfirm(resources.getString(R.string.no_network_click_setup), resources.getString(R.string.click_try), new DialogView.DialogClickListener() {
            @Override
            public void onPositiveClick() {
                hideError();
            }

            /**
             * 点击刷新按照最近传入的数据刷新
             */
            @Override
            public void onNegativeClick() {
                if (NetworkUtils2.isNetworkAvailable(getContext())) {
                    hideError();
                    // Resumes at the player position, or at 0 when there is no player; playAsync
                    // then uses the item's saved position instead.
                    playAsync(videoInfo, getPlayer() == null ? 0 : getPlayer().getCurrentPosition());
                } else {
                    ToastCompat2.makeText(getContext(), R.string.no_network_click_setup).show();
                }
            }
        });
    }

    /**
     * Deferred with post so it runs after the current event. If the shared holder already has this
     * video and is ready, it is rebound to this view if needed and played without a seek;
     * otherwise playback starts at seekPostion when above 0, else at the saved continue position,
     * so seekPostion 0 with a saved 15000 starts at 15000.
     */
    private void playAsync(FeedsVideoInterestInfo videoInfo, long seekPostion) {
        post(() -> {
            if (videoInfo.equals(PlayerHolder.get().getPlayable()) && PlayerStates.isStateReady(PlayerHolder.get())) {
                if (!equals(PlayerHolder.get().getPlayerView())) {
                    PlayerHolder.get().setPlayerView(this);
                }
                PlaybackHelper.play(mBusinessId, videoInfo);
            } else {
                PlaybackHelper.play(mBusinessId, videoInfo, seekPostion > 0 ? seekPostion : videoInfo.getmContinuePosition(), this);
            }
        });
    }

    /**
     * Shows the video size with a continue button and a collect button whose label follows
     * isFavorite. The dialog is tagged with the video so mCollectObserver can match later events,
     * and that observer stays registered until hideError.
     */
    private void handleMobileNet(Playable playable) {
        //播放item为空或者非视频  不予处理
        if (!(playable instanceof FeedsVideoInterestInfo)) {
            return;
        }
        final FeedsVideoInterestInfo videoInfo = (FeedsVideoInterestInfo) playable;
        Resources resources = getResources();
        setCustomContainerBackground(false);
        ErrorView errorView = getErrorView();
        errorView.setTag(videoInfo);
        errorView.showDialog(VideoFormatUtils.videoSize(0, videoInfo.getVideoSizeByte()), resources.getString(R.string.continue_play), resources.getString(videoInfo.isFavorite() ? R.string.video_collected : R.string.network_tip_collect), new DialogView.DialogClickListener() {
            @Override
            public void onPositiveClick() {
                // Continuing saves the mobile-play choice, syncs the mute UI when the shared
                // player's business is muted, and restarts without a seek.
                AppPrefs.putMoblePlayChoice(true);
                hideError();
                if (checkCurrentPlayVideoInfoIsMute()) {
                    updateMuteState();
                }
                playAsync(videoInfo, 0);
            }

            @Override
            public void onNegativeClick() {
                // The collect button toggles the favorite state through collect().
                collect((FeedsVideoInterestInfo) playable);
            }
        });
        LiveDataBus.get().with("collect").observe(getLifecycleOwner(), mCollectObserver);
    }

    /**
     * Needs a FragmentActivity for the ViewModel; a logged-out user is sent to login and nothing
     * is toggled. The label flips right away and is restored on failure. On success the item, the
     * local DB and the bus are updated, so isFavorite false leads to "collected", favorite true
     * and the success toast.
     */
    private void collect(FeedsVideoInterestInfo videoInfo) {
        if (!(getContext() instanceof FragmentActivity)) {
            return;
        }
        if (!LoginManager.getInstance().isLocalLogin()) {
            LoginManager.getInstance().loginLocalAndServer();
            return;
        }
        boolean collect = videoInfo.isFavorite();
        ErrorView errorView = getErrorView();
        if (errorView.isShown()) {
            errorView.setNegativeText(getResources().getString(!collect ? R.string.video_collected : R.string.network_tip_collect));
        }
        FragmentActivity activity = (FragmentActivity) getContext();
        RelativeViewMode viewMode = ViewModelProviders.of(activity).get(RelativeViewMode.class);
        // The request uses formatNewFeeds(videoInfo) set to the target state; videoInfo itself
        // changes only in the success branch.
        FeedsVideoInterestInfo info = FeedsVideoInterestInfo.formatNewFeeds(videoInfo);
        info.setFavorite(!collect);
        viewMode.collect(info, mPageInfo == null ? "" : mPageInfo.getPageID()).observe(activity, (isSuccess) -> {
            if (!isSuccess) {
                if (errorView.isShown()) {
                    errorView.setNegativeText(getResources().getString(collect ? R.string.video_collected : R.string.network_tip_collect));
                }
                ToastUtils.showToast(activity, R.string.collected_error, false);
                return;
            }
            videoInfo.setFavorite(!collect);
            viewMode.updateCollectDB(!collect, videoInfo.getArticleId());
            ToastUtils.showToast(activity, !collect ? R.string.collect_suc : R.string.collected_cancle, false);
            // Observers on the "collect" channel, mCollectObserver among them, get the new state
            // for this article.
            LiveDataBus.get().with("collect").postValue(new EventKeys.SelectableDoc(!collect, videoInfo.getArticleId()));
        });
    }

    private void handleSourceNotFound() {
        Resources resources = getResources();
        setCustomContainerBackground(false);
        // Text only: no buttons and no click listener.
        getErrorView().showDialog(resources.getString(R.string.error_player_tip_video_not_found), null, null, null);
    }

    /**
     * The lint suppression covers String.format with the default locale; the message is the
     * service tip followed by the code, so code 1234 reads tip plus "1234".
     */
    @SuppressLint("DefaultLocale")
    private void handleDefaultError(int errorCode, Object extra, Playable playInfo) {
        Resources resources = getResources();
        setCustomContainerBackground(false);
        getErrorView().showNegativeConfirm(String.format("%s%d", resources.getString(R.string.error_player_tip_service),
                errorCode), resources.getString(R.string.click_try), new DialogView.DialogClickListener() {
            @Override
            public void onPositiveClick() {
                hideError();
            }

            @Override
            public void onNegativeClick() {
                hideError();
                // Retry closes the dialog in every case but replays only a FeedsVideoInterestInfo
                // item.
                if (playInfo instanceof FeedsVideoInterestInfo) {
                    FeedsVideoInterestInfo videoInfo = (FeedsVideoInterestInfo) playInfo;
                    playAsync(videoInfo, getPlayer() == null ? 0 : getPlayer().getCurrentPosition());
                }
            }
        });
    }

    /**
     * Created on first use and added once, full size, to the custom container; it stays GONE until
     * a show call and is clickable so it absorbs taps.
     */
    private ErrorView getErrorView() {
        if (mErrorView == null) {
            mErrorView = new ErrorView(getContext());
            mErrorView.setVisibility(View.GONE);
            mErrorView.setClickable(true);
            mCustomContainer.addView(mErrorView, ViewReplacer.createMatchLayoutParams());
        }
        return mErrorView;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only VISIBLE counts; INVISIBLE and GONE both report false to the listener.
        mWindowVisible = (visibility == View.VISIBLE);
        if (mPlayerViewListener instanceof PlayerViewListener) {
            ((PlayerViewListener) mPlayerViewListener).onVisibleChange(mWindowVisible);
        }
    }

    @Override
    protected void detachPlayer(VideoPlayer2 player) {
        super.detachPlayer(player);
        // In transition mode the background and overlays stay; otherwise the black background from
        // onRenderFirstFrame and every overlay are cleared.
        if (mTransitionMode) {
            return;
        }
        setBackgroundResource(0);
        hideMuteButton();
        hideError();
        hideAds();
        hideShare();
    }

    @Override
    protected boolean transparentSurfaceWhenDetach() {
        return !mTransitionMode;
    }

    @Override
    protected void showCoverWhenDetachPlayer(VideoPlayer2 player) {
        // In transition mode while playing, the current frame becomes the cover; when no frame can
        // be captured, no cover is shown and the base cover is not used either.
        if (mTransitionMode && PlayerStates.isPlaying(player)) {
            Bitmap coverBitmap = getCurrentFrame();
            if (coverBitmap == null) {
                return;
            }
            setFrameImage(coverBitmap);
            showCover(false);
        } else {
            super.showCoverWhenDetachPlayer(player);
        }
    }

    @Override
    public void showPlayButton(boolean show) {
        // Transition mode forces the button hidden even when show is true.
        super.showPlayButton(show && !mTransitionMode);
    }

    @Override
    protected void onPlaying() {
        super.onPlaying();
        // Playback has resumed, so transition mode ends and the next session may request ads
        // again.
        mTransitionMode = false;
        mIsRequestedAd = false;
    }

    @Override
    public void onPositionUpdate(long position) {
        super.onPositionUpdate(position);
        // Preloads once, when the position first reaches 5000 and the item has no ad info yet; an
        // update at 4800 does nothing, 5100 triggers it, and later updates skip until onPlaying.
        if (!mIsRequestedAd && !AdsView.existAdsInfo(getVideoInfo()) && position >= 5000) {
            mIsRequestedAd = true;
            preloadAds();
        }
    }

    public void setTransitionMode(boolean transitionMode) {
        mTransitionMode = transitionMode;
    }

    public boolean isTransitionMode() {
        return mTransitionMode;
    }

    /**
     * 跟播放器相关
     */
    @Override
    protected void onRenderFirstFrame(boolean r) {
        super.onRenderFirstFrame(r);
        // The black background appears only after the first frame renders and is removed in
        // detachPlayer and resetPlayerViewState.
        setBackgroundResource(R.color.black);
    }

    @Override
    protected void onPlay() {
        super.onPlay();
        // Starting playback clears share, ad and error overlays.
        hideShare();
        hideAds();
        hideError();
    }

    private void preloadAds() {
        // Skips items whose style type is already an ad, along with non-video items and views with
        // ads disabled.
        if (mEnableAds && mPlayable instanceof FeedsVideoInterestInfo && !StyleHelper.isAdStyleType(((FeedsVideoInterestInfo) mPlayable).getStyleType())) {
            AdsView.preloadAds((FeedsVideoInterestInfo) mPlayable);
        }
    }

    private FeedsVideoInterestInfo getVideoInfo() {
        if (mPlayable instanceof FeedsVideoInterestInfo) {
            return (FeedsVideoInterestInfo) mPlayable;
        }
        return null;
    }

    /**
     * If the player holds a different item, this view's item is played fresh; for the same item,
     * states 1, 2, 3 and 5 use the player's own replay, and any other state starts a full play.
     */
    private void replayInternal() {
        if (mPlayer == null || mPlayable == null) {
            return;
        }
        int state = mPlayer.getPlayerState();
        if (!mPlayable.equals(mPlayer.getPlayable())) {
            play(mPlayer, mPlayable);
            return;
        }
        switch (state) {
            case 1:
            case 2:
            case 3:
            case 5:
                mPlayer.replay();
                break;
            default:
                play(mPlayer, mPlayable);
                break;
        }
    }

    public boolean isShowAds() {
        return mShowAds;
    }

    public void setFullScreen(boolean isFullScreen) {
        mIsFullScreen = isFullScreen;
        // Gesture volume and brightness control are on only in full screen. The ad view is updated
        // only while showing; otherwise a later show reads mIsFullScreen.
        mBtnFullscreen.setSelected(isFullScreen);
        // 启用调整音量
        setControlVolume(isFullScreen);
        setControlLight(isFullScreen);
        if (isShowAds()) {
            getAdsView().setIsFullScreen(mIsFullScreen);
        }
    }

    /**
     * Acts only while share is visible, setting the share view's bottom margin in pixels.
     */
    public void updateShareViewHeight(int height) {
        if (!isShowShare()) {
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getShareView().getLayoutParams();
        params.bottomMargin = height;
        getShareView().setLayoutParams(params);
    }

    public boolean isShowError() {
        return mErrorView != null && mErrorView.isShown();
    }

    /**
     * 跟播放器相关
     */
    @Override
    protected void continuePlay(View view) {
        super.continuePlay(view);

    }

    /**
     * 跟播放器相关
     * 播放错误
     */
    @Override
    public void onError(int errorCode, String message, Object extra) {
        super.onError(errorCode, message, extra);
    }

    @Override
    public void onComplete() {
        // When a patch ad shows, share comes later from the ad close callback. The continue
        // position goes back to 0 so the next play starts from the beginning.
        super.onComplete();
        showPatchAd();
        if (!mShowAds) {
            //如果显示广告，分享显示时机由广告那边调用
            showShare();
        }

        if (mPlayable instanceof FeedsVideoInterestInfo) {
            ((FeedsVideoInterestInfo) mPlayable).setmContinuePosition(0);
        }
        //播放完毕进入分享页,移除静音按钮显示
        hideMuteButton();
    }

    public void setSourcePageInfo(SourcePageInfo page) {
        mPageInfo = page;
    }

    public void showPatchAd() {
        showPatchAd(-1);
    }

    /**
     * An offset of -1 is what the no-argument overloads pass; it goes to AdsView.setCurrentTime.
     */
    public void showPatchAd(int timeOffset) {
        mShowAds = showPatchAdInternal(timeOffset);
    }

    /**
     * Returns whether an ad showed without updating mShowAds.
     */
    protected boolean showPatchAdInternal() {
        return showPatchAdInternal(-1);
    }

    private boolean showPatchAdInternal(int timeOffset) {
        //1、没有广告功能不显示，2、没有net不显示
        if (!mEnableAds || mPlayable == null || !NetworkUtils2.isNetworkAvailable(getContext())) {
            return false;
        }
        // Other overlays are hidden first; hideAds inside returns early unless an ad was already
        // showing.
        hideCustomContainerContent();
        AdsView ads = getAdsView();
        // The cast requires mPlayable to be a FeedsVideoInterestInfo.
        boolean show = ads.show((FeedsVideoInterestInfo) mPlayable, mPageInfo == null ? 0 : mPageInfo.getPosition(), false, mIsFullScreen);
        if (show) {
            showPlayButton(false);
            hideController();
            setCustomContainerBackground(true);
            ads.setCurrentTime(timeOffset);
            if (mPlayerViewListener instanceof PlayerViewListener) {
                ((PlayerViewListener) mPlayerViewListener).onShowAds();
            }
        }
        // Visibility follows the result, so a failed show leaves the ad view GONE.
        ads.setVisibility(show ? View.VISIBLE : View.GONE);
        return show;
    }

    /**
     * Black backs ads and share, and the drawable backs error dialogs; the container always
     * becomes clickable so the overlay takes taps.
     */
    private void setCustomContainerBackground(boolean isBlack) {
        if (isBlack) {
            mCustomContainer.setBackgroundColor(Color.BLACK);
        } else {
            mCustomContainer.setBackgroundResource(R.drawable.player_bg_custom_container);
        }
        mCustomContainer.setClickable(true);
    }

    private void removeCustomContainerBackground() {
        mCustomContainer.setClickable(false);
        mCustomContainer.setBackgroundResource(0);
    }

    private void hideCustomContainerContent() {
        hideAds();
        hideShare();
        hideError();
    }

    /**
     * Created on first use with mAdsListener, hidden, clickable and added full size to the custom
     * container.
     */
    private AdsView getAdsView() {
        if (mAdsView == null) {
            mAdsView = new AdsView(getContext());
            mAdsView.setUserClickListener(mAdsListener);
            mAdsView.setVisibility(View.GONE);
            mAdsView.setClickable(true);
            mCustomContainer.addView(mAdsView, ViewReplacer.createMatchLayoutParams());
        }
        return mAdsView;
    }

    /**
     * Created on first use like the ad view, wired to mShareListener.
     */
    private ShareView getShareView() {
        if (mShareView == null) {
            mShareView = new ShareView(getContext());
            mShareView.setVisibility(View.GONE);
            mShareView.setShareListener(mShareListener);
            mShareView.setClickable(true);
            mCustomContainer.addView(mShareView, ViewReplacer.createMatchLayoutParams());
        }
        return mShareView;
    }

    /**
     * Returns early when share is disabled or no item is set; otherwise it clears other overlays
     * and the controller and passes page id, module position and screen orientation.
     */
    public void showShare() {
        if (!mEnableShare || mPlayable == null) {
            return;
        }
        hideCustomContainerContent();
        hideController();
        setCustomContainerBackground(true);
        getShareView().showShare((FeedsVideoInterestInfo) mPlayable, mPageInfo == null ? "" : mPageInfo.getPageID(), mPageInfo == null ? 0 : mPageInfo.getModulePos(), getScreenState());
        if (mPlayerViewListener instanceof PlayerViewListener) {
            ((PlayerViewListener) mPlayerViewListener).onShowShare();
        }
    }

    public void hideShare() {
        if (mShareView == null) {
            return;
        }
        // The container background is cleared only once the share view exists.
        removeCustomContainerBackground();
        mShareView.hide();
    }

    public boolean isShowShare() {
        return mShareView != null && mShareView.isShown();
    }

    public boolean isWindowVisible() {
        return mWindowVisible;
    }

    FrameLayout getCustomContainer() {
        return mCustomContainer;
    }

    public void hideError() {
        if (mErrorView != null) {
            removeCustomContainerBackground();
            mErrorView.hide();
            // Also unregisters the collect observer added by handleMobileNet.
            LiveDataBus.get().with("collect").removeObserver(mCollectObserver);
        }
    }

    public void hideAds() {
        if (!mShowAds) {
            return;
        }
        removeCustomContainerBackground();
        mShowAds = false;
        if (mAdsView != null) {
            mAdsView.reset();
            mAdsView.setVisibility(View.GONE);
        }
    }

    /**
     * 获取当前屏幕状态
     */
    private String getScreenState() {
        return mIsFullScreen ? "landscape" : "portrait";
    }

    /**
     * Every callback defaults to a no-op, so implementers override only what they need; the view
     * calls them only when mPlayerViewListener implements this interface.
     */
    public interface PlayerViewListener extends SimplePlayerListener {
        default void onShowShare() {
        }

        default void onShowError() {
        }

        default void onShowAds() {
        }

        default void onCloseAds() {
        }

        default void onReplay() {
        }

        default void onVisibleChange(boolean visible) {
        }

        default void onFullscreenClick(PlaybackState playInfo) {
        }

        default void onPlayBtnClick() {
        }

        default void onMuteBtnClick(String businessId) {
        }
    }

    /**
     * 重置view状态
     * 开发意义：清空显示状态为最初始状态
     */
    public void resetPlayerViewState() {
        // Clears every overlay and shows the play button, which still stays hidden in transition
        // mode.
        setBackgroundResource(0);
        hideShare();
        hideAds();
        hideError();
        showPlayButton(true);
    }

    @Override
    protected void onActivityPause() {
        super.onActivityPause();
        // Saves the ad time only while an ad is visible.
        if (isShowAds()) {
            mPauseAds = true;
            mCurrentAdsTime = getAdsView().getCurrentTime();
        }
    }

    @Override
    protected void onActivityResume() {
        super.onActivityResume();
        // Restores the time only if the ad is still showing and a value was saved.
        if (isShowAds() && mPauseAds) {
            mPauseAds = false;
            getAdsView().setCurrentTime(mCurrentAdsTime);
        }
    }

    public void hideMuteStatusUI() {
        hideMuteButton();
    }

    @Override
    protected void onMuteClick(View view) {
        // The listener is told before the base mute handling runs.
        if (mPlayerViewListener instanceof PlayerViewListener) {
            ((PlayerViewListener) mPlayerViewListener).onMuteBtnClick(mBusinessId);
        }
        super.onMuteClick(view);
    }

    @Override
    protected void play(VideoPlayer2 player, Playable playInfo) {
        // Feed video items are bound to this view and played through PlaybackHelper under this
        // view's business id; other items use the base play.
        if (playInfo instanceof FeedsVideoInterestInfo) {
            if (this != player.getPlayerView()) {
                player.setPlayerView(this);
            }
            PlaybackHelper.play(mBusinessId, player, (FeedsVideoInterestInfo) playInfo);
        } else {
            super.play(player, playInfo);
        }
    }

    @Override
    protected void onPlayButtonClick(View view) {
        super.onPlayButtonClick(view);
        if (mPlayerViewListener instanceof PlayerViewListener) {
            ((PlayerViewListener) mPlayerViewListener).onPlayBtnClick();
        }
        // showControllerWhenPause has an empty override here, so this call has no effect in this
        // view.
        showControllerWhenPause();
    }

    @Override
    protected void showControllerWhenPause() {

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (getPlayer() != null && getPlayable() != null) {
            long continuePosition = getPlayer().getCurrentPosition();
            // Saves only positions above 0, so a stop at 0 keeps an earlier resume point.
            if (continuePosition > 0 && getPlayable() instanceof FeedsVideoInterestInfo) {
                ((FeedsVideoInterestInfo) getPlayable()).setmContinuePosition(continuePosition);
            }
        }
    }

    /**
     * Looks at the shared holder's item and business id rather than this view's, so it reports
     * whether the shared player's business is muted.
     */
    private boolean checkCurrentPlayVideoInfoIsMute() {
        if (PlayerHolder.get().getPlayable() != null && PlayerHolder.get().getPlayable() instanceof FeedsVideoInterestInfo) {
            return MuteManager.get().isMute(PlayerHolder.get().getBusinessId());
        }
        return false;
    }
}
