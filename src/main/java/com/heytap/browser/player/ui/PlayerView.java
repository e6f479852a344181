/*
 * Hosts a video player's rendering surface inside an aspect-ratio frame, with a cover image and a
 * captured-frame image layered around it. Construction reads XML attributes, inflates the layout
 * and picks a SurfaceView, TextureView or HeytapTextureRenderView by surface type. setPlayer
 * detaches the old player and attaches the new one, binding the surface, registering a
 * PlayerListener and observing the player's LiveData state once a LifecycleOwner is found. State,
 * first-frame and error events then drive cover visibility, surface alpha and the captured pause
 * frame. Video size changes reset the aspect ratio and apply any TextureView rotation.
 */
package com.heytap.browser.player.ui;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.exoplayer2.util.Util;
import com.heytap.browser.player.common.Playable;
import com.heytap.browser.player.common.PlayerListener;
import com.heytap.browser.player.common.VideoPlayer2;
import com.heytap.browser.player.common.PlayerView2;
import com.heytap.browser.player.common.PlayerStateData;
import com.heytap.browser.player.common.media.ErrorInfo;
import com.heytap.browser.player.kit.util.KitLog;
import com.heytap.browser.player.kit.util.PlayerUtils;
import com.heytap.browser.player.ui.b.ImageLoaderHolder;
import com.heytap.browser.player.ui.widget.AspectRatioFrameLayout;

/**
 * Surface type comes from the surface_type attribute: 1 or any unlisted non-zero value uses a
 * SurfaceView, 2 a TextureView, 3 a HeytapTextureRenderView, and 0 creates no surface.
 * Texture-based surfaces start fully transparent and are made opaque when the first frame renders.
 */
@TargetApi(16)
public class PlayerView extends FrameLayout implements View.OnLayoutChangeListener, LifecycleObserver, PlayerView2 {
    /**
     * Optional callbacks for the host. They fire after this view has done its own handling of the
     * matching event.
     */
    public interface PlayerViewListener {
        default void onRenderFirstFrame() {
        }

        default void onStartPlay() {
        }

        default void onPlaying() {
        }
    }

    /**
     * Fallback drawable used as the default cover until setDefaultCover or the default_cover
     * attribute replaces it.
     */
    private static final int DEF_COVER = R.drawable.player_ui_bg_video;

    private final String TAG = PlayerView.class.getSimpleName();

    private int mCoverRes;
    /**
     * Set once any cover image has been applied; showCoverWhenDetachPlayer re-shows the cover only
     * when this is true.
     */
    protected boolean mHasCover;

    protected String mCoverUrl;

    private int mDefaultCover = PlayerView.DEF_COVER;

    /**
     * Passed to the player with the repeat mode. If it is still empty when playback reaches the
     * playing state, it is taken from the player.
     */
    protected String mBusinessId = "";
    /**
     * -1 means no repeat mode was chosen, so the player's own mode is left alone.
     */
    private int mRepeatMode = -1;

    /**
     * The LiveData observers are kept in fields so the same instances can be removed from the old
     * player's state data.
     */
    private final Observer<Boolean> mRenderStateObserver = (start) -> onRenderFirstFrameInternal(start);

    private final Observer<Integer> mPlayerStateObserver = this::onPlayerStateChange;

    private final Observer<ErrorInfo> mErrorObserver = (errorInfo) -> onError(errorInfo);
    private int mSurfaceType = 0;

    protected PlayerViewListener mPlayerViewListener;

    /**
     * Only play, pause and video-size events do anything here. Pausing snapshots the current frame
     * so it can be shown later if the window is hidden, and playing drops that snapshot.
     */
    private final PlayerListener mListener = new PlayerListener() {
        @Override
        public void onPrepare(Playable playable, String from) {

        }

        @Override
        public void onPrepared() {
        }

        @Override
        public void onRenderStart() {
        }

        @Override
        public void onPlay() {
            mPauseFrame = null;
        }

        @Override
        public void onPause() {
            mPauseFrame = getCurrentFrame();
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onPositionUpdate(long position) {
        }

        @Override
        public void onError(int code, String msg, Object extra) {
        }

        @Override
        public void onBufferingUpdate(long percent) {
        }

        @Override
        public void onBufferingStart() {
        }

        @Override
        public void onBufferingStop() {
        }

        @Override
        public void onVideoSizeChange(int width, int height, int degress, float ratio) {
            PlayerView.this.onVideoSizeChange(width, height, degress, ratio);
        }
    };


    protected Playable mPlayable;
    protected VideoPlayer2 mPlayer;
    protected final View mSurfaceView;
    private final AspectRatioFrameLayout mContentLayout;
    protected LifecycleOwner mLifecycleOwner;
    private ImageView mContentCover;
    private ImageView mFrameImage;
    /**
     * Rotation in degrees from the last video size change. It is non-zero only while the
     * layout-change listener is registered on the surface.
     */
    private int textureViewRotation;
    /**
     * 暂停时Cover是否是打开状态
     */
    private boolean mShowCoverWhenPause;

    /**
     * Frame captured at pause. It stays null when the surface is not a TextureView or has no size,
     * and is cleared on play or once shown.
     */
    private Bitmap mPauseFrame;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, R.style.PlayerView);
    }

    /**
     * In the layout editor only a logo is added and all view fields stay null, so the runtime
     * methods must not be called there.
     */
    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        if (isInEditMode()) {
            mContentLayout = null;
            mSurfaceView = null;
            mContentCover = null;
            ImageView logo = new ImageView(context);
            if (Util.SDK_INT >= 23) {
                configureEditModeLogoV23(getResources(), logo);
            } else {
                configureEditModeLogo(getResources(), logo);
            }
            addView(logo);
            return;
        }

        int playerLayoutId = R.layout.player_ui_player_view;
        int defaultCover = DEF_COVER;
        int surfaceType = 1;
        int resizeMode = 0;
        int repeatMode = -1;
        String businessId = null;
        String coverSrc = "";
        int coverId = 0;
        Resources.Theme theme = context.getTheme();
        // Styled attributes are read with the given default style resource, which the shorter
        // constructors set to R.style.PlayerView.
        TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.PlayerView, defStyleAttr, defStyleRes);
        try {
            resizeMode = a.getInt(R.styleable.PlayerView_resize_mode, resizeMode);
            surfaceType = a.getInt(R.styleable.PlayerView_surface_type, 1);
            repeatMode = a.getInt(R.styleable.PlayerView_repeat_mode, -1);
            defaultCover = a.getResourceId(R.styleable.PlayerView_default_cover, defaultCover);
            playerLayoutId = a.getResourceId(R.styleable.PlayerView_player_layout_id, playerLayoutId);
            businessId = a.getString(R.styleable.PlayerView_business_id);
            int coverSrcId = R.styleable.PlayerView_cover_src;
            // When cover_src resolves to both a drawable and a URL, only one path is taken. A URL
            // wins later because setVideoCover(String) is tried before setVideoCover(int).
            if (a.hasValue(coverSrcId)) {
                int coverSrcType = a.getType(coverSrcId);
                int coverSrcRes = a.getResourceId(coverSrcId, 0);
                // A reference to a non-string resource is taken as a drawable id. Otherwise a
                // string (TypedValue type 3) cover_src is taken as a URL.
                if (coverSrcRes != 0 && !"string".equals(context.getResources().getResourceTypeName(coverSrcRes))) {
                    coverId = coverSrcRes;
                } else if (coverSrcType == 3) {
                    coverSrc = a.getString(coverSrcId);
                }
            }
        } finally {
            a.recycle();
        }
        LayoutInflater.from(context).inflate(playerLayoutId, this);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);

        // content frame
        mContentLayout = (AspectRatioFrameLayout) LayoutInflater.from(context).inflate(R.layout.player_ui_player_surface, this, false);
        mContentCover = (ImageView) findViewById(R.id.player_ui_video_cover);
        mFrameImage = (ImageView) mContentLayout.findViewById(R.id.player_ui_frame_image);
        mSurfaceType = surfaceType;
        // With surface type 0 no surface is created, and the attach and detach paths skip surface
        // binding.
        if (mContentLayout != null && surfaceType != 0) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            View surfaceView;
            if (surfaceType == 3) {
                surfaceView = new HeytapTextureRenderView(context);
                // Texture surfaces start invisible so the cover shows through until the first
                // frame; transparentSurface(false) later makes them opaque.
                surfaceView.setAlpha(0);
            } else if (surfaceType == 2) {
                surfaceView = new TextureView(context);
                surfaceView.setAlpha(0);
            } else {
                surfaceView = new SurfaceView(context);
            }
            surfaceView.setLayoutParams(params);
            mContentLayout.addView(surfaceView, mContentLayout.getChildCount());
            mSurfaceView = surfaceView;
        } else {
            mSurfaceView = null;
        }

        setResizeModeRaw(mContentLayout, resizeMode);
        int index = indexOfChild(mContentCover);
        // Z-order depends on surface type. A SurfaceView frame is inserted at the cover's index,
        // so the cover draws above it and is faded out on first render. Other types are inserted
        // after the cover, so they draw above it and are revealed by changing surface alpha.
        addView(mContentLayout, 1 == surfaceType ? index : index + 1);

        // Order matters: the business id and repeat mode are stored before any player exists, so a
        // later attachPlayer can push them through configPlayer.
        setBusinessId(businessId);
        setRepeatMode(repeatMode);
        setDefaultCover(defaultCover);
        if (!TextUtils.isEmpty(coverSrc)) {
            setVideoCover(coverSrc);
        } else if (coverId > 0) {
            setVideoCover(coverId);
        }
    }

    public void setBusinessId(String businessId) {
        this.mBusinessId = businessId;
    }

    /**
     * A value of -1 or the current value is ignored. Otherwise the new mode is pushed right away
     * if a player is already attached.
     */
    public void setRepeatMode(int repeatMode) {
        if (mRepeatMode != repeatMode && -1 != repeatMode) {
            mRepeatMode = repeatMode;
            if (mPlayer != null) {
                configPlayer(mPlayer);
            }
        }
    }

    public void setDefaultCover(int res) {
        mDefaultCover = res;
    }

    private void configPlayer(VideoPlayer2 player) {
        if (player == null) {
            return;
        }

        // 当mRepeatMode 不等于 -1 的时候才需要设置
        if (mRepeatMode != -1 && mRepeatMode != player.getRepeatMode()) {
            player.setRepeatMode(mBusinessId, mRepeatMode);
        }
    }

    @Override
    public VideoPlayer2 getPlayer() {
        return mPlayer;
    }

    @Override
    public final void setPlayer(VideoPlayer2 player) {
        if (mPlayer == player) {
            return;
        }

        releaseOldPlayer(mPlayer);
        VideoPlayer2 oldPlayer = mPlayer;
        mPlayer = player;
        onPlayerSet(oldPlayer);
    }

    @Override
    public void setPlayable(Playable playable) {
        mPlayable = playable;
    }

    @Override
    public Playable getPlayable() {
        return mPlayable;
    }

    protected void releaseOldPlayer(VideoPlayer2 oldPlayer) {
        if (oldPlayer == null) {
            return;
        }

        removePlayerObserver(oldPlayer);

        // Surface unbinding mirrors attachPlayer's type checks, so the surface is always cleared
        // from the player that was bound to it.
        if (mSurfaceView instanceof TextureView) {
            if (mSurfaceView instanceof HeytapTextureRenderView) {
                ((HeytapTextureRenderView) mSurfaceView).setPlayer(null);
            } else {
                oldPlayer.clearVideoTextureView((TextureView) mSurfaceView);
            }
        } else if (mSurfaceView instanceof SurfaceView) {
            oldPlayer.clearVideoSurfaceView((SurfaceView) mSurfaceView);
        }
    }

    /**
     * mPlayer already holds the new value here. A null new player goes down the detach path, which
     * shows the cover and hides the surface.
     */
    protected final void onPlayerSet(VideoPlayer2 oldPlayer) {
        if (mPlayer != null) {
            attachPlayer(oldPlayer);
        } else {
            detachPlayer(oldPlayer);
        }
    }

    protected void attachPlayer(VideoPlayer2 oldPlayer) {
        // Repeat mode is configured before surface binding and observers, so state events from the
        // new player arrive with the mode already applied.
        VideoPlayer2 player = mPlayer;
        configPlayer(mPlayer);
        if (mSurfaceView instanceof TextureView) {
            if (mSurfaceView instanceof HeytapTextureRenderView) {
                ((HeytapTextureRenderView) mSurfaceView).setPlayer(mPlayer);
            } else {
                player.setVideoTextureView((TextureView) mSurfaceView);
            }
        } else if (mSurfaceView instanceof SurfaceView) {
            player.setVideoSurfaceView((SurfaceView) mSurfaceView);
        }

        addPlayerObserver(mPlayer);
    }

    /**
     * Subclasses can keep the surface opaque after detach by overriding
     * transparentSurfaceWhenDetach.
     */
    protected void detachPlayer(VideoPlayer2 oldPlayer) {
        showCoverWhenDetachPlayer(oldPlayer);
        if (transparentSurfaceWhenDetach()) {
            transparentSurface(true);
        }
    }

    /**
     * The cover is re-shown only if one was ever set; the captured frame image is cleared so it
     * cannot cover the cover.
     */
    protected void showCoverWhenDetachPlayer(VideoPlayer2 oldPlayer) {
        if (mHasCover) {
            mContentCover.setVisibility(VISIBLE);
            clearFrameImage();
        }
    }

    private void removePlayerObserver(VideoPlayer2 player) {
        if (player == null) {
            return;
        }

        // Removing this view from the lifecycle also stops its resume and pause callbacks for the
        // old player.
        if (getLifecycleOwner() != null) {
            getLifecycleOwner().getLifecycle().removeObserver(this);
        }

        PlayerStateData playerStateData = player.getStateData();
        removePlayerObserver(playerStateData);
    }

    protected void removePlayerObserver(PlayerStateData stateData) {
        stateData.getRenderStart().removeObserver(mRenderStateObserver);
        stateData.getState().removeObserver(mPlayerStateObserver);
        stateData.getError().removeObserver(mErrorObserver);
        // This relies on mPlayer still being the old player, which setPlayer ensures by releasing
        // before reassigning.
        getPlayer().removeListener(mListener);
    }

    protected boolean transparentSurfaceWhenDetach() {
        return true;
    }

    private void addPlayerObserver(VideoPlayer2 player) {
        if (player == null) {
            KitLog.e("PlayerUI", TAG, "addPlayerObserver player == null");
            return;
        }
        // Without a LifecycleOwner, nothing is observed or registered: no LiveData observers and
        // no PlayerListener. Render, state, error, pause-frame and video-size events are then
        // never seen.
        LifecycleOwner lifecycleOwner = getLifecycleOwner();
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(this);

            PlayerStateData playerStateData = player.getStateData();
            addPlayerObserver(lifecycleOwner, playerStateData);
        }
    }

    /**
     * The first owner found is cached. A context that is a LifecycleOwner is used only when
     * setLifecycleOwner was not called first.
     */
    public LifecycleOwner getLifecycleOwner() {
        if (mLifecycleOwner != null) {
            return mLifecycleOwner;
        }

        if (getContext() instanceof LifecycleOwner) {
            mLifecycleOwner = (LifecycleOwner) getContext();
            return mLifecycleOwner;
        } else {
            KitLog.e("PlayerUI", TAG, "getLifecycleOwner context must implement LifecycleOwner");
            return null;
        }
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        this.mLifecycleOwner = owner;
    }

    /**
     * LiveData delivers to these observers in step with the owner's lifecycle and drops them when
     * it is destroyed. The listener, though, is registered directly on the player and is only
     * removed by removePlayerObserver.
     */
    protected void addPlayerObserver(LifecycleOwner lifecycleOwner, PlayerStateData stateData) {
        stateData.getRenderStart().observe(lifecycleOwner, mRenderStateObserver);
        stateData.getState().observe(lifecycleOwner, mPlayerStateObserver);
        stateData.getError().observe(lifecycleOwner, mErrorObserver);
        getPlayer().registerListener(mListener);
    }

    @Deprecated
    @Override
    public void setVideoCover(Bitmap cover) {
        if (mContentCover == null) {
            return;
        }
        // A null bitmap with a default cover shows the default without setting mHasCover, so a
        // detach will not re-show it.
        if (cover == null && mDefaultCover > 0) {
            mContentCover.setImageResource(mDefaultCover);
            return;
        }
        mContentCover.setImageBitmap(cover);
        mHasCover = true;
    }

    @Override
    public void setVideoCover(String url) {
        KitLog.i("PlayerUI", TAG, "setVideoCover view != null:%b, url:%s", mContentCover != null, url);
        if (mContentCover == null) {
            return;
        }

        // The cover is made visible only when the player is not playing, so setting a new URL
        // mid-playback does not hide the video.
        if (!PlayerUtils.isPlaying(getPlayer(), getPlayable())) {
            showCover(true);
        }

        // An empty URL shows the default cover and leaves mCoverUrl unchanged, so loadAndShowCover
        // keeps loading the previous URL.
        if (TextUtils.isEmpty(url) && mDefaultCover > 0) {
            mContentCover.setImageResource(mDefaultCover);
        } else {
            mCoverUrl = url;
            bindImage(mContentCover, url, mDefaultCover);
            mHasCover = true;
        }
    }

    /**
     * Both images count, because after a window hide the captured frame image stands in for the
     * cover.
     */
    protected boolean getCoverVisibility() {
        return mContentCover.getVisibility() == View.VISIBLE
                || mFrameImage.getVisibility() == View.VISIBLE;
    }

    /**
     * Showing the cover always clears the frame image; hiding it uses GONE and leaves the frame
     * image as it is.
     */
    public void showCover(boolean visible) {
        if (visible) {
            mContentCover.setVisibility(View.VISIBLE);
            clearFrameImage();
        } else {
            mContentCover.setVisibility(View.GONE);
        }
    }

    /**
     * Loading is delegated to a loader registered globally in ImageLoaderHolder. If none is
     * registered, the image view is left untouched.
     */
    protected void bindImage(ImageView view, String url, int defaultCover) {
        if (ImageLoaderHolder.get() != null) {
            ImageLoaderHolder.get().bindImage(view, url, defaultCover);
        }
    }

    /**
     * Non-positive resource ids are ignored, so 0 from an unset attribute changes nothing.
     */
    public void setVideoCover(int res) {
        if (mContentCover == null) {
            return;
        }
        if (res > 0) {
            mCoverRes = res;
            mContentCover.setImageResource(mCoverRes);
            mHasCover = true;
        }
    }

    /**
     * Error LiveData may hold null. Otherwise the error fields are forwarded to showError, which
     * does nothing here and is meant to be overridden.
     */
    private void onError(ErrorInfo errorInfo) {
        if (errorInfo == null) {
            return;
        }
        showError(errorInfo.what, errorInfo.msg, errorInfo.extra);
    }

    @Override
    public void showError(int errorCode, String msg, Object from) {
    }

    /**
     * A snapshot is possible only from a TextureView with a positive size. The bitmap matches the
     * view's pixel size in RGB_565, for example 1080 by 608 for a view of that size.
     */
    public Bitmap getCurrentFrame() {
        if (!(mSurfaceView instanceof TextureView)) {
            return null;
        }

        TextureView view = ((TextureView) mSurfaceView);
        Context context = view.getContext();
        int width = view.getWidth();
        int height = view.getHeight();
        if (context == null || width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(context.getResources().getDisplayMetrics(),
                width,
                height,
                Bitmap.Config.RGB_565);
        view.getBitmap(bitmap);
        return bitmap;
    }


    private void clearFrameImage() {
        mFrameImage.setVisibility(View.GONE);
        mFrameImage.setImageBitmap(null);
    }

    /**
     * A null bitmap hides and clears the frame image rather than showing an empty view.
     */
    public void setFrameImage(Bitmap frameBitmap) {
        if (frameBitmap == null) {
            clearFrameImage();
            return;
        }
        mFrameImage.setImageBitmap(frameBitmap);
        mFrameImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // A SurfaceView draws in its own window layer, so its visibility is set to match this
        // view's.
        if (mSurfaceView instanceof SurfaceView) {
            // a SurfaceView gets the same visibility as this view
            mSurfaceView.setVisibility(visibility);
        }
    }

    public void setResizeMode(int resizeMode) {
        mContentLayout.setResizeMode(resizeMode);
    }

    @TargetApi(23)
    private static void configureEditModeLogoV23(Resources resources, ImageView logo) {
        logo.setImageDrawable(resources.getDrawable(R.drawable.player_ui_edit_mode_logo, null));
        logo.setBackgroundColor(resources.getColor(R.color.player_ui_color_bg_edit_mode, null));
    }

    private static void configureEditModeLogo(Resources resources, ImageView logo) {
        logo.setImageDrawable(resources.getDrawable(R.drawable.player_ui_edit_mode_logo));
        logo.setBackgroundColor(resources.getColor(R.color.player_ui_color_bg_edit_mode));
    }

    /**
     * It tolerates a null layout, which is the state in the layout editor.
     */
    private static void setResizeModeRaw(AspectRatioFrameLayout contentLayout, int resizeMode) {
        if (contentLayout != null && resizeMode != contentLayout.getResizeMode()) {
            contentLayout.setResizeMode(resizeMode);
        }
    }

    /**
     * onRenderFirstFrame runs for both true and false values, but the host listener is notified
     * only when rendering actually started.
     */
    private void onRenderFirstFrameInternal(boolean isRender) {
        onRenderFirstFrame(isRender);
        if (isRender && mPlayerViewListener != null) {
            mPlayerViewListener.onRenderFirstFrame();
        }
    }

    protected void onRenderFirstFrame(boolean isRender) {
        // For a SurfaceView, the visible cover fades out over 30 ms. Alpha is reset to 1 on end or
        // cancel, so the next showCover(true) shows it fully opaque. Texture surfaces are instead
        // made opaque at once, with the cover and frame image hidden.
        if (isRender && 1 == mSurfaceType
               && mContentCover != null && mContentCover.getVisibility() == VISIBLE) {
            mContentCover.animate().alpha(0).setDuration(30).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mContentCover.setAlpha(1.0f);
                    mContentCover.setVisibility(INVISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    mContentCover.setAlpha(1.0f);
                    mContentCover.setVisibility(INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            }).start();
        } else if (isRender && mSurfaceView instanceof TextureView) {
            transparentSurface(false);
            showCover(false);
            clearFrameImage();
        }
    }

    /**
     * Only the four listed player state values cause work here; any other value is ignored.
     */
    protected void onPlayerStateChange(int state) {
        switch (state) {
            case 0:
                onPlayInternal();
                break;
            case 2:
                onPlayingInternal();
                break;
            case 4:
                onStop();
                break;
            case 5:
                onComplete();
                break;
            default:
                break;
        }
    }

    /**
     * Completion and stop both hide the video surface and bring the cover back.
     */
    protected void onComplete() {
        transparentSurface(true);
        showCover(true);
    }

    protected void onStop() {
        transparentSurface(true);
        showCover(true);
    }

    /**
     * Subclass handling in onPlay runs before the host's onStartPlay callback.
     */
    private void onPlayInternal() {
        onPlay();
        if (mPlayerViewListener != null) {
            mPlayerViewListener.onStartPlay();
        }
    }

    /**
     * The cover stays visible when play starts and is removed only by the first-frame or playing
     * handlers.
     */
    protected void onPlay() {
        showCover(true);
    }

    private void onPlayingInternal() {
        onPlaying();
        if (mPlayerViewListener != null) {
            mPlayerViewListener.onPlaying();
        }
    }

    /**
     * This finishes the window-hide flow: once the frame image was put up at pause, reaching
     * playing state restores the opaque surface and hides both images.
     */
    protected void onPlaying() {
        if (mShowCoverWhenPause) {
            mShowCoverWhenPause = false;
            transparentSurface(false);
            showCover(false);
            clearFrameImage();
        }
        if (TextUtils.isEmpty(mBusinessId) && getPlayer() != null) {
            mBusinessId = getPlayer().getBusinessId();
        }
    }

    /**
     * For a SurfaceView, or when no surface exists, this does nothing, because those surfaces are
     * never faded. Alpha is only written when it changes.
     */
    public void transparentSurface(boolean isTransparent) {
        if (1 == mSurfaceType || mSurfaceView == null) {
            return;
        }

        float alpha = isTransparent ? 0.0f : 1.0f;
        if (alpha != mSurfaceView.getAlpha()) {
            mSurfaceView.setAlpha(alpha);
        }
    }

    protected void onVideoSizeChange(int width, int height, int degress, float ratio) {
        if (mContentLayout == null) {
            return;
        }

        // The display ratio is width times the pixel ratio divided by height. For example, 1920 by
        // 1080 with ratio 1 gives about 1.778, and 90 or 270 degrees inverts it to 0.5625. A zero
        // dimension falls back to 1.
        float amendRatio;
        if (height == 0 || width == 0) {
            amendRatio = 1.0f;
        } else {
            amendRatio = width * ratio / height;
        }

        KitLog.i("PlayerUI", TAG, "onVideoSizeChanged width: %d, height: %d, degress: %d, ratio: %f",
                width, height, degress, ratio);

        if (mSurfaceView instanceof TextureView) {
            if (degress == 90 || degress == 270) {
                amendRatio = 1f / amendRatio;
            }

            // The layout listener is kept only while rotation is non-zero. The rotation matrix
            // depends on view size, so it must be rebuilt after each layout.
            if (textureViewRotation != 0) {
                mSurfaceView.removeOnLayoutChangeListener(this);
            }
            textureViewRotation = degress;
            if (textureViewRotation != 0) {
                mSurfaceView.addOnLayoutChangeListener(this);
            }
            applyTextureViewRotation((TextureView) mSurfaceView, textureViewRotation);
        }

        onContentAspectRatioChanged(amendRatio, mContentLayout, mSurfaceView);
    }

    /**
     * This hook lets subclasses adjust or replace the aspect ratio before it reaches the frame
     * layout.
     */
    protected void onContentAspectRatioChanged(float ratio, @Nullable AspectRatioFrameLayout layout, @Nullable View surfaceView) {
        setContentAspectRatio(ratio, layout, surfaceView);
    }

    private void setContentAspectRatio(float ratio, @Nullable AspectRatioFrameLayout layout, @Nullable View surfaceView) {
        if (layout != null) {
            layout.setAspectRatio(ratio);
        }
    }

    public void setContentAspectRatio(float ratio) {
        setContentAspectRatio(ratio, mContentLayout, mSurfaceView);
    }

    /**
     * The texture is rotated about its center, then scaled so the rotated bounds fit the view
     * again. For a 1000 by 500 view at 90 degrees, the rotated rect is 500 by 1000, giving scales
     * of 2 and 0.5. With a zero size or zero rotation, the identity matrix is set, which clears
     * any earlier rotation.
     */
    private static void applyTextureViewRotation(TextureView textureView, int textureViewRotation) {
        Matrix transformMatrix = new Matrix();
        float textureViewWidth = textureView.getWidth();
        float textureViewHeight = textureView.getHeight();
        if (textureViewWidth != 0F && textureViewHeight != 0F && textureViewRotation != 0) {
            float pivotX = textureViewWidth / 2F;
            float pivotY = textureViewHeight / 2F;
            transformMatrix.postRotate((float) textureViewRotation, pivotX, pivotY);
            RectF originalTextureRect = new RectF(0F, 0F, textureViewWidth, textureViewHeight);
            RectF rotatedTextureRect = new RectF();
            transformMatrix.mapRect(rotatedTextureRect, originalTextureRect);
            transformMatrix.postScale(textureViewWidth / rotatedTextureRect.width(), textureViewHeight / rotatedTextureRect.height(), pivotX, pivotY);
        }

        textureView.setTransform(transformMatrix);
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The listener is attached only to the TextureView surface, so the cast holds.
        applyTextureViewRotation((TextureView) view, textureViewRotation);
    }

    public void onError(int what, String msg, Object extra) {
        showError(what, msg, extra);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // When the window is hidden while paused, the last frame is shown as an image in place of
        // the surface.
        if (visibility != VISIBLE) {
            showCoverWhenPause();
        }
    }

    /**
     * This runs only for texture-based surfaces that have a captured pause frame. The frame is
     * consumed, so a second hide without a new pause does nothing, and mShowCoverWhenPause marks
     * the state that onPlaying undoes.
     */
    private void showCoverWhenPause() {
        if (getPlayer() != null && !PlayerUtils.isPlaying(getPlayer(), getPlayable())) {
            if (1 != mSurfaceType && mPauseFrame != null) {
                mShowCoverWhenPause = true;
                setFrameImage(mPauseFrame);
                transparentSurface(true);
                mPauseFrame = null;
            }
        }
    }

    /**
     * This reloads the last non-empty cover URL and shows the cover, but only while the player is
     * not playing.
     */
    protected void loadAndShowCover() {
        if (!PlayerUtils.isPlaying(getPlayer(), getPlayable())) {
            mContentCover.setVisibility(VISIBLE);
            bindImage(mContentCover, mCoverUrl, mDefaultCover);
        }
    }


    public void setPlayerViewListener(PlayerViewListener listener) {
        mPlayerViewListener = listener;
    }

    /**
     * These are called through the LifecycleObserver registration in addPlayerObserver and do
     * nothing here; subclasses can override them.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    protected void onActivityResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    protected void onActivityPause() {
    }
}
