/*
 * A player view that shows or hides a supplied root view to follow playback state, keeps the
 * screen on only while playing, and shows the remaining time. When a player is attached,
 * addPlayerObserver subscribes onPositionUpdate to the current-position LiveData, and
 * removePlayerObserver unsubscribes it. Each positive position updates the time text and notifies
 * VideoPosUpdateListener. In transition mode, detaching the player shows the current frame as a
 * still image instead of the cover. showPlayerView does nothing until setRootView has been called;
 * after that it also hides the container set by setTimeView.
 */
package com.heytap.yoli.plugin.maintab.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.google.android.exoplayer2.util.Util;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.player.common.PlayerStateData;
import com.heytap.browser.player.common.VideoPlayer2;
import com.heytap.browser.player.ui.PlayerView;
import com.heytap.yoli.plugin.maintab.R;

import java.util.Formatter;
import java.util.Locale;

/**
 *
 * 小视频播放界面
 *
 */

public class SmallVideoGroupPlayerView extends com.heytap.browser.player.ui.PlayerView {
    private final String TAG = SmallVideoGroupPlayerView.class.toString();

    private boolean mTransitionMode = false;


    private View mRootView;
    private TextView mTimeerView;
    private View mTimeContent;
    private final int REASON_DS_HTTP_OPEN = 19000;
    private VideoPosUpdateListener mIVideoPosUpadate;

    /**
     * 播放位置更新回调
     */
    public interface VideoPosUpdateListener{
        /**
         * 播放位置更新
         */
        void videoPosUpdate(long vpos);
    }


    public SmallVideoGroupPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置视频播放根View
     */
    public void setRootView(View rootView) {
        mRootView = rootView;
    }

    /**
     * 设置播放器当前播放位置view
     */
    public void setTimeView(TextView tv, View vContent) {
        mTimeerView = tv;
        mTimeContent = vContent;
    }

    /**
     * 设置播放位置更新回调
     */
    public void setVideoPosUpadate(VideoPosUpdateListener mListener) {
        mIVideoPosUpadate = mListener;
    }


    public void onPositionUpdate(long position) {
        CommonLog.d(TAG, "进度更新" + position);
        if (position > 0) {
            // Shows the duration minus the position; for example, a duration of 60000 ms at
            // position 15000 formats 45000 ms through Util.getStringForTime, giving 0:45.
            if (mTimeerView != null && position > 0) {
                mTimeerView.setText(Util.getStringForTime(mFormatBuilder, mFormatter, mPlayer.getDuration() - position));
                mTimeContent.setVisibility(VISIBLE);
            }
            // The listener is only told about positive positions; zero and negative values are
            // dropped.
            if (mIVideoPosUpadate != null) {
                mIVideoPosUpadate.videoPosUpdate(position);
            }
        }
    }


    @Override
    protected void onPlaying() {
        super.onPlaying();
        CommonLog.d(TAG, "onPlaying");
        showPlayerView(true);
        // Playing clears transition mode, so a later detach shows the normal cover unless
        // setTransitionMode(true) is called again.
        mTransitionMode = false;
        setKeepScreenOn(true);
    }

    @Override
    public void onError(int what, String purl, Object pextra) {
        super.onError(what, purl, pextra);
        CommonLog.d(TAG, "onError");
        showPlayerView(false);
        setKeepScreenOn(false);
    }

    @Override
    protected void onComplete() {
        super.onComplete();
        CommonLog.d(TAG, "onComplete");
        showPlayerView(false);
        setKeepScreenOn(false);
    }


    @Override
    public void showError(int code, String message, Object extra) {
        super.showError(code, message, extra);
        showPlayerView(false);
        CommonLog.d(TAG, "showError=" + code);
        // Only these two codes and REASON_DS_HTTP_OPEN show the no-network toast; any other code
        // just hides the player view.
        if (900000001 == code || 900000002 == code || REASON_DS_HTTP_OPEN == code) {
            Toast.makeText(getContext(), R.string.no_network_click_setup, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected boolean transparentSurfaceWhenDetach() {
        // Asks for a transparent surface on detach only outside transition mode, where the frame
        // image is not kept.
        return !mTransitionMode;
    }

    @Override
    protected void showCoverWhenDetachPlayer(VideoPlayer2 oldPlayer) {
        CommonLog.d(TAG, "showCoverWhenDetachPlayer");
        setKeepScreenOn(false);
        showPlayerView(false);
        // Outside transition mode, the default cover is used. In transition mode, a null frame
        // leaves the root view hidden from the call above.
        if (!mTransitionMode) {
            super.showCoverWhenDetachPlayer(oldPlayer);
            return;
        }
        Bitmap bm = getCurrentFrame();
        if (bm == null) return;
        setFrameImage(bm);
        showPlayerView(true);
    }

    public void setTransitionMode(boolean transition) {
        mTransitionMode = transition;
    }


    /**
     * 显示隐藏播放View
     */
    public void showPlayerView(boolean show) {
        if (mRootView == null) {
            return;
        }
        mRootView.setVisibility(show ? VISIBLE : GONE);
        // Every call hides the time container, even when showing the player; the container
        // reappears on the next positive position update.
        mTimeContent.setVisibility(GONE);
    }

    /**
     * One observer instance is used for both observe and removeObserver, so the removal matches
     * the registration.
     */
    private Observer<Long> mPositionObserver = this::onPositionUpdate;
    private final StringBuilder mFormatBuilder;
    private final java.util.Formatter mFormatter;
    {
        mFormatBuilder = new StringBuilder();
        mFormatter = new java.util.Formatter(mFormatBuilder, Locale.getDefault());
    }

    @Override
    protected void removePlayerObserver(PlayerStateData playerStateData) {
        super.removePlayerObserver(playerStateData);
        // Runs after the parent has removed its own observers, and detaches the position updates
        // from the same PlayerStateData.
        playerStateData.getCurrentPosition().removeObserver(mPositionObserver);

    }

    @Override
    protected void addPlayerObserver(LifecycleOwner owner, PlayerStateData playerStateData) {
        super.addPlayerObserver(owner, playerStateData);
        // Tied to the owner's lifecycle, so updates arrive only while that owner is active.
        playerStateData.getCurrentPosition().observe(owner, mPositionObserver);

    }




}
