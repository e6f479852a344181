/*
 * LinearLayoutManager that catches exceptions from layout and vertical scrolling and prints their
 * stack trace instead of letting them propagate to the RecyclerView.
 */
package com.heytap.mid_kit.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SimpleWrapContentLinearLayoutManager extends LinearLayoutManager  {


    public SimpleWrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    public SimpleWrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public SimpleWrapContentLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Only IndexOutOfBoundsException is caught here, which leaves that layout pass unfinished; any
     * other exception still propagates.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any Exception is caught here, and the method then returns 0, meaning no scroll distance was
     * consumed.
     */
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrollY = 0;
        try {
            scrollY = super.scrollVerticallyBy(dy, recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return scrollY;
    }
}
