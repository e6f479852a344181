/*
 * A SimplePlayerView variant that keeps a FeedsVideoInterestInfo's continue position in step with
 * playback: pausing saves the player's current position and completion resets it to zero.
 * Detaching the player and completing both restore the idle look of cover image plus play button.
 * Window visibility changes are recorded in mWindowVisible and forwarded to the view listener when
 * it implements VisibleChangeListener.
 */
package com.heytap.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.heytap.browser.player.common.VideoPlayer2;
import com.heytap.browser.player.ui.SimplePlayerView;
import com.heytap.player.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

public class SkyFallPlayerView extends SimplePlayerView {

    private boolean mWindowVisible;

    public SkyFallPlayerView(Context context) {
        this(context, null);
    }

    public SkyFallPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkyFallPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The three shorter constructors chain here, supplying the SkyFallPlayerView style as the
        // default style resource.
        this(context, attrs, defStyleAttr, R.style.SkyFallPlayerView);
    }

    public SkyFallPlayerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onRenderFirstFrame(boolean isFirstFrame) {
        super.onRenderFirstFrame(isFirstFrame);
    }

    @Override
    protected void detachPlayer(VideoPlayer2 player) {
        super.detachPlayer(player);
        hideMuteButton();
        resetPlayerViewState();
    }

    @Override
    protected void onComplete() {
        super.onComplete();
        // Zeroing the position makes the next play of this item start from the beginning instead
        // of at its end.
        if (mPlayable instanceof FeedsVideoInterestInfo) {
            ((FeedsVideoInterestInfo) mPlayable).setmContinuePosition(0L);
        }
        resetPlayerViewState();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null check skips recording when no player is attached, so the last saved position is
        // kept.
        if (mPlayable instanceof FeedsVideoInterestInfo
                && getPlayer() != null) {
            ((FeedsVideoInterestInfo) mPlayable).
                    setmContinuePosition(getPlayer().getCurrentPosition());
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // INVISIBLE and GONE both count as not visible.
        boolean bVisible = visibility == View.VISIBLE;
        mWindowVisible = bVisible;
        // Only listeners implementing the subinterface are told; a plain SimplePlayerListener gets
        // nothing.
        if (mPlayerViewListener instanceof VisibleChangeListener) {
            ((VisibleChangeListener) mPlayerViewListener).onVisibleChange(mWindowVisible);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public interface VisibleChangeListener extends SimplePlayerView.SimplePlayerListener {
        void onVisibleChange(boolean visible);
    }

    /**
     * Shows the cover image and the play button so the view looks ready to start again.
     */
    public void resetPlayerViewState() {
        loadAndShowCover();
        showPlayButton(true);
    }
}
