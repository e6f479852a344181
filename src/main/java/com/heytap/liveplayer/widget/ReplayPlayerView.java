/*
 * Plays a recorded live replay on top of SimplePlayerView, with a seekable time bar, a close
 * button and anchor info: avatar, name, watch count and a subscribe button. Player callbacks drive
 * the play button, cover and loading UI. On pause the resume position is stored in the
 * LiveListInfo, and on completion it is cleared. Seeks and pauses are reported to PlayTracker.
 * showError picks a dialog by error code; each dialog lives in an ErrorView that is created lazily
 * in mCustomContainer and removed by hideError. The retry paths restart through playAsync, which
 * falls back to the stored continue position. Clicks on anchor info, subscribe and close go to a
 * ReplayClickListener.
 */
package com.heytap.liveplayer.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.heytap.browser.player.common.Playable;
import com.heytap.browser.player.common.VideoPlayer2;
import com.heytap.browser.player.ui.SimplePlayerView;
import com.heytap.browser.player.ui.c.ViewReplacer;
import com.heytap.browser.player.ui.widget.DialogView;
import com.heytap.browser.player.ui.widget.TimeBar;
import com.heytap.browser.tools.util.NetworkUtils2;
import com.heytap.browser.yoli.log.LogFacade;
import com.heytap.live.app_instance.config.LiveMmkvStorage;
import com.heytap.live.app_instance.toast.CustomToast;
import com.heytap.live.app_instance.util.DisplayUtils2;
import com.heytap.live.business.commoninterface.bean.LiveListInfo;
import com.heytap.livecommon.bean.SourcePageInfo;
import com.heytap.livecommon.playback.PlayerSettings2;
import com.heytap.livecommon.util.DateTimeUtil;
import com.heytap.liveplayer.R;
import com.heytap.liveplayer.utils.PlayerHelper;
import com.heytap.liveplayer.utils.PlayerStateUtils;
import com.heytap.liveplayer.feature.tracker.PauseReason;
import com.heytap.liveplayer.feature.tracker.PlayTracker;

import java.util.HashMap;
import java.util.Map;

public class ReplayPlayerView extends SimplePlayerView {
    private static String TAG = "ReplayPlayerView";
    private ImageView anchorAvatarView;
    private TextView anchorNameView;
    private TextView anchorReplayCountView;
    private ImageView anchorSubscribeView;
    private LinearLayout anchorAllInfoView;
    private ImageView closeView;
    private ReplayClickListener clickListener;
    private ErrorView mErrorView;
    /**
     * Holds the scrub start between onScrubStart and onScrubStop, and is reset to 0 after each
     * scrub.
     */
    private long mStartSeekPosition;
    private SourcePageInfo mPageInfo;

    //是否是过渡模式,这时候playerview会销毁并创建,但是视频并没有停止播放
    private boolean mTransitionMode = false;
    /**
     * 停止状态是否显示播放按钮
     */
    private boolean isStopShowPauseBtn = true;


    public ReplayPlayerView(Context context) {
        this(context, null);
    }

    public ReplayPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReplayPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Passes R.style.ReplayPlayerView as the base view's style, then builds the replay
        // overlay.
        super(context, attrs, defStyleAttr, R.style.ReplayPlayerView);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with this view as parent, so the layout attaches directly here; all three click
        // listeners go through dispatchClickListener, which tells the views apart by identity.
        View view = LayoutInflater.from(context).inflate(R.layout.live_replay_detail, this);

        closeView = view.findViewById(R.id.close);
        anchorAvatarView = view.findViewById(R.id.anchor_avatar);
        anchorNameView = view.findViewById(R.id.anchor_name);
        anchorReplayCountView = view.findViewById(R.id.anchor_replay_count);
        anchorSubscribeView = view.findViewById(R.id.anchor_subscribe);
        anchorAllInfoView = view.findViewById(R.id.ll_anchor_info);
        anchorAllInfoView.setOnClickListener(v -> dispatchClickListener(v));
        anchorSubscribeView.setOnClickListener(v -> dispatchClickListener(v));
        closeView.setOnClickListener(v -> dispatchClickListener(v));

        if (mBottomTimeBar != null) {
            //直播回看显示进度
            mBottomTimeBar.setEnabled(true);
        }
        setDefaultCover(R.drawable.live_layout_small_video_bg);
        showBottomTimeBar(true);
        setPlayButtonUI(context);
    }

    private void setPlayButtonUI(Context context) {
        ImageView view = findViewById(R.id.player_ui_play_or_pause);
        if (view != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            // Width and height are both set to DisplayUtils2.dp2px(context, 70f); the cast expects
            // the button to sit in a RelativeLayout.
            layoutParams.height = layoutParams.width = DisplayUtils2.dp2px(context, 70.0f);
            view.setLayoutParams(layoutParams);
        }
    }


    public ImageView getAnchorSubscribeView() {
        return anchorSubscribeView;
    }

    @Override
    protected void showCoverWhenDetachPlayer(VideoPlayer2 player) {
        // The frame copy is used only in transition mode, with the player playing and a
        // TextureView surface; every other case runs the base cover logic.
        if (mTransitionMode && PlayerStateUtils.isPlaying(player) && mSurfaceView instanceof TextureView) {
            TextureView textureView = (TextureView) mSurfaceView;
            Context context = textureView.getContext();
            int width = textureView.getWidth();
            int height = textureView.getHeight();
            // With a zero-sized view or no context this returns with neither a frame copy nor the
            // base cover.
            if (context == null || width <= 0 || height <= 0) {
                return;
            }
            //用当前帧替换textureview
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            // RGB_565 takes 2 bytes per pixel, so a 1080 by 608 view gives a 1,313,280-byte
            // bitmap, which getBitmap fills with the frame currently shown.
            Bitmap bitmap = Bitmap.createBitmap(displayMetrics, width, height, Bitmap.Config.RGB_565);
            textureView.getBitmap(bitmap);
            setFrameImage(bitmap);
            LogFacade.d(TAG, "showCoverWhenDetachPlayer***>>>");
        } else {
            super.showCoverWhenDetachPlayer(player);
        }
    }

    @Override
    public boolean enableDoubleClick() {
        // Double taps count only when the attached player holds this view's own playable.
        return getPlayer() != null && getPlayable() != null && getPlayable().equals(getPlayer().getPlayable());
    }

    @Override
    public void onDoubleTap() {
        super.onDoubleTap();

        if (getPlayer() == null) {
            return;
        }

        if (PlayerStateUtils.isPlaying(getPlayer())) {
            // Records PauseReason.CLICK before pausing, as onControlViewClickPause also does.
            PlayTracker.get().setPauseReason(PauseReason.CLICK);
            getPlayer().pause();
        } else {
            getPlayer().play();
        }
    }

    @Override
    public void onSingleTap() {
        // After the base single-tap handling, a tap also resumes a player that is not playing; it
        // never pauses.
        super.onSingleTap();
        if (getPlayer() == null) {
            return;
        }
        if (!PlayerStateUtils.isPlaying(getPlayer())) {
            getPlayer().play();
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
        LogFacade.d(TAG, "onPlay***>>>");
    }

    @Override
    protected void onPlaying() {
        super.onPlaying();
        hideError();
        // Once frames are playing the transition is over, so later detaches use the normal cover
        // again.
        mTransitionMode = false;
        showPlayButton(false);
        showBottomTimeBar(true);
        LogFacade.d(TAG, "onPlaying***>>>");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the pause position in the LiveListInfo; playAsync resumes from it when it is given
        // a position of 0 or less.
        if (mPlayable instanceof LiveListInfo) {
            if (getPlayer() != null) {
                ((LiveListInfo) mPlayable).setContinuePosition(getPlayer().getCurrentPosition());
            }
        }

        LogFacade.d(TAG, "onPause***>>>");
    }

    @Override
    protected void onStop() {
        // This does not call super; it sets cover, play button and loading itself. The play button
        // follows isStopShowPauseBtn, which handleDefaultError sets false for its own stop only.
        showCover(false);
        if (isStopShowPauseBtn) {
            showPlayButton(true);
        } else {
            showPlayButton(false);
            isStopShowPauseBtn = true;
        }
        showLoading(false);

        LogFacade.d(TAG, "onStop***>>>");
    }

    @Override
    protected void onActivityPause() {
        super.onActivityPause();

    }

    @Override
    protected void onActivityResume() {
        super.onActivityResume();

    }

    @Override
    protected void onComplete() {
        super.onComplete();
        // Reset to 0 so a later playAsync with no position starts from the beginning rather than
        // at the end.
        if (mPlayable instanceof LiveListInfo) {
            ((LiveListInfo) mPlayable).setContinuePosition(0L);
        }
        loadAndShowCover();
        showController();
        LogFacade.d(TAG, "onComplete***>>>");
    }

    @Override
    protected void detachPlayer(VideoPlayer2 player) {
        super.detachPlayer(player);
        // Clears the background, the mute button and any error dialog, so a reused view shows
        // nothing left over from the detached player.
        setBackgroundResource(0);
        hideMuteButton();
        hideError();
        LogFacade.d(TAG, "detachPlayer***>>>");
    }

    @Override
    public void onScrubStart(TimeBar timeBar, long position) {
        super.onScrubStart(timeBar, position);
        mStartSeekPosition = position;
    }

    @Override
    public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
        super.onScrubStop(timeBar, position, canceled);
        // A canceled scrub is not tracked, only reset.
        if (canceled) {
            mStartSeekPosition = 0;
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Example: a scrub from 30000 to 90000 sends event 6 with startPos "30000" and endPos
        // "90000".
        params.put("startPos", String.valueOf(mStartSeekPosition));
        params.put("endPos", String.valueOf(position));
        PlayTracker.get().track(6, params);
        mStartSeekPosition = 0;
    }

    @Override
    public void onControlViewClickPause() {
        super.onControlViewClickPause();
        PlayTracker.get().setPauseReason(PauseReason.CLICK);
        LogFacade.d(TAG, "onControlViewClickPause***>>>");
    }

    @Override
    protected void onPlayButtonClick(View view) {
        // The play button and startOrPause share handleTapEventInternal, which plays or pauses by
        // player state.
        handleTapEventInternal();
    }

    public void startOrPause() {
        handleTapEventInternal();
    }

    @Override
    public void showError(int code, String msg, Object errorObj) {
        super.showError(code, msg, errorObj);
        // Play button, loading and controller are hidden before a dialog is chosen; for the two
        // network codes errorObj is cast to Playable.
        showPlayButton(false);
        showLoading(false);
        hideController();
        setPlayButtonInvisible();
        // 900000001 goes to handleNoNet, 900000002 goes to handleMobileNet, and any other code
        // goes to handleDefaultError, which puts the code in its text.
        if (900000001 == code) {
            handleNoNet((Playable) errorObj);
        } else if (900000002 == code) {
            handleMobileNet((Playable) errorObj);
        } else {
            handleDefaultError(code, errorObj, getPlayable());
        }

        if (mPlayerViewListener instanceof PlayerEvents.Listener) {
            ((PlayerEvents.Listener) mPlayerViewListener).onShowError();
        }
        LogFacade.d(TAG, "showError***>>>");
    }

    private void handleNoNet(Playable playable) {
        // Without a LiveListInfo there is nothing to retry, so no dialog is shown.
        if (!(playable instanceof LiveListInfo)) {
            return;
        }

        LiveListInfo info = (LiveListInfo) playable;
        setCustomContainerBackground(false);
        Resources resources = getResources();
        // The only labelled button is the negative retry. It replays from the stored continue
        // position only if the network is available; otherwise it shows a toast and leaves the
        // dialog up.
        getErrorView().showNegativeConfirm(resources.getString(R.string.live_no_network_check),
                resources.getString(R.string.live_retry), new DialogView.DialogClickListener() {
                    @Override
                    public void onPositiveClick() {
                        hideError();
                    }

                    @Override
                    public void onNegativeClick() {
                        if (NetworkUtils2.isNetworkAvailable(getContext())) {
                            hideError();
                            playAsync(info, 0);
                        } else {
                            CustomToast.makeText(getContext(), R.string.live_no_network_check).show();
                        }
                    }
                });
    }

    private void handleMobileNet(Playable playable) {
        if (!(playable instanceof LiveListInfo)) {
            return;
        }
        LiveListInfo info = (LiveListInfo) playable;
        Resources resources = getResources();
        setCustomContainerBackground(false);
        // The cover image is shown behind the prompt, and the playable is kept as the ErrorView's
        // tag.
        setVideoCover(info.getCoverImg());
        getErrorView().setTag(playable);
        // The title is the replay video size as formatted by DateTimeUtil.videoSize.
        getErrorView().showPositiveConfirm(DateTimeUtil.videoSize(0, info.getReplayVideoSize()),
                resources.getString(R.string.live_continue_play), new DialogView.DialogClickListener() {
                    @Override
                    public void onPositiveClick() {
                        // The choice is written to both MMKV and PlayerSettings2 before playback
                        // resumes at the player's current position.
                        LiveMmkvStorage.Companion.getLiveMMKVLive().encode("is_mobleplay_choice", true);
                        PlayerSettings2.putMoblePlayChoice(true);
                        hideError();

                        if (playable instanceof LiveListInfo) {
                            LiveListInfo info = (LiveListInfo) playable;
                            playAsync(info, getPlayer() == null ? 0 : getPlayer().getCurrentPosition());
                        }
                    }

                    @Override
                    public void onNegativeClick() {
                        hideError();
                    }
                });
    }

    @SuppressLint("DefaultLocale")
    private void handleDefaultError(int code, Object errorObj, Playable playable) {
        LogFacade.d(TAG, String.format("handleDefaultError***>>>what=%s, extra=%s", String.valueOf(code), errorObj));
        Resources resources = getResources();
        setCustomContainerBackground(false);
        if (getPlayer() != null) {
            // 出错时停止播放，停止后不显示播放按钮
            setStopShowPauseBtn(false);
            getPlayer().stop();
        }
        // The message is the tip string followed directly by the code; for example, code -1004
        // appends "-1004". Retry sits in the negative slot and replays from the current position,
        // or from the continue position when there is no player or it reports 0.
        getErrorView().showNegativeConfirm(String.format("%s%d", resources.getString(R.string.live_error_player_tip_service), code),
                resources.getString(R.string.live_retry), new DialogView.DialogClickListener() {
                    @Override
                    public void onPositiveClick() {
                        hideError();
                    }

                    @Override
                    public void onNegativeClick() {
                        hideError();
                        if (playable instanceof LiveListInfo) {
                            LiveListInfo info = (LiveListInfo) playable;
                            playAsync(info, getPlayer() == null ? 0 : getPlayer().getCurrentPosition());
                        }
                    }
                });
    }

    private void setPlayButtonInvisible() {
        View playButtonView = findViewById(R.id.player_ui_play);
        if (playButtonView != null) {
            // Applied 100 ms later, so it runs after the synchronous UI calls made in showError.
            postDelayed(() -> playButtonView.setVisibility(View.GONE), 100);
        }
    }

    public void setSourcePageInfo(SourcePageInfo info) {
        mPageInfo = info;
    }

    private void setCustomContainerBackground(boolean visible) {
        if (visible) {
            // Both branches make the container clickable, so touches on the dialog area are
            // consumed there instead of reaching the player below.
            mCustomContainer.setBackgroundColor(0xff000000);
        } else {
            mCustomContainer.setBackgroundResource(R.drawable.live_player_bg_custom_container);
        }
        mCustomContainer.setClickable(true);
    }

    private void removeCustomContainerBackground() {
        // Undoes setCustomContainerBackground: no background and no longer clickable.
        mCustomContainer.setClickable(false);
        mCustomContainer.setBackgroundResource(0);
    }

    private void setCustomContainerBackgroundDefault() {
        if (mCustomContainer != null) {
            mCustomContainer.setBackground(null);
        }
    }

    private void playAsync(LiveListInfo info, long position) {
        // Posted, so playback starts on a later UI-thread pass rather than inside the dialog
        // callback. A position of 0 or less means info.getContinuePosition(); for example, 0 with
        // a stored 45000 plays from 45000.
        post(() -> PlayerHelper.play("replayVideo", info, position <= 0 ? info.getContinuePosition() : position, this));
    }

    public void hideError() {
        // Hiding also clears the dialog's listener; the view is then removed and nulled, so the
        // next error builds a fresh ErrorView.
        if (mErrorView != null) {
            mErrorView.hide();
            mCustomContainer.removeView(mErrorView);
            removeCustomContainerBackground();
            mErrorView = null;
        }
    }

    private ErrorView getErrorView() {
        // Created on first use, kept GONE until a show call, and stretched to match
        // mCustomContainer.
        if (mErrorView == null) {
            mErrorView = new ErrorView(getContext());
            mErrorView.setVisibility(View.GONE);
            mErrorView.setClickable(true);
            mCustomContainer.addView(mErrorView, ViewReplacer.createMatchLayoutParams());
        }
        return mErrorView;
    }

    private void dispatchClickListener(View view) {
        // Clicks are dropped until setOnViewClickListener has supplied a listener.
        if (clickListener == null) return;
        if (view == anchorAllInfoView) {
            clickListener.onAnchorInfoClick(view);
        }
        if (view == anchorSubscribeView) {
            clickListener.onAnchorSubscribeClick(view);
        }
        if (view == closeView) {
            clickListener.onCloseClick();
        }
    }

    @SuppressLint("SetTextI18n")
    public void setPlayable(LiveListInfo listInfo) {
        super.setPlayable(listInfo);
        // A null listInfo still reaches super but leaves the anchor views with their previous
        // content.
        if (listInfo != null) {
            ViewGroup.LayoutParams layoutParams = anchorAvatarView.getLayoutParams();
            Glide.with(getContext())
                    .load(listInfo.getAvatar())
                    .placeholder(R.drawable.live_default_avatar)

                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .override(layoutParams.width)
                    .into(anchorAvatarView);
            anchorNameView.setText(listInfo.getName());
            anchorReplayCountView.setText(listInfo.getReplayCount() + "人观看");
        }
    }

    public void setFollowStatus(boolean isFollow) {
        // The subscribe button is hidden when isFollow is true and shown otherwise.
        anchorSubscribeView.setVisibility(isFollow ? View.GONE : View.VISIBLE);
    }


    public void setStopShowPauseBtn(boolean stopShowPauseBtn) {
        isStopShowPauseBtn = stopShowPauseBtn;
    }

    public void setOnViewClickListener(ReplayClickListener listener) {
        clickListener = listener;
    }

    private boolean handleTapEventInternal() {
        Playable playable = getPlayable();

        if (playable == null) {
            return false;
        }

        if (getPlayer() == null) {
            return false;
        }

        switch (getPlayer().getPlayerState()) {
            // States 1 and 3 play and hide the play button, and state 2 pauses and shows it. Any
            // other state, or a missing playable or player, returns false with no change; callers
            // ignore the result.
            case 1:
            case 3:
                getPlayer().play();
                showPlayButton(false);
                return true;
            case 2:
                getPlayer().pause();
                showPlayButton(true);
                return true;
        }
        return false;
    }

    /**
     * 重置播放器视图状态
     */
    public void resetPlayerViewState() {
        // Restores the cover and shows the play button, whatever the player is doing.
        loadAndShowCover();
        showPlayButton(true);
    }

    /**
     * Implemented by the host to receive the overlay's anchor-info, subscribe and close clicks.
     */
    public interface ReplayClickListener {

        void onAnchorInfoClick(View view);

        void onAnchorSubscribeClick(View view);

        void onCloseClick();
    }
}
