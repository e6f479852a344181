package com.yy.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;

/**
 * A grid filled from a GridAdapter, five cells a row; a tap on a cell goes to the
 * OnItemClickListener with the cell's index.
 */
public class CustomGridLayout extends GridLayout {

    private static final int COLUMNS = 5;

    public interface GridAdapter {
        View getView(int index);

        int getCount();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int index);
    }

    private OnItemClickListener onItemClickListener;

    public CustomGridLayout(Context context) {
        this(context, null);
    }

    public CustomGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(COLUMNS);
    }

    /** Replaces the cells with the adapter's views. */
    public void setGridAdapter(GridAdapter adapter) {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int index = i;
            final View cell = adapter.getView(i);
            if (cell == null) {
                continue;
            }
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(cell, index);
                    }
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            addView(cell, params);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }
}
