/*
 * Works out the spacing around each RecyclerView item. For grid and staggered-grid layouts it
 * finds the item's column and splits the horizontal spacing across the columns. For linear layouts
 * it puts the full horizontal spacing on both sides and vertical spacing between items, with outer
 * top and bottom spacing when includeEdge is set. The three constructor values never change after
 * construction.
 */
package com.yy.mobile.ui.common;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private int horizontalSpacing = 0;
    private int verticalSpacing = 0;
    private boolean includeEdge = false;

    public DividerGridItemDecoration(int horizontalSpacing, int verticalSpacing, boolean includeEdge) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);

        if (parent.getLayoutManager() instanceof GridLayoutManager) {

            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            int spanCount = layoutManager.getSpanCount();
            // The column comes from position modulo span count, so this assumes every item takes
            // one span; for example, with spanCount 3, position 7 gives column 1.
            int column = position % spanCount;

            getGridItemOffsets(outRect, position, column, spanCount);

        } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) parent.getLayoutManager();
            int spanCount = layoutManager.getSpanCount();
            // 瀑布流不能通过position计算
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            int spanIndex = layoutParams.getSpanIndex();

            getGridItemOffsets(outRect, position, spanIndex, spanCount);


        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {


            outRect.left = outRect.right = horizontalSpacing;

            // With edges, the first item gets top spacing and every item gets bottom spacing, so
            // each gap holds one verticalSpacing. Without edges, only items after the first get
            // top spacing.
            if (includeEdge) {
                if (position == 0) {
                    outRect.top = verticalSpacing;
                }
                outRect.bottom = verticalSpacing;
            } else {

                if(position > 0 ){
                    outRect.top = verticalSpacing;
                }
            }

        }
    }


    /**
     * Splits horizontalSpacing so that every column gets the same total inset. With edges and
     * h=30, n=3, the (left, right) pairs are column 0 (30,10), column 1 (20,20) and column 2
     * (10,30), so every gap is 10+20=30. Without edges they are (0,20), (10,10) and (20,0).
     * Integer division can leave gaps a pixel short when h isn't divisible by n.
     */
    private void getGridItemOffsets(Rect outRect, int position, int column, int spanCount) {
        if (includeEdge) {

            outRect.left = (spanCount - column) * this.horizontalSpacing / spanCount;
            outRect.right = (column + 1) * this.horizontalSpacing / spanCount;


            // Uses the adapter position rather than the row, so only the first spanCount items get
            // top spacing; for a staggered grid these need not be the top row.
            if (position < spanCount) {
                outRect.top = verticalSpacing;
            }
            outRect.bottom = verticalSpacing;
        } else {

            outRect.left = column * this.horizontalSpacing / spanCount;
            outRect.right = (spanCount - 1 - column) * this.horizontalSpacing / spanCount;

            if (position >= spanCount) {
                outRect.top = verticalSpacing;
            }
        }
    }
}
