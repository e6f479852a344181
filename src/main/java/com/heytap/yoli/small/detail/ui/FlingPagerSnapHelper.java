/*
 * Snaps a RecyclerView page by page, like PagerSnapHelper, but starts a snap from a fling only
 * when either velocity is above 800. When attached to a RecyclerViewWithGestureDetector, it also
 * records the down-to-up delta of each gesture. onFling checks the layout manager and adapter,
 * snapFromFling asks the parent for a target position, and a smooth scroller moves there.
 */
package com.heytap.yoli.small.detail.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class FlingPagerSnapHelper extends PagerSnapHelper {
    private RecyclerView mRecyclerView;
    /**
     * Integer.MIN_VALUE marks "no gesture recorded yet".
     */
    private int mDeltaX = Integer.MIN_VALUE;
    private int mDeltaY = Integer.MIN_VALUE;

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
        // onFling reads this field without a null check, so it needs a non-null view attached
        // first.
        this.mRecyclerView = recyclerView;
        if (mRecyclerView != null && mRecyclerView instanceof RecyclerViewWithGestureDetector) {
            ((RecyclerViewWithGestureDetector) mRecyclerView).setMotionEventListener((deltaX, deltaY) -> {
                this.mDeltaX = deltaX;
                this.mDeltaY = deltaY;
            });
        }
    }

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        final RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager == null) {
            return false;
        }


        final RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (adapter == null) {
            return false;
        }

        // Returning false lets RecyclerView run an ordinary fling. For example, vy=600 and vx=0
        // returns false at once, while vy=-900 tries a snap.
        return ((Math.abs(velocityY) > 800 || Math.abs(velocityX) > 800))
                && snapFromFling(layoutManager, velocityX, velocityY);
    }

    private boolean canSnap() {
        if (mDeltaX != Integer.MIN_VALUE && mDeltaY != Integer.MIN_VALUE) {
            // True when no delta is stored yet, otherwise only when horizontal travel does not
            // exceed vertical: dx=30, dy=-120 gives true; dx=200, dy=50 gives false.
            return Math.abs(mDeltaX) <= Math.abs(mDeltaY);
        }
        return true;
    }

    private boolean snapFromFling(@NonNull RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        // The layout manager must report scroll direction, or no snap scroller can be targeted.
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return false;
        }

        RecyclerView.SmoothScroller smoothScroller = createScroller(layoutManager);

        if (smoothScroller == null) {
            return false;
        }

        int targetPosition = findTargetSnapPosition(layoutManager, velocityX, velocityY);
        // NO_POSITION means the parent found no snap target, so the fling is left to RecyclerView.
        if (targetPosition == RecyclerView.NO_POSITION) {
            return false;
        }

        smoothScroller.setTargetPosition(targetPosition);
        layoutManager.startSmoothScroll(smoothScroller);
        return true;
    }
}
