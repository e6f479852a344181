/*
 * Maps horizontal drag distance to a seek time and shows it in a seek overlay. seekStart records
 * the duration and start position, then converts the position to pixels along the parent's width
 * minus mMargin on each side. setSeek adds each pixel delta, converts back to time, clamps it and
 * refreshes the icon, texts and progress bar. seekEnd returns the last computed time. seekStart
 * must run first, because setSeek does nothing while the track width is zero or less.
 */
package com.heytap.player.feature.gesture;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.heytap.browser.player.ui.c.DimenUtils;
import com.heytap.player.R;
import com.heytap.player.helper.TimeFormatter;

public class SeekController {
    private View mRoot;
    private View mParent;
    private ImageView mIcon;
    private TextView mPositionView;
    private TextView mDurationView;
    private ProgressBar mProgressBar;

    private long mTotalDuration;
    private long mSeekPosition;
    private int mPositionInWidth;
    private int mDurationWidth;
    private float mMargin = 0.0f;

    public SeekController(ViewGroup parent, ViewGroup root) {
        mRoot = root;
        mParent = parent;
        mIcon = root.findViewById(R.id.seek_img);
        mPositionView = root.findViewById(R.id.seek_position);
        mDurationView = root.findViewById(R.id.seek_duration);
        mProgressBar = root.findViewById(R.id.seek_lenth);
        mMargin = DimenUtils.dp2px(mRoot.getContext(), 30);
    }

    public void setVisibility(int visibility) {
        mRoot.setVisibility(visibility);
    }

    public void seekStart(long position, long duration) {
        mTotalDuration = duration;
        mSeekPosition = position;
        // For example, a 1080 px parent with a 90 px mMargin gives a 900 px track.
        this.mDurationWidth = (int) (mParent.getWidth() - mMargin * 2);
        // Float division: position 30000 of 120000 on a 900 px track gives 225.
        mPositionInWidth = (int) ((float) position / duration * mDurationWidth);
    }

    public long seekEnd() {
        return mSeekPosition;
    }

    public int getDurationWidth() {
        return mDurationWidth;
    }

    public int getPositionInWidth() {
        return mPositionInWidth;
    }

    public void setSeek(float seek) {
        if (mDurationWidth <= 0) {
            return;
        }
        //update the position of the drag
        mPositionInWidth += seek;
        //sync the drag position to the playback time
        mSeekPosition = (long) (mPositionInWidth / (float) mDurationWidth * mTotalDuration);
        //boundary value processing, in case of sliding too fast and exceeding the boundary value
        if (mSeekPosition < 0) {
            mSeekPosition = 0;
        }
        if (mSeekPosition > mTotalDuration) {
            mSeekPosition = mTotalDuration;
        }
        int resId = R.drawable.player_ui_img_fast_forward;
        // The icon follows the sign of this delta only; a zero delta shows fast-forward.
        if (seek < 0) {
            resId = R.drawable.player_ui_img_fast_reverse;
        }
        mIcon.setImageResource(resId);
        //update the drag info
        mPositionView.setText(TimeFormatter.formatTime(mSeekPosition));
        mDurationView.setText("/" + TimeFormatter.formatTime(mTotalDuration));
        // Progress is a percentage of the total, from 0 to 100 after the clamping above.
        mProgressBar.setProgress((int) (mSeekPosition / (float) mTotalDuration * 100));
    }
}
