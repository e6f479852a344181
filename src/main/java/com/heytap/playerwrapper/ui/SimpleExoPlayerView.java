/*
 * Builds the player view in code and keeps it in step with one PlayController2. The constructor
 * stacks the children in drawing order: the aspect frame holding the texture and shutter, then the
 * artwork, the bottom bar and the controller on top. setPlayer moves the texture binding and both
 * listener registrations from the old player to the new one. From then on, video size changes
 * reshape the frame, the first frame drops the shutter, and state changes refresh play/pause.
 * onTouchEvent runs one gesture at a time through downX, seeking and seekFrom, and either seeks
 * through the dispatcher or toggles the controls.
 */
package com.heytap.playerwrapper.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.video.VideoListener;
import com.heytap.playerwrapper.R;
import com.heytap.playerwrapper.control.PlayController2;
import com.heytap.playerwrapper.ui.localvideo.PlayerAttachable;

/**
 * The feed player's view: the video surface in a frame that keeps the video's aspect ratio, a
 * shutter that covers it until the first frame, an artwork image, the bottom progress bar and the
 * PlaybackControlView over it. A tap shows or hides the controls; where the TouchCallback allows
 * it, a horizontal drag seeks by the share of the width dragged.
 */
public class SimpleExoPlayerView extends FrameLayout implements Player.EventListener, VideoListener, PlayerAttachable {

    /** Asked whether the video may be dragged to seek, and told of each seek so made. */
    public interface TouchCallback {
        /**
         * Asked on each move of a gesture until a drag starts; once it answers true, it is not
         * asked again in that gesture.
         */
        boolean canMove();

        /**
         * fromPos is the player position when the drag started, and toPos is the clamped target
         * passed to the dispatcher.
         */
        void onSeek(long fromPos, long toPos);
    }

    private final AspectRatioFrameLayout contentFrame;
    private final TextureView textureView;
    private final View shutterView;
    private final ImageView artworkView;
    private final PlaybackControlView controller;
    /**
     * How many pixels the finger must move sideways before a gesture counts as a seek rather than
     * a tap.
     */
    private final int touchSlop;
    private PlayController2 player;
    /**
     * Never null: setControlDispatcher falls back to a new default dispatcher.
     */
    private ControlDispatcher2 controlDispatcher = new DefaultControlDispatcher2();
    private TouchCallback touchCallback;
    private boolean useController = true;
    private boolean controllerHideOnTouch = true;
    private boolean controllerAutoShow = true;
    /**
     * The x of the last ACTION_DOWN, used both for the slop test and as the origin of the seek
     * offset.
     */
    private float downX;
    /**
     * True from the move that passes the slop until the following ACTION_UP or ACTION_DOWN.
     */
    private boolean seeking;
    /**
     * The player position read at the moment the drag began, not at the down.
     */
    private long seekFrom;

    public SimpleExoPlayerView(Context context) {
        this(context, null);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The system's slop value, already scaled to this screen's density.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setBackgroundColor(Color.BLACK);
        contentFrame = new AspectRatioFrameLayout(context);
        // Children added later draw on top, so the order of the addView calls sets the layering.
        addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        textureView = new TextureView(context);
        contentFrame.addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        shutterView = new View(context);
        shutterView.setBackgroundColor(Color.BLACK);
        // Added after the texture inside the same frame, so the black shutter covers the video
        // until onRenderedFirstFrame hides it.
        contentFrame.addView(shutterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        artworkView = new ImageView(context);
        artworkView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        artworkView.setVisibility(GONE);
        // Placed in the outer layout rather than the aspect frame, so the artwork fills the whole
        // view whatever the video's ratio.
        addView(artworkView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ProgressTimeBar2 bottomBar = new ProgressTimeBar2(context);
        // No field keeps the bar, so this id is the only handle on it.
        bottomBar.setId(R.id.exo_progress_ex);
        // Converts 12 dp to pixels. For example, a density of 3.0 gives 36 px, and the int cast
        // truncates any fraction.
        int barHeight = (int) (12 * getResources().getDisplayMetrics().density);
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, Gravity.BOTTOM));
        controller = new PlaybackControlView(context);
        // Added last, so the controls draw above the progress bar at the same bottom edge.
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    @Override
    public void setPlayer(PlayController2 player) {
        // Returning early for the same player avoids removing and re-adding the same listeners.
        if (this.player == player) {
            return;
        }
        // The old player is unbound first, so it stops rendering into this texture and calling
        // this view.
        if (this.player != null) {
            this.player.clearVideoTextureView(textureView);
            this.player.removeVideoListener(this);
            this.player.removeListener(this);
        }
        this.player = player;
        // The controller follows the view's player, including null.
        controller.setPlayer(player);
        if (player != null) {
            player.setVideoTextureView(textureView);
            player.addVideoListener(this);
            player.addListener(this);
        } else {
            // With no player, the controls go away and the black shutter covers whatever frame the
            // texture still holds.
            hideController();
            shutterView.setVisibility(VISIBLE);
        }
    }

    public void setControlDispatcher(ControlDispatcher2 controlDispatcher) {
        // A null argument is stored as a fresh default dispatcher.
        this.controlDispatcher = controlDispatcher == null ? new DefaultControlDispatcher2() : controlDispatcher;
        controller.setControlDispatcher(controlDispatcher);
    }

    public void setControllerVisibilityListener(PlaybackControlView.VisibilityListener listener) {
        controller.setVisibilityListener(listener);
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
        // Turning the controller off hides it at once, but turning it back on does not show it.
        if (!useController) {
            hideController();
        }
    }

    public boolean getUseController() {
        return useController;
    }

    public void showController() {
        // Does nothing while useController is false. Touch, auto-show and tap all come through
        // here, so that flag gates them all.
        if (useController) {
            controller.show();
        }
    }

    public void hideController() {
        controller.hide();
    }

    /** The controls' visibility: VISIBLE while they show, GONE once hidden. */
    public int getControllerVisible() {
        return controller.getVisibility();
    }

    /** Whether a tap hides the controls while they show. */
    public void setControllerHideOnTouch(boolean controllerHideOnTouch) {
        this.controllerHideOnTouch = controllerHideOnTouch;
    }

    /** Whether the controls show by themselves when playback ends. */
    public void setControllerAutoShow(boolean controllerAutoShow) {
        this.controllerAutoShow = controllerAutoShow;
    }

    public void setTouchCallback(TouchCallback touchCallback) {
        this.touchCallback = touchCallback;
    }

    public void setFullScreenStatus(boolean fullScreen) {
        controller.setFullScreen(fullScreen);
    }

    public void setShutterVisibility(boolean visible) {
        shutterView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setResizeMode(int resizeMode) {
        // Takes AspectRatioFrameLayout's RESIZE_MODE constants.
        contentFrame.setResizeMode(resizeMode);
    }

    /** The view the video renders into. */
    public View getVideoSurfaceView() {
        return textureView;
    }

    public ImageView getArtworkView() {
        return artworkView;
    }

    protected void showSurfaceViewAndHideArtwork() {
        textureView.setVisibility(VISIBLE);
        artworkView.setVisibility(GONE);
    }

    /** The artwork covers the video only when there is one to show. */
    protected void hideSurfaceViewAndDisplayArtwork() {
        if (artworkView.getDrawable() != null) {
            artworkView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Play/pause is refreshed on every state change. Auto-show fires only on STATE_ENDED and
        // still passes through showController's useController check.
        controller.updatePlayPause();
        if (controllerAutoShow && playbackState == Player.STATE_ENDED) {
            showController();
        }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        // Routes to the two-argument overload, which does nothing here. A subclass that overrides
        // it sees every timeline change.
        onTimelineChanged(timeline, manifest);
    }

    public void onTimelineChanged(Timeline timeline, Object manifest) {
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        // The height check avoids dividing by zero. For example, 1440x1080 with a pixel ratio of
        // 1.333 gives 1440*1.333/1080, about 1.78.
        if (height > 0) {
            contentFrame.setAspectRatio(width * pixelWidthHeightRatio / height);
        }
    }

    @Override
    public void onRenderedFirstFrame() {
        // The shutter comes back only through setPlayer(null) or setShutterVisibility(true).
        shutterView.setVisibility(GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture resets the drag state, including a seeking flag left set by an
                // earlier gesture that never saw ACTION_UP.
                downX = event.getX();
                seeking = false;
                // Consuming the down is what makes the view receive the MOVE and UP events of the
                // same gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                // A drag starts only if a player and a callback are present, canMove allows it and
                // the sideways distance exceeds the slop. Vertical movement never counts.
                if (!seeking && player != null && touchCallback != null && touchCallback.canMove()
                        && Math.abs(event.getX() - downX) > touchSlop) {
                    seeking = true;
                    // The start position is taken here, after the slop is passed, not at the down.
                    seekFrom = player.getCurrentPosition();
                }
                return true;
            case MotionEvent.ACTION_UP:
                // When seeking is true, player and touchCallback were non-null as the drag began.
                if (seeking) {
                    seeking = false;
                    long duration = player.getDuration();
                    // A negative duration skips the seek, but seeking has already been cleared.
                    if (duration >= 0) {
                        // The offset is the share of the view's width dragged times the duration.
                        // For example, +270 px on a 1080 px view with a 600000 ms duration adds
                        // 150000 ms to seekFrom. max(1, width) guards a zero width.
                        long to = seekFrom + (long) ((event.getX() - downX) / Math.max(1, getWidth()) * duration);
                        // Clamps the target to the range 0 to duration. For example, 550000 +
                        // 150000 = 700000 becomes 600000.
                        to = Math.max(0, Math.min(duration, to));
                        controlDispatcher.dispatchSeekTo(player, to);
                        touchCallback.onSeek(seekFrom, to);
                    }
                } else if (useController) {
                    if (controller.isVisible() && controllerHideOnTouch) {
                        hideController();
                    } else {
                        showController();
                    }
                }
                return true;
            default:
                // Other actions, ACTION_CANCEL among them, go to the superclass and leave the drag
                // state as it is.
                return super.onTouchEvent(event);
        }
    }
}
