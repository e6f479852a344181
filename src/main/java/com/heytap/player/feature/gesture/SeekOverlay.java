/*
 * Maps a horizontal drag onto a playback position and shows it in a seek panel with a direction
 * icon, position text, duration text and a percentage bar. setPositionAndDuration must run first
 * for each gesture: it records the start position, clears the accumulated offset and measures the
 * track from the parent's current width. seekByDistance then adds each drag delta and redraws, and
 * getPosition returns the clamped result.
 */
package com.heytap.player.feature.gesture;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.heytap.browser.player.ui.c.DimenUtils;
import com.heytap.player.R;
import com.heytap.player.util.TimeFormatter;

public class SeekOverlay {

    private ImageView mIcon;
    private TextView mPositionText;
    private TextView mDurationText;
    private ProgressBar mProgressBar;
    private View mRoot;
    private View mParent;
    private long mPosition;
    private long mStartPosition;
    private long mDuration;
    private int mTrackWidth;
    private int mOffset;
    private float mMargin;

    public SeekOverlay(ViewGroup parent,ViewGroup root) {
        mRoot = root;
        mParent = parent;

        mIcon = root.findViewById(R.id.seek_img);
        mPositionText = root.findViewById(R.id.seek_position);
        mDurationText = root.findViewById(R.id.seek_duration);
        mProgressBar = root.findViewById(R.id.seek_lenth);

        // A 30 dp margin on each side of the parent; the track width subtracts it twice.
        mMargin = DimenUtils.dp2px(mRoot.getContext(),30.0F);
    }

    public void setVisibility(int visibility) {
        mRoot.setVisibility(visibility);
    }

    public void setPositionAndDuration(long pos, long duration) {
        mDuration = duration;
        mPosition = pos;
        mStartPosition = pos;
        mOffset = 0;
        // Measured at each reset, so a parent not yet laid out or narrower than twice the margin
        // gives a track of zero or less, and seekByDistance then ignores drags. For example, a
        // 1080 px width with a 90 px margin gives 900.
        mTrackWidth = (int) (mParent.getWidth() - 2 * mMargin);
    }

    public long getPosition() {
        return mPosition;
    }

    public int getTrackWidth() {
        return mTrackWidth;
    }

    public int getOffset() {
        return mOffset;
    }

    public void seekByDistance(float distance) {
        if (mTrackWidth <= 0) {
            return;
        }
        // The offset accumulates over calls, so the position follows the total drag. With a 1000
        // px track and a 60000 ms duration, 250 px of drag moves the start position by 15000 ms.
        // The int offset drops the fraction on each add.
        mOffset += distance;
        mPosition = mStartPosition + (long) ((float) mOffset / mTrackWidth * mDuration);
        // Clamping pins the value at either end, but the offset itself is not clamped, so after
        // dragging past an end the excess must be undone before the position moves again.
        if (mPosition <0){
            mPosition = 0;
        }
        if (mPosition > mDuration){
            mPosition = mDuration;
        }
        int icon = R.drawable.player_ui_img_fast_forward;
        // The icon follows the sign of this single delta, not of the total offset, so a small move
        // back shows rewind even while the position is still ahead of the start.
        if (distance < 0) {
            icon = R.drawable.player_ui_img_fast_reverse;
        }
        mIcon.setImageResource(icon);
        mPositionText.setText(TimeFormatter.formatTime(mPosition));
        mDurationText.setText("/" + TimeFormatter.formatTime(mDuration));
        // With a zero duration the position is clamped to 0, the float division gives NaN and the
        // cast yields 0.
        mProgressBar.setProgress((int) ((float) mPosition / mDuration * 100));
    }
}
