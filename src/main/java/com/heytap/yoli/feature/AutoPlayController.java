/*
 * Scrolls a RecyclerView to a chosen item and starts playback there through PlayCallback, either
 * right away or once the scroll settles. playPosition (reached through playNext) and playOnClick
 * record a pending target and call smothScroolToPosition. That method either plays at once or
 * starts a smooth scroll, and the scroll listener then calls autoPlay when the list goes idle.
 * mTotalScrollY holds the running scroll offset used to size each scroll, and mPlayedPosition
 * keeps the same item from being played twice in a row.
 */
package com.heytap.yoli.feature;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.browser.common.log.CommonLog;

public class AutoPlayController {

    public interface PlayCallback {

        int getDataSize();

        boolean realPlay(int playItem, ViewGroup playerContainerView, boolean isAutoPlay);

        /**
         * Returns the vertical offset for item to, which smothScroolToPosition compares against
         * mTotalScrollY to get the distance still to scroll.
         */
        int caculateScrollH(int to);
    }

    private final String TAG = AutoPlayController.class.getSimpleName();
    private PlayCallback callback;
    private RecyclerView mRecyclerView;
    /**
     * True while a target is waiting for the list to go idle; the idle handler plays it and clears
     * the flag.
     */
    private boolean mPlayItemIsSet = false;
    /**
     * mPlayedPosition is -1 after a new target is requested and before autoPlay runs for it.
     */
    private int mItemPosition, mPlayedPosition;
    /**
     * Sum of every dy reported since construction, so it tracks the current offset only if the
     * listener sees every scroll.
     */
    private int mTotalScrollY = 0;
    /**
     * Set only by playPosition and cleared after realPlay, so only plays started through playNext
     * report isAutoPlay as true.
     */
    private boolean mIsAutoPlay = false;


    public AutoPlayController(RecyclerView recyclerView, PlayCallback callback) {
        this.mRecyclerView = recyclerView;
        this.callback = callback;
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                switch (newState) {
                    // A smooth scroll started by smothScroolToPosition ends here, and the pending
                    // item is played once motion stops.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (mPlayItemIsSet) {
                            autoPlay();
                            mPlayItemIsSet = false;
                        }
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                mTotalScrollY += dy;
            }
        });

    }

    private boolean playPosition(int position) {
        int size = callback.getDataSize();
        CommonLog.d(TAG, "playPosition position = %d,listsize = %d", position, size);
        // Accepts positions up to size + 1: with size 10, position 11 passes (10 > 9) but 12 does
        // not (10 > 10 is false).
        if (size > position - 2) {
            mPlayedPosition = -1;
            mItemPosition = position;
            mPlayItemIsSet = true;
            mIsAutoPlay = true;
            smothScroolToPosition(mItemPosition);
            return true;
        }
        return false;
    }

    public int getCurPlayPosition() {
        // Returns the pending target until autoPlay has run for it.
        return mPlayedPosition == -1 ? mItemPosition : mPlayedPosition;
    }

    public boolean playNext() {
        // Nothing has played since the last request, so there is no current item to advance from.
        if (mPlayedPosition == -1) {
            return false;
        }
        return playPosition(mPlayedPosition + 1);
    }

    public void playOnClick(int clickPosition) {
        CommonLog.v(TAG, "playOnClick %d", clickPosition);
        // A click is never reported to realPlay as an automatic play.
        mIsAutoPlay = false;
        mPlayedPosition = -1;
        mItemPosition = clickPosition;
        mPlayItemIsSet = true;
        smothScroolToPosition(mItemPosition);
    }

    private boolean isMaxScrollReached(@NonNull final RecyclerView recyclerView) {
        final int maxScroll = recyclerView.computeVerticalScrollRange();
        final int currentScroll = recyclerView.computeVerticalScrollOffset() + recyclerView.computeVerticalScrollExtent();
        CommonLog.i(TAG, "maxScroll = %d,currentScroll = %d", maxScroll, currentScroll);
        return currentScroll >= maxScroll;
    }

    private void smothScroolToPosition(int to) {
        // At the bottom the list cannot scroll any further, so the item is played straight away
        // instead of waiting for an idle event.
        if (isMaxScrollReached(mRecyclerView)) {
            if (!mPlayItemIsSet) {
                mItemPosition = to;
            }
            mPlayItemIsSet = false;
            autoPlay();
        } else {
            // For example, a target offset of 900 with mTotalScrollY at 600 gives 300 pixels to
            // scroll down.
            int scrollH = callback.caculateScrollH(to) - mTotalScrollY;
            // A negative distance means the target lies above the current offset; it is played
            // without scrolling back.
            if (scrollH < 0) {
                autoPlay();
                mPlayItemIsSet = false;
            } else if (scrollH == 0) {
                if (!mPlayItemIsSet) {
                    mItemPosition = to;
                }
                mPlayItemIsSet = false;
                autoPlay();
            } else {
                // Playback waits for the listener's SCROLL_STATE_IDLE callback, because
                // mPlayItemIsSet stays true.
                mRecyclerView.smoothScrollBy(0, scrollH);
            }
        }
    }

    private void autoPlay() {
        CommonLog.i(TAG, "autoPlay " + mItemPosition + " " + mPlayedPosition);
        // A negative position, or one that already matches the played item, does nothing, so
        // repeated idle events cannot restart the same item.
        if (mItemPosition >= 0 && mItemPosition != mPlayedPosition) {
            mPlayedPosition = mItemPosition;
            // findViewByPosition returns null for an item that is not laid out, and that null is
            // passed to realPlay unchanged.
            ViewGroup ilv = (ViewGroup) mRecyclerView.getLayoutManager().findViewByPosition(mItemPosition);
            callback.realPlay(mPlayedPosition, ilv, mIsAutoPlay);
            mIsAutoPlay = false;
        }
    }

}
