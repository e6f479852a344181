/*
 * Builds its bar entirely in code from text views, with no inflated layout. Every tap goes through
 * the dispatcher to the PlayController2. Because the bar does not listen to the player, it
 * refreshes its own labels after each action and in setPlayer. A call to show posts the shared
 * hide runnable, and hide or detaching from the window cancels it.
 */
package com.heytap.playerwrapper.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.heytap.playerwrapper.R;
import com.heytap.playerwrapper.control.PlayController2;

/**
 * The controls laid over the feed player: play/pause, the position and the duration, the speed
 * and the full-screen buttons. Taps go through the ControlDispatcher2; shown, the bar hides
 * itself after the show timeout, and each change of visibility is told to the VisibilityListener.
 */
public class PlaybackControlView extends LinearLayout {

    public interface VisibilityListener {
        void onVisibilityChange(int visibility);
    }

    public static final int DEFAULT_SHOW_TIMEOUT_MS = 3000;

    private final TextView playPauseButton;
    private final TextView speedButton;
    private final TextView fullScreenButton;
    private PlayController2 player;
    /**
     * Starts with a default so the click handlers never meet a null dispatcher, and
     * setControlDispatcher puts the default back when given null.
     */
    private ControlDispatcher2 controlDispatcher = new DefaultControlDispatcher2();
    private VisibilityListener visibilityListener;
    private int showTimeoutMs = DEFAULT_SHOW_TIMEOUT_MS;
    private boolean fullScreen;
    /**
     * Held as one instance so that removeCallbacks matches the exact object that postDelayed
     * queued.
     */
    private final Runnable hideAction = this::hide;

    public PlaybackControlView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.argb(0x66, 0, 0, 0));
        // An id of 0 means no id is set, so only the position and duration views get resource ids
        // and the three buttons get none.
        playPauseButton = addText(0);
        TextView position = addText(R.id.exo_position_ex);
        TextView duration = addText(R.id.exo_duration_ex);
        ((LayoutParams) duration.getLayoutParams()).weight = 1;
        speedButton = addText(0);
        fullScreenButton = addText(0);
        playPauseButton.setOnClickListener(v -> {
            if (player != null) {
                // Reads the current state to toggle it, then relabels at once, since no player
                // callback updates the label.
                controlDispatcher.dispatchSetPlayWhenReady(player, !player.getPlayWhenReady());
                updatePlayPause();
            }
        });
        speedButton.setOnClickListener(v -> {
            if (player != null) {
                // The label shows whatever speed the dispatcher returns, not a value read back
                // from the player.
                updateSpeed(controlDispatcher.onSpeedClicked(player, v));
            }
        });
        fullScreenButton.setOnClickListener(v -> {
            if (player != null) {
                // Only asks for the change, and the button text flips when setFullScreen is
                // called.
                controlDispatcher.dispatchFullScreenModeChange(player, !fullScreen);
            }
        });
        setFullScreen(false);
        // The bar starts hidden and appears only through show.
        setVisibility(GONE);
    }

    private TextView addText(int id) {
        TextView text = new TextView(getContext());
        if (id != 0) {
            text.setId(id);
        }
        text.setTextColor(Color.WHITE);
        // Converts 8 dp to pixels, so a density of 3 gives 24 px.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return text;
    }

    public void setPlayer(PlayController2 player) {
        this.player = player;
        updatePlayPause();
        // With no player the label shows a speed of 1.
        updateSpeed(player == null ? 1f : player.getPlayerSpeed());
    }

    public void setControlDispatcher(ControlDispatcher2 controlDispatcher) {
        this.controlDispatcher = controlDispatcher == null ? new DefaultControlDispatcher2() : controlDispatcher;
    }

    public void setVisibilityListener(VisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    /** A timeout of 0 or less keeps the controls until hide is called. */
    public void setShowTimeoutMs(int showTimeoutMs) {
        this.showTimeoutMs = showTimeoutMs;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        fullScreenButton.setText(fullScreen ? R.string.playerwrapper_exit_full_screen : R.string.playerwrapper_full_screen);
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    public void show() {
        // The listener hears only real changes, so a second show just restarts the timer.
        if (!isVisible()) {
            setVisibility(VISIBLE);
            updatePlayPause();
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChange(VISIBLE);
            }
        }
        // Clearing before reposting makes each show restart the full timeout: with 3000 ms, calls
        // at 0 ms and at 2000 ms hide the bar at 5000 ms.
        removeCallbacks(hideAction);
        if (showTimeoutMs > 0) {
            postDelayed(hideAction, showTimeoutMs);
        }
    }

    public void hide() {
        removeCallbacks(hideAction);
        if (isVisible()) {
            setVisibility(GONE);
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChange(GONE);
            }
        }
    }

    void updatePlayPause() {
        // With no player the button offers play.
        boolean playing = player != null && player.getPlayWhenReady();
        playPauseButton.setText(playing ? R.string.playerwrapper_pause : R.string.playerwrapper_play);
    }

    private void updateSpeed(float speed) {
        speedButton.setText(getResources().getString(R.string.playerwrapper_speed, String.valueOf(speed)));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a pending hide from firing after the view has left the window.
        removeCallbacks(hideAction);
    }
}
