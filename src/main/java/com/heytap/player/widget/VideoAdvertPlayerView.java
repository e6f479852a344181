/*
 * Plays advert videos from feeds on top of SimplePlayerView. It starts and resumes playback
 * through PlaybackHelper and the shared PlayerHolder player. Inside the custom container it draws
 * two lazily built overlays: an error dialog and a completion view. User actions such as
 * fullscreen, replay, detail, download, mute, play button, right-centre label and window
 * visibility go to the listener, but only when it implements PlayerAdvertListener. showError picks
 * a dialog by error code, and the dialog buttons either retry through playAsync or toggle the
 * favourite through collect, whose result comes back on the "collect" LiveDataBus channel to
 * mCollectObserver. Playback positions are saved into FeedsVideoInterestInfo on pause, on state
 * collection and on completion, so a later play can resume.
 */
package com.heytap.player.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.heytap.mid_kit.common.ad.VideoAdvertCompleteView;
import com.heytap.mid_kit.common.ad.market.DownStatus;
import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.mid_kit.common.network.viewmodel.RelativeViewMode;
import com.heytap.mid_kit.common.playback.PlaybackState;
import com.heytap.mid_kit.common.utils.ToastCompat2;
import com.heytap.mid_kit.common.utils.ToastUtils;
import com.heytap.mid_kit.common.utils.VideoFormatUtils;
import com.heytap.player.PlayerHolder;
import com.heytap.player.MuteManager;
import com.heytap.player.R;
import com.heytap.player.helper.PlaybackHelper;
import com.heytap.player.helper.PlayerStates;
import com.heytap.player.feature.tracker.PauseReason;
import com.heytap.player.feature.tracker.VideoPlayTracker;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Video Advert player view
 *
 */
public class VideoAdvertPlayerView extends SimplePlayerView {

    /**
     * Single PlaybackState reused by collectPlayInfo; created on first call and reset on every
     * call, so a caller holding an earlier result sees it overwritten.
     */
    private @Nullable PlaybackState mPlayInfo;
    /**
     * Built on first use by getErrorView and added once to mCustomContainer; until then it is
     * null, which hideError and isShowError check before touching it.
     */
    private ErrorView mErrorView;
    /**
     * While true, detaching keeps the current frame as cover, skips background, mute and error
     * cleanup, and the play button stays hidden; set from outside and cleared in onPlaying.
     */
    private boolean mTransitionMode = false;
    /**
     * Set by setFullScreen; it is reported as the ready flag in collectPlayInfo and picks the
     * value of getScreenState.
     */
    private boolean mIsFullScreen;
    /**
     * Mirrors whether the window visibility last reported to onWindowVisibilityChanged was
     * VISIBLE.
     */
    private boolean mWindowVisible = false;
    /**
     * Scrub start position kept from onScrubStart until onScrubStop for tracking; reset to 0 after
     * every scrub, cancelled or not.
     */
    private long mStartSeekPosition;
    /**
     * May be absent from the layout, so every use checks it for null.
     */
    private ImageView mBtnFullscreen;
    /**
     * Placeholder shown and hidden together with the base mute button; it is dereferenced without
     * a null check, so the layout must contain this id.
     */
    private View mBtnMuteStub;
    /**
     * Built on first use by getCompleteView; even hideCompleteView builds it, so it exists after
     * the first hide.
     */
    private VideoAdvertCompleteView mCompleteView;
    /**
     * Right-centre label that initRightCenterView inflates into the control view during
     * construction; setRightCenterText and hideRightCenterView rely on it being set.
     */
    private TextView mOpenAppTv;
    /**
     * Routes the three completion-view buttons to onReplayClick, onDetailClick and
     * onDownloadClick.
     */
    private VideoAdvertCompleteView.CompleteListener mCompleteListener;
    /**
     * Supplies the page id sent with a favourite request; when it is null an empty id is sent.
     */
    private SourcePageInfo mPageInfo;

    public VideoAdvertPlayerView(Context context) {
        this(context, null);
    }

    public VideoAdvertPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Uses the VideoAdvertPlayerView style as default, then wires the fullscreen button, finds the
     * mute placeholder, prepares the completion listener and swaps the speed control for the
     * right-centre label.
     */
    public VideoAdvertPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, R.style.VideoAdvertPlayerView);
        context.obtainStyledAttributes(attrs, R.styleable.HeytapPlayerView, defStyleAttr, R.style.VideoAdvertPlayerView).recycle();
        mBtnFullscreen = findViewById(R.id.tab_player_fullscreen);
        if (mBtnFullscreen != null) {
            mBtnFullscreen.setOnClickListener(this::dispatchFullscreen);
        }
        mBtnMuteStub = findViewById(R.id.player_ui_mute_view_pos);
        // Created before any completion view exists, so getCompleteView can attach it whenever
        // that view is first built.
        mCompleteListener = new VideoAdvertCompleteView.CompleteListener() {
            @Override
            public void replay() {
                onReplayClick();
            }

            @Override
            public void detail() {
                onDetailClick();
            }

            @Override
            public void downLoad(DownStatus status) {
                onDownloadClick(status);
            }
        };
        // The return value is ignored; the call matters because it stores the label in mOpenAppTv.
        initRightCenterView(context);
    }

    /**
     * Collect the player related information and return the {@link PlaybackState}. <br>
     *
     * @return play info
     */
    @NonNull
    public PlaybackState collectPlayInfo() {
        if (null == mPlayInfo) {
            mPlayInfo = new PlaybackState();
        }
        final PlaybackState info = mPlayInfo;
        // Clears values from the previous call before filling in fresh ones; ready carries the
        // fullscreen flag.
        info.reset();
        info.playerInfo = this;
        info.playItem = getPlayable();
        info.ready = mIsFullScreen;
        // Without a player, state and position stay as reset left them.
        if (null == getPlayer()) {
            return info;
        }
        // Player states 2 and 3 both report state 1 with the current position, which is also
        // stored as the item's continue position; any other state reports 0 and reads no position.
        // For example, state 3 at 15000 ms gives state 1, position 15000 and continue position
        // 15000.
        final int state = getPlayer().getPlayerState();
        if (2 == state) {
            info.state = 1;
            info.position = getPlayer().getCurrentPosition();
            if (info.playItem instanceof FeedsVideoInterestInfo) {
                ((FeedsVideoInterestInfo) info.playItem).setmContinuePosition(info.position);
            }
        } else if (3 == state) {
            info.state = 1;
            info.position = getPlayer().getCurrentPosition();
            if (info.playItem instanceof FeedsVideoInterestInfo) {
                ((FeedsVideoInterestInfo) info.playItem).setmContinuePosition(info.position);
            }
        } else {
            info.state = 0;
        }
        return info;
    }

    @Override
    public boolean enableDoubleClick() {
        // Double tap is enabled only when this view's playable equals the one the player currently
        // holds.
        return getPlayer() != null && getPlayable() != null && getPlayable().equals(getPlayer().getPlayable());
    }

    @Override
    public void onDoubleTap() {
        super.onDoubleTap();
        if (null == getPlayer()) {
            return;
        }
        // Toggles playback; the pause reason is set to CLICK before pausing so the tracker
        // attributes the pause to the user.
        if (PlayerStates.isPlaying(getPlayer())) {
            VideoPlayTracker.get().setPauseReason(PauseReason.CLICK);
            getPlayer().pause();
        } else {
            getPlayer().play();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the current position on the item so a later playAsync with position 0 resumes from
        // here.
        if (mPlayable instanceof FeedsVideoInterestInfo && null != getPlayer()) {
            ((FeedsVideoInterestInfo) mPlayable).setmContinuePosition(getPlayer().getCurrentPosition());
        }
    }

    @Override
    protected void showControllerWhenPause() {
        //no controller is shown when paused
    }

    @Override
    public void onScrubStart(TimeBar timeBar, long position) {
        super.onScrubStart(timeBar, position);
        mStartSeekPosition = position;
    }

    @Override
    public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
        super.onScrubStop(timeBar, position, canceled);
        // A cancelled scrub is not tracked; it only clears the saved start.
        if (canceled) {
            mStartSeekPosition = 0;
            return;
        }

        // Reports both ends as strings under tracker event 104; a scrub from 3000 to 9000 sends
        // startPos "3000" and endPos "9000".
        final Map<String, String> params = new HashMap<>();
        params.put("startPos", String.valueOf(mStartSeekPosition));
        params.put("endPos", String.valueOf(position));
        VideoPlayTracker.get().track(104, params);
        mStartSeekPosition = 0;
    }

    @Override
    public void onControlViewClickPause() {
        super.onControlViewClickPause();
        VideoPlayTracker.get().setPauseReason(PauseReason.CLICK);
    }


    @Override
    protected boolean transparentSurfaceWhenDetach() {
        // The surface is made transparent on detach except in transition mode, where the last
        // picture must stay visible.
        return !mTransitionMode;
    }

    @Override
    protected void showCoverWhenDetachPlayer(@Nullable VideoPlayer2 player) {
        // While switching list videos with the player still playing, the current frame becomes the
        // cover; if no frame can be taken it returns without a cover and without the base
        // behaviour.
        if (mTransitionMode && PlayerStates.isPlaying(player)) {
            //在切换列表视频的过程中，保持画面不消失
            final Bitmap frame = getCurrentFrame();
            if (null == frame) {
                return;
            }
            setFrameImage(frame);
            showCover(false);
            return;
        }
        super.showCoverWhenDetachPlayer(player);
    }

    @Override
    public void showError(int errorCode, String description, Object data) {
        // Clears the completion view, any earlier error, the play button, loading, controller and
        // mute button before the new dialog is shown.
        super.showError(errorCode, description, data);
        hideCustomContainerContent();
        showPlayButton(false);
        showLoading(false);
        hideController();
        hideMuteButton();
        //error codes: no network, mobile network, source not found
        if (900000001 == errorCode) {
            handleNoNet((Playable) data);
        } else if (900000002 == errorCode) {
            handleMobileNet((Playable) data);
        } else if (8488 == errorCode) {
            handleSourceNotFound();
        } else {
            handleDefaultError(errorCode, data, getPlayable());
        }

        // The listener hears about every error, after its dialog has been set up.
        if (mPlayerViewListener instanceof PlayerAdvertListener) {
            ((PlayerAdvertListener) mPlayerViewListener).onShowError();
        }
    }

    /**
     * show the hint for no network
     *
     * @param data play entry
     */
    private void handleNoNet(Playable data) {
        // Data that is not a feeds item gets no dialog, though the overlays cleared in showError
        // stay cleared.
        if (!(data instanceof FeedsVideoInterestInfo)) {
            return;
        }

        final FeedsVideoInterestInfo info = (FeedsVideoInterestInfo) data;
        setCustomContainerBackground(false);
        final Resources res = getResources();
        final ErrorView errorView = getErrorView();
        // The positive button only dismisses. The negative button retries only when the network is
        // available, resuming at the player's current position (0 if there is no player);
        // otherwise it shows a toast.
        errorView.showNegativeConfirm(res.getString(R.string.no_network_click_setup)
                , res.getString(R.string.click_try), new DialogView.DialogClickListener() {
                    @Override
                    public void onPositiveClick() {
                        hideError();
                    }

                    @Override
                    public void onNegativeClick() {
                        if (NetworkUtils2.isNetworkAvailable(getContext())) {
                            hideError();
                            playAsync(info, getPlayer() == null ? 0 : getPlayer().getCurrentPosition());
                        } else {
                            ToastCompat2.makeText(getContext(), R.string.no_network_click_setup).show();
                        }
                    }
                });
    }

    private void playAsync(FeedsVideoInterestInfo playable, long position) {
        // Posted to the view's message queue, so it runs after the current UI callback, such as
        // the dialog click, has finished.
        post(() -> {
            // If the shared player already holds this item and is ready, it only rebinds this view
            // and plays on; otherwise it starts fresh at position, and a position of 0 or less
            // falls back to the saved continue position. For example, position 0 with continue
            // position 42000 starts at 42000.
            if (playable.equals(PlayerHolder.get().getPlayable()) &&
                    PlayerStates.isStateReady(PlayerHolder.get())) {
                if (!equals(PlayerHolder.get().getPlayerView())) {
                    PlayerHolder.get().setPlayerView(this);
                }
                PlaybackHelper.play(mBusinessId, playable);
            } else {
                PlaybackHelper.play(mBusinessId, playable,
                        position <= 0 ? playable.getmContinuePosition() : position, this);
            }
        });
    }

    private void handleSourceNotFound() {
        final Resources res = getResources();
        setCustomContainerBackground(false);
        ErrorView errorView = getErrorView();
        // Message only: no button texts and no click listener, so the dialog offers no retry.
        errorView.showDialog(res.getString(R.string.error_player_tip_video_not_found), null, null, null);
    }

    /**
     * switch mobile network
     *
     * @param data play info
     */
    private void handleMobileNet(Playable data) {
        if (!(data instanceof FeedsVideoInterestInfo)) {
            return;
        }

        final FeedsVideoInterestInfo info = (FeedsVideoInterestInfo) data;
        // The negative button's label reflects whether the item is already a favourite.
        final int collectStringRes = info.isFavorite() ? R.string.video_collected : R.string.network_tip_collect;
        final Resources res = getResources();
        setCustomContainerBackground(false);
        final ErrorView errorView = getErrorView();
        // The tag lets mCollectObserver check that a favourite event belongs to this dialog's
        // item.
        errorView.setTag(info);
        // The message is the size text formatted from the item's byte size.
        errorView.showDialog(VideoFormatUtils.videoSize(0, info.getVideoSizeByte())
                , res.getString(R.string.continue_play)
                , res.getString(collectStringRes)
                , new DialogView.DialogClickListener() {
                    @Override
                    public void onPositiveClick() {
                        // Stores the mobile-play choice, restores the mute state if the current
                        // business is muted, then plays from the saved continue position by
                        // passing 0.
                        AppPrefs.putMoblePlayChoice(true);
                        hideError();
                        if (checkCurrentPlayVideoInfoIsMute()) {
                            updateMuteState();
                        }
                        playAsync(info, 0);
                    }

                    @Override
                    public void onNegativeClick() {
                        collect((FeedsVideoInterestInfo) data);
                    }
                });

        // Registered every time this dialog appears; hideError removes it again.
        LiveDataBus.get().with("collect").observe(getLifecycleOwner(), mCollectObserver);
    }

    private void collect(FeedsVideoInterestInfo playable) {
        // A FragmentActivity is needed both for the ViewModel and as the lifecycle owner of the
        // request result.
        if (!(getContext() instanceof FragmentActivity)) {
            return;
        }

        // A user who is not logged in is sent to login and nothing is toggled.
        if (!LoginManager.getInstance().isLocalLogin()) {
            LoginManager.getInstance().loginLocalAndServer();
            return;
        }

        final boolean isFavor = playable.isFavorite();
        final ErrorView errorView = getErrorView();
        // The label is flipped before the request finishes and reverted if it fails.
        if (errorView.isShown()) {
            errorView.setNegativeText(getResources().getString(isFavor ? R.string.network_tip_collect : R.string.video_collected));
        }
        final FragmentActivity context = (FragmentActivity) getContext();
        RelativeViewMode relativeViewMode = ViewModelProviders.of(context)
                .get(RelativeViewMode.class);
        // The request carries a copy with the flipped flag; the original item changes only after
        // success.
        final FeedsVideoInterestInfo info = FeedsVideoInterestInfo.formatNewFeeds(playable);
        info.setFavorite(!isFavor);
        SourcePageInfo pageInfo = mPageInfo;
        String pageId = pageInfo == null ? "" : pageInfo.getPageID();
        // On success it updates the item, the local collection database, shows a toast and
        // broadcasts a SelectableDoc so mCollectObserver and other observers refresh their
        // favourite labels.
        relativeViewMode.collect(info, pageId).observe(context, isSuccess -> {
            if (!isSuccess) {
                if (errorView.isShown()) {
                    errorView.setNegativeText(getResources().getString(isFavor ? R.string.video_collected : R.string.network_tip_collect));
                }
                ToastUtils.showToast(context, R.string.collected_error, false);
                return;
            }
            playable.setFavorite(!isFavor);
            relativeViewMode.updateCollectDB(!isFavor, playable.getArticleId());
            ToastUtils.showToast(context, (!isFavor) ? R.string.collect_suc : R.string.collected_cancle, false);
            LiveDataBus.get().with("collect").postValue(new EventKeys.SelectableDoc(!isFavor, playable.getArticleId()));
        });
    }

    /**
     * Acts only while the error dialog is showing, is tagged with a feeds item and the event's
     * docId matches that item's article id; then it sets the label from isSelect.
     */
    private Observer<Object> mCollectObserver = (event) -> {
        if (mErrorView == null || !mErrorView.isShown()) {
            return;
        }

        if (!(mErrorView.getTag() instanceof FeedsVideoInterestInfo)) {
            return;
        }

        final FeedsVideoInterestInfo info = (FeedsVideoInterestInfo) mErrorView.getTag();
        final EventKeys.SelectableDoc selectableDoc = (EventKeys.SelectableDoc) event;
        if (!TextUtils.equals(selectableDoc.docId, info.getArticleId())) {
            return;
        }

        final Resources res = getResources();
        mErrorView.setNegativeText(res.getString(selectableDoc.isSelect ? R.string.video_collected : R.string.network_tip_collect));
    };

    /**
     * show error message for default
     *
     * @param errorCode player default error code
     * @param data      other data
     * @param playable  data source
     */
    @SuppressLint("DefaultLocale")
    private void handleDefaultError(int errorCode, Object data, Playable playable) {
        final Resources res = getResources();
        setCustomContainerBackground(false);
        final ErrorView errorView = getErrorView();
        // The message is the service tip followed directly by the code, so code 1004 ends the text
        // with "1004".
        errorView.showNegativeConfirm(String.format("%s%d"
                , res.getString(R.string.error_player_tip_service)
                , errorCode)
                , res.getString(R.string.click_try)
                , new DialogView.DialogClickListener() {
                    @Override
                    public void onPositiveClick() {
                        hideError();
                    }

                    @Override
                    public void onNegativeClick() {
                        hideError();
                        // The retry uses the playable captured when the error was shown; items
                        // that are not feeds items just dismiss.
                        if (playable instanceof FeedsVideoInterestInfo) {
                            final FeedsVideoInterestInfo info = (FeedsVideoInterestInfo) playable;
                            playAsync(info, getPlayer() == null ? 0 : getPlayer().getCurrentPosition());
                        }
                    }
                });
    }

    /**
     * create error view
     *
     * @return ErrorView
     */
    private ErrorView getErrorView() {
        // Created hidden and clickable so it takes touches over the player once shown; added to
        // the container only once, filling it.
        if (null == mErrorView) {
            mErrorView = new ErrorView(getContext());
            mErrorView.setVisibility(View.GONE);
            mErrorView.setClickable(true);
            mCustomContainer.addView(mErrorView, ViewReplacer.createMatchLayoutParams());
        }
        return mErrorView;
    }

    @Override
    protected void onRenderFirstFrame(boolean successed) {
        super.onRenderFirstFrame(successed);
        // Sets a black background after the first render, whether it succeeded or not.
        setBackgroundResource(R.color.black);
    }

    @Override
    protected void detachPlayer(VideoPlayer2 player) {
        super.detachPlayer(player);
        // In transition mode the background, mute button and error stay as they are so the switch
        // looks seamless.
        if (mTransitionMode) {
            return;
        }
        setBackgroundResource(0);
        hideMuteButton();
        hideError();
    }

    @Override
    protected void onPlay() {
        super.onPlay();
        // Starting playback removes both overlays.
        hideCompleteView();
        hideError();
    }

    @Override
    protected void onPlayButtonClick(View view) {
        super.onPlayButtonClick(view);
        if (mPlayerViewListener instanceof PlayerAdvertListener) {
            ((PlayerAdvertListener) mPlayerViewListener).onPlayBtnClick();
        }
        // Has no effect here, because showControllerWhenPause is empty in this view.
        showControllerWhenPause();
    }

    @Override
    protected void continuePlay(View view) {
        super.continuePlay(view);
    }

    private void replayInternal() {
        // Nothing to replay without both a player and an item.
        if (null == mPlayer || null == mPlayable) {
            return;
        }

        final int state = mPlayer.getPlayerState();
        // Replays in place when the player already holds this item in state 1, 2, 3 or 5;
        // otherwise it starts it again through the play override.
        if (mPlayable.equals(mPlayer.getPlayable())
                && (1 == state
                || 2 == state
                || 3 == state
                || 5 == state)) {
            mPlayer.replay();
        } else {
            play(mPlayer, mPlayable);
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage, Object data) {
        super.onError(errorCode, errorMessage, data);
    }

    @Override
    public void onComplete() {
        super.onComplete();
        showCompleteView();
        // Resets the continue position so the next play starts from the beginning.
        if (mPlayable instanceof FeedsVideoInterestInfo) {
            ((FeedsVideoInterestInfo) mPlayable).setmContinuePosition(0);
        }
        hideMuteButton();
    }


    public void setFullScreen(boolean fullScreen) {
        mIsFullScreen = fullScreen;
        if (mBtnFullscreen != null) {
            mBtnFullscreen.setSelected(fullScreen);
        }
        // 设置声音/亮度控制
        setControlVolume(fullScreen);
        setControlLight(fullScreen);
    }

    public void setSourcePageInfo(SourcePageInfo pageInfo) {
        mPageInfo = pageInfo;
    }

    private void setCustomContainerBackground(boolean isPureBlack) {
        if (isPureBlack) {
            mCustomContainer.setBackgroundColor(Color.BLACK);
        } else {
            mCustomContainer.setBackgroundResource(R.drawable.player_bg_custom_container);
        }
        // Made clickable so touches do not reach the player through the dialog's background.
        mCustomContainer.setClickable(true);
    }

    private void removeCustomContainerBackground() {
        // Undoes setCustomContainerBackground so the player gets touches again.
        mCustomContainer.setClickable(false);
        mCustomContainer.setBackgroundResource(0);
    }

    private void hideCustomContainerContent() {
        hideCompleteView();
        hideError();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // The listener is told on every visibility change, not only when the value changes.
        mWindowVisible = visibility == VISIBLE;
        if (mPlayerViewListener instanceof PlayerAdvertListener) {
            ((PlayerAdvertListener) mPlayerViewListener).onVisibleChange(mWindowVisible);
        }
    }

    public boolean isWindowVisible() {
        return mWindowVisible;
    }

    public boolean isTransitionMode() {
        return mTransitionMode;
    }

    public boolean isShowError() {
        return mErrorView != null && mErrorView.isShown();
    }

    @Override
    public void showPlayButton(boolean isShow) {
        // Transition mode always hides the play button; each call also hides the completion view,
        // building it if needed.
        super.showPlayButton(isShow && !mTransitionMode);
        hideCompleteView();
    }

    @Override
    protected void onPlaying() {
        super.onPlaying();
        // Transition mode ends as soon as real playback reports playing.
        mTransitionMode = false;
    }

    public void setTransitionMode(boolean isTransition) {
        mTransitionMode = isTransition;
    }

    public void hideError() {
        // Does nothing until an error view exists; hiding also unregisters the favourite observer
        // added for the mobile-network dialog.
        if (null != mErrorView) {
            removeCustomContainerBackground();
            mErrorView.hide();
            LiveDataBus.get().with("collect").removeObserver(mCollectObserver);
        }
    }

    private String getScreenState() {
        // Maps the fullscreen flag to "landscape", otherwise "portrait".
        return mIsFullScreen
                ? "landscape"
                : "portrait";
    }

    public void resetPlayerViewState() {
        // Returns the view to its idle look: no background, no overlays, play button shown unless
        // in transition mode.
        setBackgroundResource(0);
        hideCompleteView();
        hideError();
        showPlayButton(true);
    }

    @Override
    protected void onActivityPause() {
        super.onActivityPause();
    }

    @Override
    protected void onActivityResume() {
        super.onActivityResume();
    }

    public void hideMuteStatusUI() {
        hideMuteButton();
    }

    @Override
    protected void onMuteClick(View view) {
        // The listener is told before the base class handles the click.
        if (mPlayerViewListener instanceof PlayerAdvertListener) {
            ((PlayerAdvertListener) mPlayerViewListener).onMuteBtnClick(mBusinessId);
        }
        super.onMuteClick(view);
    }

    @Override
    protected void play(VideoPlayer2 player, Playable playable) {
        // Feeds items bind this view to the player and play through PlaybackHelper under this
        // view's business id; other playables use the base behaviour.
        if (playable instanceof FeedsVideoInterestInfo) {
            if (this != player.getPlayerView()) {
                player.setPlayerView(this);
            }
            FeedsVideoInterestInfo playInfo = (FeedsVideoInterestInfo) playable;
            PlaybackHelper.play(mBusinessId, player, playInfo);
        } else {
            super.play(player, playable);
        }
    }

    private void onReplayClick() {
        // Replays first, then hides the completion view and informs the listener.
        replayInternal();
        hideCompleteView();
        if (mPlayerViewListener instanceof PlayerAdvertListener) {
            ((PlayerAdvertListener) mPlayerViewListener).onReplay();
        }
    }

    private void onDetailClick() {
        hideCompleteView();
        if (mPlayerViewListener instanceof PlayerAdvertListener) {
            ((PlayerAdvertListener) mPlayerViewListener).onDetail();
        }
    }

    private void onDownloadClick(DownStatus downStatus) {
        if (mPlayerViewListener instanceof PlayerAdvertListener) {
            ((PlayerAdvertListener) mPlayerViewListener).onDownLoadClick(downStatus);
        }
    }

    private TextView initRightCenterView(Context context) {
        // Runs the inflation only once; the label is inflated without a parent and put in the
        // control view in place of the speed control.
        if (mOpenAppTv == null) {
            View rightCenterView = LayoutInflater.from(context).inflate(R.layout.advert_player_right, null, false);
            final TextView rightCenterTv = rightCenterView.findViewById(R.id.advert_right_view);
            rightCenterTv.setOnClickListener(v -> {
                if (mPlayerViewListener instanceof PlayerAdvertListener) {
                    ((PlayerAdvertListener) mPlayerViewListener).onRightCenterViewClick();
                }
            });
            rightCenterTv.setClickable(true);
            ViewReplacer.replace(mControlView, rightCenterView, R.id.player_ui_control_speed);
            mOpenAppTv = rightCenterTv;
            return mOpenAppTv;
        }
        return mOpenAppTv;
    }

    private VideoAdvertCompleteView getCompleteView() {
        // Built hidden, clickable and filling the container, with the completion listener attached
        // before it is added.
        if (mCompleteView == null) {
            mCompleteView = new VideoAdvertCompleteView(getContext());
            mCompleteView.setVisibility(View.GONE);
            mCompleteView.setCompleteListener(mCompleteListener);
            mCompleteView.setClickable(true);
            mCustomContainer.addView(mCompleteView, ViewReplacer.createMatchLayoutParams());
        }
        return mCompleteView;
    }

    private void showCompleteView() {
        getCompleteView().show();
    }

    private void hideCompleteView() {
        getCompleteView().hide();
    }

    @Override
    public void hideMuteButton() {
        super.hideMuteButton();
        // Also hides the placeholder so it takes no layout space.
        mBtnMuteStub.setVisibility(GONE);
    }

    @Override
    public void showMuteButton() {
        // Skipped entirely when mShowMuteButton is off; when shown, the placeholder turns
        // INVISIBLE, which keeps its space.
        if (!mShowMuteButton) {
            return;
        }
        super.showMuteButton();
        mBtnMuteStub.setVisibility(INVISIBLE);
    }

    @Override
    public void hideController() {
        super.hideController();
    }

    @Override
    public void showController() {
        super.showController();
    }

    private void dispatchFullscreen(View v) {
        if (mPlayerViewListener instanceof PlayerAdvertListener) {
            ((PlayerAdvertListener) mPlayerViewListener).onFullscreenClick(collectPlayInfo());
        }
    }

    @Override
    public boolean callOnClick() {
        // A set click listener is called directly and the click counts as handled, so the base
        // implementation does not run.
        if (mClickListener != null) {
            mClickListener.onClick(this);
            return true;
        }
        return super.callOnClick();
    }

    @Override
    public boolean enableHorizontalMove() {
        // Horizontal drag gestures are disabled on this view.
        return false;
    }

    public void setRightCenterText(int resId) {
        mOpenAppTv.setText(resId);
    }

    public void hideRightCenterView() {
        mOpenAppTv.setVisibility(GONE);
    }

    public void initCompleteView(FeedsVideoInterestInfo info, boolean isAd) {
        // Fills the completion view with the item and advert flag, building the view if needed.
        getCompleteView().init(info, isAd);
    }

    private boolean checkCurrentPlayVideoInfoIsMute() {
        // Looks at the shared holder's current item and business id, not this view's, to decide
        // whether mute is on.
        if (PlayerHolder.get().getPlayable() != null
                && PlayerHolder.get().getPlayable() instanceof FeedsVideoInterestInfo) {
            String businessId = PlayerHolder.get().getBusinessId();

            return MuteManager.get().isMute(businessId);
        }
        return false;
    }

    /**
     * Every callback has an empty default, and the view checks instanceof before each call, so a
     * plain SimplePlayerListener still works and implementers override only what they need.
     */
    public interface PlayerAdvertListener extends SimplePlayerListener {
        default void onFullscreenClick(PlaybackState result) {
        }

        default void onReplay() {
        }

        default void onDetail() {
        }

        default void onDownLoadClick(DownStatus downStatus) {
        }

        default void onRightCenterViewClick() {
        }

        default void onPlayBtnClick() {
        }

        default void onShowError() {
        }

        /**
         * video player view visible change
         */
        default void onVisibleChange(boolean visible) {
        }

        default void onMuteBtnClick(String businessId) {
        }
    }
}
