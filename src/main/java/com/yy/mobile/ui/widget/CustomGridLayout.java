/*
 * setGridAdapter rebuilds the grid straight away. It removes the old rows, asks the adapter for
 * each cell by index and starts a new horizontal row every COLUMNS cells. The adapter is read only
 * at that moment, so later data changes need another call. The click listener is read at click
 * time, so it may be set before or after the adapter.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A fixed grid of cells that an adapter builds: rows of equal-width cells, filled left to right
 * and top to bottom; a tap on a cell reports the cell and its index.
 */
public class CustomGridLayout extends LinearLayout {

    public interface GridAdapter {
        View getView(int index);

        int getCount();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int index);
    }

    /**
     * Five cells per row. Example: a count of 12 gives rows of 5, 5 and 2 cells, and a count of 0
     * leaves the grid empty.
     */
    private static final int COLUMNS = 5;

    private OnItemClickListener onItemClickListener;

    public CustomGridLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public CustomGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setGridAdapter(GridAdapter adapter) {
        removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Index 0 always opens a row, so row is set before the first cell is added to it.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            final View cell = adapter.getView(i);
            // A final copy of the index for the click listener below.
            final int index = i;
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read when the click happens, so a listener set later still receives clicks.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(cell, index);
                    }
                }
            });
            // Zero width with weight 1 splits each row evenly among its own cells. In the 12-cell
            // example, the two cells of the last row each take half the width.
            row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }
}
