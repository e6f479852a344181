/*
 * Keeps the adapter, possibly wrapped, and rebuilds every child of row in fillRow. fillRow runs on
 * each data change, on setAdapter, and on divider or selector changes. Adding or removing a header
 * passes the unwrapped adapter back through setAdapter, so wrapping follows the header list. Each
 * item view is made fresh, gets the selector if it has no background and a click handler if it is
 * enabled, and sits dividerWidth after the previous item.
 */
package com.yy.mobile.ui.widget.horizontallist;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.extras_view.HeaderViewListAdapter;

import java.util.ArrayList;

/**
 * A horizontal list: header views, then one view for each item of the adapter, left to right with
 * dividerWidth pixels between them, built again whenever the adapter's data changes. With
 * headers the adapter is wrapped in a HeaderViewListAdapter, as a ListView does.
 */
public class HListView extends AbsHListView {

    /**
     * Kept in addHeaderView order; it is passed with an empty footer list whenever the adapter is
     * wrapped.
     */
    private final ArrayList<ListView.FixedViewInfo> headers = new ArrayList<>();
    private ListAdapter adapter;
    private int dividerWidth;
    private int selectorResId;
    /**
     * Both callbacks rebuild the whole row, so every item view is created again.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillRow();
        }

        @Override
        public void onInvalidated() {
            fillRow();
        }
    };

    public HListView(Context context) {
        super(context);
    }

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View view) {
        // FixedViewInfo is an inner class of ListView, so a throwaway ListView is made to
        // construct one.
        ListView.FixedViewInfo info = new ListView(getContext()).new FixedViewInfo();
        info.view = view;
        info.isSelectable = false;
        headers.add(info);
        // rawAdapter unwraps first, so the wrapper is never wrapped a second time.
        setAdapter(rawAdapter());
    }

    public void removeHeaderView(View view) {
        // Walks backwards so removals do not skip entries, and drops every entry for the view if
        // it was added twice.
        for (int i = headers.size() - 1; i >= 0; i--) {
            if (headers.get(i).view == view) {
                headers.remove(i);
            }
        }
        setAdapter(rawAdapter());
    }

    private ListAdapter rawAdapter() {
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        // Unregisters the old adapter first, so its changes no longer rebuild this row.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        // Wraps only when there is an adapter and at least one header; otherwise the given
        // adapter, or null, is kept as it is.
        adapter = newAdapter == null || headers.isEmpty() ? newAdapter
                : new HeaderViewListAdapter(headers, new ArrayList<ListView.FixedViewInfo>(), newAdapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fillRow();
    }

    public void setDividerWidth(int width) {
        dividerWidth = width;
        fillRow();
    }

    /** Puts the items at the right end while they are fewer than the width holds. */
    public void setStackFromRight(boolean stackFromRight) {
        // fillViewport stretches row to the view's width, which gives gravity END room to push
        // items to the right. Without it the row only wraps its content and the gravity has no
        // effect.
        setFillViewport(stackFromRight);
        row.setGravity(stackFromRight ? Gravity.END | Gravity.CENTER_VERTICAL : Gravity.START | Gravity.CENTER_VERTICAL);
    }

    /** The drawable that items without a background of their own get behind them. */
    public void setSelector(int resId) {
        selectorResId = resId;
        fillRow();
    }

    private void fillRow() {
        // Cleared on every call, so views from the previous fill are discarded.
        row.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // convertView is always null, so the adapter must build a new view for every position.
            final View item = adapter.getView(i, null, row);
            if (item.getBackground() == null && selectorResId != 0) {
                Drawable selector = getContext().getResources().getDrawable(selectorResId, null);
                item.setBackground(selector);
            }
            // Positions that the adapter reports as disabled get no click handler, so taps on them
            // reach no listener.
            if (adapter.isEnabled(i)) {
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id is read when the tap happens, from the current adapter, which may
                        // be the wrapper.
                        performItemClick(item, position, adapter.getItemId(position));
                    }
                });
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Only the first item has no gap: three items with dividerWidth 10 get left margins of
            // 0, 10 and 10.
            params.leftMargin = i == 0 ? 0 : dividerWidth;
            params.gravity = Gravity.CENTER_VERTICAL;
            // A view that already has a parent must be detached first, because addView throws for
            // a view that still has one.
            if (item.getParent() != null) {
                ((android.view.ViewGroup) item.getParent()).removeView(item);
            }
            row.addView(item, params);
        }
    }
}
