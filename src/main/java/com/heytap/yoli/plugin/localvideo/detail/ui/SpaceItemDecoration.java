/*
 * Gives every RecyclerView item the same spacing as its right and bottom offsets, leaving left and
 * top unchanged, so a gap follows each item.
 */
package com.heytap.yoli.plugin.localvideo.detail.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = spacing;
        outRect.bottom = spacing;
    }

}
