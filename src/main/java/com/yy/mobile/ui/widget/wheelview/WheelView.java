/*
 * Shows strings as a scrolling column of fixed-height rows and treats the one in the middle row as
 * selected. setItems rebuilds the rows with offset blank rows at each end, setSeletion scrolls to
 * an index, and onScrollChanged maps each scroll position back to selectedIndex, which
 * getSeletedItem reads. setOffset must come before setItems, because setItems is the only place
 * that builds the padding rows.
 */
package com.yy.mobile.ui.widget.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: the items scroll in a column, offset empty rows pad the top and bottom so the
 * first and last item can reach the middle row, and the item in the middle row is the selection.
 */
public class WheelView extends ScrollView {
    private static final int ITEM_HEIGHT_DP = 40;
    private final LinearLayout column;
    private final List<String> items = new ArrayList<>();
    private int offset = 1;
    private int selectedIndex;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column);
    }

    private int itemHeight() {
        return (int) (ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        // Keeps the old selection when it still fits and clamps it otherwise. An empty list gives
        // 0, and getSeletedItem then returns an empty string.
        selectedIndex = Math.max(0, Math.min(selectedIndex, items.size() - 1));
        column.removeAllViews();
        for (int i = 0; i < offset; i++) {
            column.addView(row(""));
        }
        for (String item : items) {
            column.addView(row(item));
        }
        for (int i = 0; i < offset; i++) {
            column.addView(row(""));
        }
        // Leaves room for the item row plus offset rows above and below it. With offset 1 and 80
        // px rows, this is 240 px.
        setMinimumHeight(itemHeight() * (offset * 2 + 1));
    }

    private TextView row(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight()));
        return tv;
    }

    public void setSeletion(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        selectedIndex = position;
        // Scrolling by index times row height puts that item in the middle row, because offset
        // blank rows sit above it. Index 2 with 80 px rows scrolls to 160.
        post(() -> smoothScrollTo(0, position * itemHeight()));
    }

    public String getSeletedItem() {
        return items.isEmpty() ? "" : items.get(selectedIndex);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (!items.isEmpty()) {
            // Rounds to the nearest row. A scroll of 100 with 80 px rows gives 1.25, so index 1.
            int index = Math.round(t / (float) itemHeight());
            selectedIndex = Math.max(0, Math.min(items.size() - 1, index));
        }
    }
}
