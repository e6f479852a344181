/*
 * Turns a horizontal drag into a seek position. seekStart maps the current position onto a pixel
 * track, which is the parent width minus a 30dp margin on each side. setSeek then moves along that
 * track by each drag delta, maps the result back to a clamped position and updates the icon, the
 * texts and the progress bar. seekEnd returns the result. seekStart must run first; until then
 * durationWidth is 0 and setSeek returns without doing anything.
 */
package com.heytap.liveplayer.feature.gesture;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.heytap.browser.player.ui.c.DimenUtils;
import com.heytap.liveplayer.R;
import com.heytap.liveplayer.utils.TimeFormatter;

/**
 * 进度管理器
 *
 */
public class SeekController {

    private TextView positionView, durationView;

    private ImageView mIcon;

    private ProgressBar progressBar;

    private View mRoot;

    private View mParent;

    private long duration, seekPosition;

    private float mMargin;  // 左右两边margin

    private int durationWidth, positionInWidth;

    public SeekController(ViewGroup parent, ViewGroup root) {
        mRoot = root;
        mParent = parent;
        mIcon = root.findViewById(R.id.seek_img);
        positionView = root.findViewById(R.id.seek_position);
        durationView = root.findViewById(R.id.seek_duration);
        progressBar = root.findViewById(R.id.seek_lenth);
        mMargin = DimenUtils.dp2px(mRoot.getContext(), 30);
    }

    public void setVisibility(int visible) {
        mRoot.setVisibility(visible);
    }

    public void seekStart(long position, long duration) {
        this.duration = duration;
        this.seekPosition = position;
        durationWidth = (int) (mParent.getWidth() - 2 * mMargin);
        // Example: position 30000, duration 120000 and a track 800 px wide give 30000/120000*800 =
        // 200 px.
        positionInWidth = (int) ((float) position / duration * durationWidth);
    }

    public long seekEnd() {
        return seekPosition;
    }

    public int getDurationWidth() {
        return durationWidth;
    }

    public int getPositionInWidth() {
        return positionInWidth;
    }

    public void setSeek(float deltaX) {
        if (durationWidth <= 0) return;
        // The pixel offset itself is not clamped, so dragging past either end keeps accumulating;
        // only seekPosition is clamped below.
        positionInWidth = (int) (positionInWidth + deltaX);
        // Example: 200 + 40 = 240 px on an 800 px track with duration 120000 gives 240/800*120000
        // = 36000.
        seekPosition = (long) ((float) positionInWidth / durationWidth * duration);
        if (seekPosition < 0) seekPosition = 0;
        if (seekPosition > duration) seekPosition = duration;
        // The icon follows the direction of the latest delta, not the overall distance from the
        // start.
        int resourceId = deltaX < 0 ? R.drawable.player_ui_img_fast_reverse : R.drawable.player_ui_img_fast_forward;
        mIcon.setImageResource(resourceId);
        positionView.setText(TimeFormatter.formatTime(seekPosition));
        durationView.setText("/" + TimeFormatter.formatTime(duration));
        // Progress is a percentage from 0 to 100 of the clamped position.
        progressBar.setProgress((int) (((float) seekPosition) / duration * 100));
    }

}
