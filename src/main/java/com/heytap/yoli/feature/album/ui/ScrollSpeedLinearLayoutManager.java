/*
 * Linear layout manager whose smooth scrolls take their time per pixel from MILLISECONDS_PER_INCH
 * instead of the stock value. Each smoothScrollToPosition builds a fresh scroller that reads the
 * field when it computes its speed. So useFastScroll or useSlowScroll should be called before
 * starting the scroll they are meant to affect.
 */
package com.heytap.yoli.feature.album.ui;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.browser.common.log.CommonLog;

public class ScrollSpeedLinearLayoutManager extends LinearLayoutManager {
    private final String TAG = ScrollSpeedLinearLayoutManager.class.getSimpleName();
    /**
     * Starts at 100, and the two use methods overwrite it with density-scaled values.
     */
    private float MILLISECONDS_PER_INCH = 100f;
    private Context context;

    public ScrollSpeedLinearLayoutManager(Context context) {
        super(context);
        this.context = context;
    }

    public ScrollSpeedLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.context = context;
    }

    public ScrollSpeedLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
                                          int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }


    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // The stock speed is computed only to be logged next to the one returned.
                float origin = super.calculateSpeedPerPixel(displayMetrics);
                // Returns time per pixel. With density 3 the default gives 100 / 3 ≈ 33.3. After
                // useFastScroll it gives 0.9 / 3 = 0.3, so density cancels and the result is 0.3,
                // or 0.03 after useSlowScroll, on any screen.
                float cur = MILLISECONDS_PER_INCH / displayMetrics.density;
                CommonLog.i(TAG, "ORIGIN = %f,cur = %f", origin, cur);
                return cur;
            }

            @Nullable
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return super.computeScrollVectorForPosition(targetPosition);
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public void useFastScroll() {
        MILLISECONDS_PER_INCH = context.getResources().getDisplayMetrics().density * 0.3f;
    }

    public void useSlowScroll() {
        MILLISECONDS_PER_INCH = context.getResources().getDisplayMetrics().density * 0.03f;
    }
}
