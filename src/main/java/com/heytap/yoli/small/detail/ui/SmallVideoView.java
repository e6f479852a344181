/*
 * Turns a player view into a short-video detail screen. It inflates overlay controls (like,
 * comment, share, avatar, name) that forward taps to an OnViewClickListener, fills them in
 * setPlayable, and keeps the play button and time bar in step with player callbacks. showError
 * sends each error to one of three handlers; they build an ErrorView inside mCustomContainer
 * through getErrorView, and hideError removes it again. Retries post PlaybackHelper.play through
 * playAsync. Collecting flips the favorite flag at once and reverts it on failure, and broadcasts
 * on the "collect" LiveDataBus channel so an open mobile-network dialog updates its button text.
 */
package com.heytap.yoli.small.detail.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.heytap.browser.player.common.Playable;
import com.heytap.browser.player.common.VideoPlayer2;
import com.heytap.browser.player.ui.SimplePlayerView;
import com.heytap.browser.player.ui.c.ViewReplacer;
import com.heytap.browser.player.ui.widget.DialogView;
import com.heytap.browser.tools.util.NetworkUtils2;
import com.heytap.login.LoginManager;
import com.heytap.mid_kit.common.EventKeys;
import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.mid_kit.common.network.viewmodel.RelativeViewMode;
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser;
import com.heytap.mid_kit.common.utils.ToastCompat2;
import com.heytap.mid_kit.common.utils.ToastUtils;
import com.heytap.mid_kit.common.utils.VideoFormatUtils;
import com.heytap.mid_kit.common.view.PraiseView;
import com.heytap.mid_kit.common.view.ScaleSimpleDraweeView;
import com.heytap.player.helper.PlaybackHelper;
import com.heytap.player.helper.PlayerStates;
import com.heytap.player.widget.ErrorView;
import com.heytap.player.widget.HeytapPlayerView;
import com.heytap.yoli.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;

public class SmallVideoView extends SimplePlayerView {
    /**
     * Log tag used by the callbacks and the error handlers below.
     */
    private static String TAG = "SmallVideoView";

    protected View defineVideoView;
    private PraiseView favoriteView;
    private TextView favoriteNumView;
    private ScaleSimpleDraweeView commentView;
    private TextView commentNumView;
    private ScaleSimpleDraweeView shareView;
    private ImageView playView;
    private TextView titleView;
    private TextView sourceView;
    private ScaleSimpleDraweeView avatarView;
    private TextView nameView;

    /**
     * Set through setTransitionMode and read on detach to decide whether to keep the last frame as
     * the cover; onPlaying clears it, so it lasts only until playback next starts.
     */
    private boolean mTransitionMode = false;
    private SourcePageInfo mPageInfo;
    private OnViewClickListener clickListener;
    /**
     * One-shot flag: handleDefaultError clears it just before stopping the player so the next
     * onStop hides the play button, and onStop then sets it back to true.
     */
    private boolean isStopShowPauseBtn = true;

    /**
     * Built on demand by getErrorView and set to null by hideError, so null means no error overlay
     * is attached to mCustomContainer.
     */
    private ErrorView mErrorView;

    public SmallVideoView(Context context) {
        this(context, null);
    }

    public SmallVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmallVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Every shorter constructor ends here with R.style.SmallPlayerView as the default style
        // resource.
        this(context, attrs, defStyleAttr, R.style.SmallPlayerView);
    }

    public SmallVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Runs after the super constructor, so base fields such as mBottomTimeBar already exist
        // when initView reads them.
        initView(context);
    }

    private void initView(Context context) {
        // Subclasses may override onInitView to inflate their own overlay; the time bar and
        // default cover setup below run either way.
        onInitView(context);
        if (mBottomTimeBar != null) {
            // The bottom time bar is shown but disabled, so it displays progress without taking
            // input.
            mBottomTimeBar.setEnabled(false);
        }
        setDefaultCover(R.drawable.layout_small_video_bg);
        showBottomTimeBar(true);
    }

    protected void onInitView(Context context) {
        // Inflating with this view as parent attaches the layout and returns the parent, so the
        // lookups below search the whole hierarchy.
        defineVideoView = LayoutInflater.from(context).inflate(R.layout.layout_small_video_detail_define, this);
        favoriteView = defineVideoView.findViewById(R.id.favorite);
        favoriteNumView = defineVideoView.findViewById(R.id.favorite_num);
        commentView = defineVideoView.findViewById(R.id.comment);
        commentNumView = defineVideoView.findViewById(R.id.comment_num);
        shareView = defineVideoView.findViewById(R.id.share);
        playView = defineVideoView.findViewById(R.id.play_button);
        titleView = defineVideoView.findViewById(R.id.title);
        sourceView = defineVideoView.findViewById(R.id.source);
        avatarView = defineVideoView.findViewById(R.id.avatar);
        nameView = defineVideoView.findViewById(R.id.name);
        // All five listeners go through dispatchClickListener, which picks the callback by
        // comparing the clicked view against these fields.
        favoriteView.setOnClickListener((View view) -> dispatchClickListener(view));
        commentView.setOnClickListener((View view) -> dispatchClickListener(view));
        shareView.setOnClickListener((View view) -> dispatchClickListener(view));
        avatarView.setOnClickListener((View view) -> dispatchClickListener(view));
        nameView.setOnClickListener((View view) -> dispatchClickListener(view));
    }

    @Override
    protected void showCoverWhenDetachPlayer(VideoPlayer2 player) {
        // The frame snapshot is taken only in transition mode, while the player is playing, and
        // when the surface is a TextureView, because only a TextureView can copy its frame into a
        // Bitmap.
        if (mTransitionMode && PlayerStates.isPlaying(player)
                && mSurfaceView instanceof TextureView) {
            TextureView textureView = (TextureView) mSurfaceView;
            Context context = textureView.getContext();
            final int width = textureView.getWidth();
            final int height = textureView.getHeight();
            // A surface that has not been laid out yet (width or height of 0) skips the snapshot,
            // and the base cover logic does not run in that case either.
            if (context != null && width > 0 && height > 0) {
                // RGB_565 uses 2 bytes per pixel, so a 1080 x 1920 surface needs about 4.1 MB
                // (1080 * 1920 * 2 = 4,147,200 bytes).
                Bitmap bitmap = Bitmap.createBitmap(context.getResources().getDisplayMetrics(),
                        width, height, Bitmap.Config.RGB_565);
                // Copies the current video frame into the bitmap, which then becomes the frame
                // image so the picture stays on screen after the player leaves.
                textureView.getBitmap(bitmap);
                setFrameImage(bitmap);
                showCover(false);
            }
        } else {
            super.showCoverWhenDetachPlayer(player);
        }
    }

    public void setTransitionMode(boolean transitionMode) {
        mTransitionMode = transitionMode;
    }

    public boolean isTransitionMode() {
        return mTransitionMode;
    }

    @Override
    protected void onPlay() {
        super.onPlay();
        showPlayButton(false);
        showBottomTimeBar(true);
    }

    @Override
    protected void onPlaying() {
        super.onPlaying();
        // Clearing the flag here means a later detach falls back to the base cover behaviour
        // unless setTransitionMode(true) is called again.
        mTransitionMode = false;
        showPlayButton(false);
        showBottomTimeBar(true);
        Log.d(TAG, "onPlaying***>>>");
    }

    @Override
    protected void onPause() {
        super.onPause();
        showPlayButton(true);
        Log.d(TAG, "onPause***>>>");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Normally a stop leaves the play button visible; after an error-driven stop the button is
        // hidden once and the flag is reset for later stops.
        if (isStopShowPauseBtn) {
            showPlayButton(true);
        } else {
            showPlayButton(false);
            isStopShowPauseBtn = true;
        }
        showLoading(false);
        Log.d(TAG, "onStop***>>>");
    }

    @Override
    protected void onActivityPause() {
        // Pauses only in state 2, the value handleTapEventInternal treats as playing; super is not
        // called, so the base activity-pause handling does not run.
        if (getPlayer() != null && getPlayer().getPlayerState() == 2) {
            getPlayer().pause();
        }
    }

    @Override
    protected void onActivityResume() {
        super.onActivityResume();
        // Any old error overlay is dropped first, so only a fresh check decides whether the
        // no-network dialog comes back on resume.
        hideError();
        if (!NetworkUtils2.isNetworkAvailable(getContext())) {
            showError(900000001, null, getPlayable());
        }
    }

    @Override
    protected void attachPlayer(VideoPlayer2 player) {
        super.attachPlayer(player);
    }

    @Override
    protected void detachPlayer(VideoPlayer2 player) {
        super.detachPlayer(player);
        // After detaching, the play button is hidden so a view without a player shows no play
        // control.
        showPlayButton(false);
    }

    @Override
    protected boolean transparentSurfaceWhenDetach() {
        return !mTransitionMode;
    }

    @Override
    protected void onPlayButtonClick(View playButton) {
        // The base play button and the public startOrPause share one toggle, so both follow the
        // same state rules.
        handleTapEventInternal();
    }

    public void startOrPause() {
        handleTapEventInternal();
    }

    @Override
    public void showError(int errorCode, String errorMidKit, Object data) {
        // The base error handling runs first, then the play, loading and controller views are
        // hidden so only the error dialog shows.
        super.showError(errorCode, errorMidKit, data);
        showPlayButton(false);
        showLoading(false);
        hideController();
        // These two look up the play and loading views by id and hide them after 100 ms, on top of
        // the immediate showPlayButton and showLoading calls.
        setPlayButtonInvisible();
        setLoadingViewInvisible();
        // 900000001: no network, 900000002: mobile network
        if (900000001 == errorCode) {
            // The two network cases use data as the playable, while every other code uses
            // getPlayable(); both handlers return early unless the playable is a
            // FeedsVideoInterestInfo.
            handleNoNet((Playable) data);
        } else if (900000002 == errorCode) {
            handleMobileNet((Playable) data);
        } else {
            handleDefaultError(errorCode, data, getPlayable());
        }
        // The listener is told about the error only after the matching dialog has been set up.
        if (mPlayerViewListener instanceof HeytapPlayerView.PlayerViewListener) {
            ((HeytapPlayerView.PlayerViewListener) mPlayerViewListener).onShowError();
        }
    }

    private void handleNoNet(Playable playable) {
        if (!(playable instanceof FeedsVideoInterestInfo)) {
            return;
        }
        FeedsVideoInterestInfo info = (FeedsVideoInterestInfo) playable;
        // No-network dialog: the positive button only dismisses it; the negative button retries
        // when the network is back and shows a toast otherwise.
        setCustomContainerBackground(false);
        final Resources rs = getResources();
        getErrorView().showNegativeConfirm(rs.getString(R.string.no_network_click_setup),
                rs.getString(R.string.click_try),
                new DialogView.DialogClickListener() {
                    @Override
                    public void onPositiveClick() {
                        hideError();
                    }

                    @Override
                    public void onNegativeClick() {
                        if (NetworkUtils2.isNetworkAvailable(getContext())) {
                            hideError();
                            // A start position of 0 makes playAsync resume from the video's stored
                            // continue position.
                            playAsync(info, 0);
                        } else {
                            ToastCompat2.makeText(getContext(), R.string.no_network_click_setup).show();
                        }
                    }
                });
    }

    private void handleMobileNet(Playable playable) {
        if (!(playable instanceof FeedsVideoInterestInfo)) {
            return;
        }
        FeedsVideoInterestInfo info = (FeedsVideoInterestInfo) playable;
        final Resources rs = getResources();
        setCustomContainerBackground(false);
        // The video thumbnail is set as the cover so the mobile-data dialog appears over it.
        setVideoCover(info.getVideoImageUrl());
        ErrorView view = getErrorView();
        // Stores the playable on the view so mCollectObserver can match broadcast events by
        // article id.
        view.setTag(playable);
        // The first argument is the formatted video size; the negative button text follows the
        // current favorite state.
        view.showDialog(VideoFormatUtils.videoSize(0, info.getVideoSizeByte()),
                rs.getString(R.string.continue_play),
                rs.getString(info.isFavorite() ? R.string.video_collected : R.string.network_tip_collect),
                new DialogView.DialogClickListener() {
                    @Override
                    public void onPositiveClick() {
                        // Saves the mobile-data play choice, then resumes from the player's
                        // current position, or from the continue position when there is no player.
                        AppPrefs.putMoblePlayChoice(true);
                        hideError();
                        if (playable instanceof FeedsVideoInterestInfo) {
                            FeedsVideoInterestInfo info = (FeedsVideoInterestInfo) playable;
                            playAsync(info, getPlayer() == null ? 0 : getPlayer().getCurrentPosition());
                        }
                        // Posts a plain signal on the "open_small_video_fragment_guide" channel
                        // after playback is requested.
                        LiveDataBus.get().with("open_small_video_fragment_guide").postValue(new Object());

                    }

                    @Override
                    public void onNegativeClick() {
                        collect((FeedsVideoInterestInfo) playable);
                    }
                });
        // Registered against the lifecycle owner so the dialog follows collect events; hideError
        // removes this observer.
        LiveDataBus.get().with("collect").observe(getLifecycleOwner(), mCollectObserver);
    }

    private void collect(FeedsVideoInterestInfo info) {
        // A FragmentActivity is needed both to get the RelativeViewMode and as the lifecycle owner
        // for the result.
        if (!(getContext() instanceof FragmentActivity)) {
            return;
        }
        // When the user is not logged in, login starts and the favorite state is left unchanged.
        if (!LoginManager.getInstance().isLocalLogin()) {
            LoginManager.getInstance().loginLocalAndServer();
            return;
        }
        // Optimistic toggle: if status is false, info becomes favorite and the button reads
        // video_collected at once; a false result restores false, and a true result updates the DB
        // with true, shows collect_suc and posts SelectableDoc(true, articleId).
        final boolean status = info.isFavorite();
        info.setFavorite(!status);
        ErrorView view = getErrorView();
        // The button text is changed only when the dialog is on screen.
        if (view.isShown()) {
            view.setNegativeText(getResources().getString(status ? R.string.network_tip_collect : R.string.video_collected));
        }
        FragmentActivity activity = (FragmentActivity) getContext();
        RelativeViewMode viewMode = ViewModelProviders.of(activity).get(RelativeViewMode.class);
        // An empty page id is sent when no SourcePageInfo was set.
        viewMode.collect(info, mPageInfo == null ? "" : mPageInfo.getPageID()).observe(activity,
                result -> {
                    if (!result) {
                        info.setFavorite(status);
                        return;
                    }
                    viewMode.updateCollectDB(!status, info.getArticleId());
                    ToastUtils.showToast(activity, status ? R.string.collected_cancle : R.string.collect_suc, false);
                    LiveDataBus.get().with("collect").postValue(new EventKeys.SelectableDoc(!status, info.getArticleId()));
                });
    }

    /**
     * Updates the negative button text when a collect event names the same article as the shown
     * dialog's tagged video; events for other articles, or no visible dialog, are ignored.
     */
    private Observer<Object> mCollectObserver = (Object object) -> {
        if (mErrorView != null && mErrorView.isShown()) {
            if (!(mErrorView.getTag() instanceof FeedsVideoInterestInfo)) {
                return;
            }
            FeedsVideoInterestInfo info = (FeedsVideoInterestInfo) mErrorView.getTag();
            EventKeys.SelectableDoc selectableDoc = (EventKeys.SelectableDoc) object;
            if (!TextUtils.equals(selectableDoc.docId, info.getArticleId())) {
                return;
            }
            Resources resources = getResources();
            mErrorView.setNegativeText(
                    resources.getString(selectableDoc.isSelect ? R.string.video_collected
                            : R.string.network_tip_collect));
        }
    };

    @SuppressLint("DefaultLocale")
    private void handleDefaultError(int what, Object extra, Playable playable) {
        // Logs the code and extra before the dialog is built.
        Log.d(TAG, String.format("handleDefaultError***>>>what=%s, extra=%s", String.valueOf(what), extra));
        final Resources rs = getResources();
        setCustomContainerBackground(false);
        // The message is the service tip string followed by the numeric code, for example the tip
        // string plus "-1004" for code -1004.
        final String message = String.format("%s%d", rs.getString(R.string.error_player_tip_service),
                what);
        if (getPlayer() != null) {
            // The flag is cleared before stop() so the onStop this causes hides the play button
            // instead of showing it.
            setStopShowPauseBtn(false);
            getPlayer().stop();
        }
        getErrorView().showNegativeConfirm(message, rs.getString(R.string.click_try),
                new DialogView.DialogClickListener() {
                    @Override
                    public void onPositiveClick() {
                        hideError();
                    }

                    @Override
                    public void onNegativeClick() {
                        // A retry resumes from the current player position, or from the continue
                        // position when no player is attached.
                        hideError();
                        if (playable instanceof FeedsVideoInterestInfo) {
                            FeedsVideoInterestInfo info = (FeedsVideoInterestInfo) playable;
                            playAsync(info, getPlayer() == null ? 0 : getPlayer().getCurrentPosition());
                        }
                    }
                });
    }

    /**
     * True gives a black background and false the container drawable; making the container
     * clickable lets it take touches while the error overlay is up.
     */
    private void setCustomContainerBackground(boolean isPlaying) {
        if (isPlaying) {
            mCustomContainer.setBackgroundColor(Color.BLACK);
        } else {
            mCustomContainer.setBackgroundResource(R.drawable.player_bg_custom_container);
        }
        mCustomContainer.setClickable(true);
    }

    /**
     * Reverses setCustomContainerBackground: touches pass through again and the background
     * resource is cleared.
     */
    private void removeCustomContainerBackground() {
        mCustomContainer.setClickable(false);
        mCustomContainer.setBackgroundResource(0);
    }

    /**
     * Clears the background only and leaves clickability as it is; it checks for a null container.
     */
    private void setCustomContainerBackgroundDefault() {
        if (mCustomContainer != null) {
            mCustomContainer.setBackground(null);
        }
    }

    /**
     * Posting defers playback to the view's message queue, after the current click handling and
     * hideError finish. A start of 15000 plays from 15000 ms; 0 or less uses
     * getmContinuePosition().
     */
    private void playAsync(FeedsVideoInterestInfo video, long startPosMS) {
        post(() -> {
            PlaybackHelper.play("smallVideo", video, startPosMS > 0 ? startPosMS : video.getmContinuePosition(),
                    SmallVideoView.this);
        });
    }

    /**
     * Teardown order: hide, detach from the container, reset its background, stop observing
     * collect events, then null the field so getErrorView builds a fresh overlay next time.
     */
    public void hideError() {
        if (mErrorView != null) {
            mErrorView.hide();
            mCustomContainer.removeView(mErrorView);
            removeCustomContainerBackground();
            LiveDataBus.get().with("collect").removeObserver(mCollectObserver);
            mErrorView = null;
        }
    }

    /**
     * A new overlay starts GONE and clickable, filling the container; the caller's show method
     * makes it visible.
     */
    private ErrorView getErrorView() {
        if (mErrorView == null) {
            mErrorView = new ErrorView(getContext());
            mErrorView.setVisibility(GONE);
            mErrorView.setClickable(true);
            mCustomContainer.addView(mErrorView, ViewReplacer.createMatchLayoutParams());
        }
        return mErrorView;
    }

    /**
     * With no listener set, clicks do nothing; share maps to onMoreClick, and avatar and name both
     * map to onPublishClick.
     */
    private void dispatchClickListener(View view) {
        if (clickListener == null) {
            return;
        }
        if (view == favoriteView) {
            clickListener.onFavoriteClick(view);
        } else if (view == commentView) {
            clickListener.onCommentClick(view);
        } else if (view == shareView) {
            clickListener.onMoreClick(view);
        } else if (view == avatarView || view == nameView) {
            clickListener.onPublishClick(view);
        }
    }

    public void setPlayable(FeedsVideoInterestInfo playable) {
        super.setPlayable(playable);
        if (playable == null) {
            return;
        }
        // A liked video with a count of 0 shows 1 so the number matches the liked icon; with a
        // count of 5 it shows 5 whether liked or not.
        favoriteNumView.setText(VideoFormatUtils.likeCnt(playable.isLike() && playable.getLikeCnt() == 0 ? playable.getLikeCnt() + 1 : playable.getLikeCnt()));
        favoriteView.setLiked(playable.isLike());
        favoriteView.setSelected(playable.isLike());
        commentNumView.setText(VideoFormatUtils.commentCnt(playable.getCommentCnt()));
        titleView.setText(playable.getTitle());
        sourceView.setText(playable.getSourceName());
        // With no publisher info, the name and avatar are set to empty values so data from the
        // previous video does not stay.
        PublisherInfo publisherInfo = FeedsVideoInterestParser.getPublisherInfoObj(playable);
        if (publisherInfo != null) {
            nameView.setText(publisherInfo.getName());
            avatarView.setImageURI(publisherInfo.getAvatarUrl());
        } else {
            nameView.setText("");
            avatarView.setImageURI("");
        }
    }

    public void setSourcePageInfo(SourcePageInfo page) {
        mPageInfo = page;
    }

    /**
     * info must be non-null because it is logged and read; getErrorView builds a hidden overlay if
     * none exists, and the current playable's favorite flag is synced too.
     */
    public void updateCollectStatusUI(FeedsVideoInterestInfo info) {
        Log.d(TAG, String.format("updateCollectStatusUI***>>>info=%s, status=%s",
                String.valueOf(info), String.valueOf(info.isFavorite())));

        getErrorView().setNegativeText(
                getResources().getString(info.isFavorite() ? R.string.video_collected
                        : R.string.network_tip_collect));
        getErrorView().invalidate();
        if (mPlayable instanceof FeedsVideoInterestInfo) {
            ((FeedsVideoInterestInfo) mPlayable).setFavorite(info.isFavorite());
        }
    }

    /**
     * Finds the view with id player_ui_play and hides it after 100 ms if it exists.
     */
    private void setPlayButtonInvisible(){
        View loadingView = findViewById(R.id.player_ui_play);
        if (loadingView != null) {
            postDelayed(() -> loadingView.setVisibility(GONE), 100);
        }
    }

    private void setLoadingViewInvisible(){
        View loadingView = findViewById(R.id.player_ui_loading);
        if (loadingView != null) {
            postDelayed(() -> loadingView.setVisibility(GONE), 100);
        }
    }

    /**
     * Only handleDefaultError sets this to false; onStop resets it to true after one use.
     */
    public void setStopShowPauseBtn(boolean stopShowPauseBtn) {
        isStopShowPauseBtn = stopShowPauseBtn;
    }

    /**
     * One callback for each overlay control, called from dispatchClickListener.
     */
    public interface OnViewClickListener {
        void onFavoriteClick(View view);

        void onCommentClick(View view);

        void onMoreClick(View view);

        void onPublishClick(View view);
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        clickListener = listener;
    }

    public OnViewClickListener getOnViewClickListener() {
        return clickListener;
    }

    /**
     * Returns true only when it played or paused; it returns false with no playable, no player, or
     * any state not handled below.
     */
    private boolean handleTapEventInternal() {
        if (getPlayable() == null) {
            return false;
        }
        if (getPlayer() == null) {
            return false;
        }
        // player states: 1 and 3 resume playback, 2 is playing
        switch (getPlayer().getPlayerState()) {
            case 1:
            case 3:
                getPlayer().play();
                showPlayButton(false);
                return true;
            case 2:
                getPlayer().pause();
                showPlayButton(true);
                return true;
            default:
                return false;
        }
    }
}
