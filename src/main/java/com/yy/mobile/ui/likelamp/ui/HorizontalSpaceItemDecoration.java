/*
 * Gives each RecyclerView item, including the last, a fixed right-side gap of spacing pixels; the
 * other edges are left untouched.
 */
package com.yy.mobile.ui.likelamp.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 在每个条目右侧留出固定间距
 */
public class HorizontalSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public HorizontalSpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = spacing;
    }
}
