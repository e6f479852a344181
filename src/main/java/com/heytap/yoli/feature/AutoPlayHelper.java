/*
 * Scrolls a RecyclerView to a chosen item and then asks the AutoPlayCallback to play it, either
 * for a click (playOnClick) or for the item after the last played one (playNext). The distance to
 * scroll is the callback's caculateScrollH offset for the target minus mTotalScrollY, a running
 * sum of vertical scroll deltas. When the list must move, mPlayItemIsSet stays true and the scroll
 * listener calls autoPlay once scrolling goes idle. If no movement is needed or the list is
 * already at its end, autoPlay runs at once. Each request sets mPlayedPosition to -1 so autoPlay
 * treats the target as new.
 */
package com.heytap.yoli.feature;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.browser.common.log.CommonLog;

public class AutoPlayHelper {

    private final String TAG = AutoPlayHelper.class.getSimpleName();
    private RecyclerView mRecyclerView;
    private int mItemPosition;
    private AutoPlayCallback callback;
    //播放位置item已经设置
    private boolean mPlayItemIsSet = false;
    //总共得滚动距离
    private int mTotalScrollY = 0;
    /**
     * Last position handed to onAutoPlay; -1 while a request is pending, which also makes playNext
     * return false.
     */
    private int mPlayedPosition;
    //true：滚动自动播放，false：点击播放
    private boolean mIsAutoPlay = false;


    public AutoPlayHelper(RecyclerView recyclerView, AutoPlayCallback callback) {
        this.mRecyclerView = recyclerView;
        this.callback = callback;
        this.mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                //slide complete
                if (newState == 0 && mPlayItemIsSet) {
                    // State 0 is RecyclerView.SCROLL_STATE_IDLE; plays only when a pending target
                    // was left by smothScroolToPosition.
                    autoPlay();
                    mPlayItemIsSet = false;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Summed from construction, so it equals the list's offset only if the list was at
                // the top when the listener was added.
                mTotalScrollY = mTotalScrollY + dy;
            }
        });
    }

    //1.播放指定位置，此位置是否大于列表数目，如果大于，说明没有可以播放得资源
    private boolean playPosition(int position) {
        int listSize = callback.getDataSize();
        CommonLog.d(TAG, "playPosition position = %d,listsize = %d", position, listSize);
        // Example: with 5 items, position 6 passes (5 > 4) and position 7 is refused (5 > 5
        // fails).
        if (listSize > position - 2) {
            mPlayedPosition = -1;
            mItemPosition = position;
            mPlayItemIsSet = true;
            mIsAutoPlay = true;
            smothScroolToPosition(position);
            return true;
        }
        return false;
    }

    public int getCurrentPosition() {
        // While a request is pending, report the target rather than the last played item.
        if (mPlayedPosition == -1) {
            return mItemPosition;
        }
        return mPlayedPosition;
    }


    // 2.播放下一条，基于当前播放位置
    public boolean playNext() {
        if (mPlayedPosition == -1) {
            return false;
        }
        int nextPosition = mPlayedPosition + 1;
        return playPosition(nextPosition);

    }


    // 3.点击播放某一条
    public void playOnClick(int position) {
        CommonLog.v(TAG, "playOnClick %d", position);
        mIsAutoPlay = false;
        mPlayedPosition = -1;
        mItemPosition = position;
        mPlayItemIsSet = true;
        smothScroolToPosition(position);
    }

    /**
     * 判断是否能滚动到最大距离
     *
     * @param recyclerView recycleView
     * @return boolean
     */
    private boolean isMaxScrollReached(RecyclerView recyclerView) {
        int maxScroll = recyclerView.computeVerticalScrollRange();
        int currentScroll = recyclerView.computeVerticalScrollOffset() + recyclerView.computeVerticalScrollExtent();
        CommonLog.i(TAG, "maxScroll = %d,currentScroll = %d", maxScroll, currentScroll);
        return currentScroll >= maxScroll;
    }

    private void smothScroolToPosition(int position) {
        // At the end of the list a further scroll cannot move it, so no idle event would follow;
        // play immediately instead.
        if (isMaxScrollReached(mRecyclerView)) {
            if (!mPlayItemIsSet) {
                mItemPosition = position;
            }
            mPlayItemIsSet = false;
            autoPlay();
        } else {
            // Example: a target offset of 1200 with 800 already scrolled gives 400 to scroll down.
            int deltaY = callback.caculateScrollH(position) - mTotalScrollY;
            // Target lies above the current offset: no scroll is made and the item plays where it
            // is.
            if (deltaY < 0) {
                autoPlay();
                mPlayItemIsSet = false;
            } else if (deltaY == 0) {
                if (!mPlayItemIsSet) {
                    mItemPosition = position;
                }
                mPlayItemIsSet = false;
                autoPlay();
            } else {
                // mPlayItemIsSet stays true so the idle-state listener calls autoPlay when this
                // scroll ends.
                mRecyclerView.smoothScrollBy(0, deltaY);
            }
        }
    }


    private void autoPlay() {
        CommonLog.i(TAG, "autoPlay " + mItemPosition + " " + mPlayedPosition);
        // Skips replaying the same position; findViewByPosition gives null for an item with no
        // laid-out view, and that null reaches the callback.
        if (mItemPosition >= 0 && mItemPosition != mPlayedPosition) {
            mPlayedPosition = mItemPosition;
            View centerView = mRecyclerView.getLayoutManager().findViewByPosition(mItemPosition);
            callback.onAutoPlay(mPlayedPosition, (ViewGroup) centerView, mIsAutoPlay);
            // The auto-play flag applies to one callback only.
            mIsAutoPlay = false;
        }
    }


    /**
     * caculateScrollH must return offsets in the same units as the summed dy values; getDataSize
     * bounds playPosition.
     */
    public interface AutoPlayCallback {
        int caculateScrollH(int position);

        boolean onAutoPlay(int position, ViewGroup viewGroup, boolean isAutoPlay);

        int getDataSize();
    }
}
