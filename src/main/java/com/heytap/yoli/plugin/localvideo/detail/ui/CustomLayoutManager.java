/*
 * Lays out a vertical list in repeating groups of six items on a three-column grid, placing every
 * adapter item at once in onLayoutChildren and then moving all children for scrolling without
 * recycling. Item 0 of a group fills the left two columns, items 1 and 2 stack as halves in the
 * right column, items 3 and 4 stack as halves in the left column, and item 5 fills the right two
 * columns. layoutItem accumulates contentHeight, and both layoutItem and scrollVerticallyBy keep
 * the shared scrollOffset within that height minus the visible space.
 */
package com.heytap.yoli.plugin.localvideo.detail.ui;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CustomLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Horizontal margins read from the first item's layout params; every item's column width is
     * derived from these.
     */
    private int leftMargin;
    private int rightMargin;
    /**
     * Total laid-out height, starting from the top padding; upper bound for scrolling.
     */
    private int contentHeight = 0;  // 相对于列表内容的总高度，而不是屏幕
    /**
     * Distance the content is currently scrolled; kept within [0, max(0, contentHeight - visible
     * height)].
     */
    private int scrollOffset;  // 相对于列表内容，而不是屏幕

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
            return;
        }
        // A pre-layout pass with no attached children has nothing to animate, so it is skipped.
        if (getChildCount() == 0 && state.isPreLayout()) {
            return;
        }
        // Only position 0 is inspected, so all items are assumed to share its horizontal margins.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) recycler.getViewForPosition(0).getLayoutParams();
        leftMargin = layoutParams.leftMargin;
        rightMargin = layoutParams.rightMargin;
        // All views are scrapped and re-added from scratch, so every item is laid out on every
        // pass.
        detachAndScrapAttachedViews(recycler);
        layoutItem(recycler);
    }

    private void layoutItem(RecyclerView.Recycler recycler) {
        contentHeight = getPaddingTop();
        // Three equal columns: for example, 1080px wide with no decorations or margins gives
        // itemWidth 360, so a big tile spans 0 to 720.
        int itemWidth = (Resources.getSystem().getDisplayMetrics().widthPixels - getRightDecorationWidth(recycler.getViewForPosition(0)) -
                getLeftDecorationWidth(recycler.getViewForPosition(0)) - leftMargin - rightMargin) / 3;
        // groupStartPos marks the first index of the current six-item group, so i - groupStartPos
        // stays in 0 to 5.
        for (int i = 0, groupStartPos = 0; i < getItemCount(); i++) {
            View itemView = recycler.getViewForPosition(i);
            addView(itemView);
            measureChildWithMargins(itemView, 0, 0);
            int itemHeight = getDecoratedMeasuredHeight(itemView);
            // Adds the bottom decoration inset to the row height, which leaves that gap below each
            // row.
            itemHeight += getBottomDecorationHeight(itemView);
            Rect insets = new Rect();
            calculateItemDecorationsForChild(itemView, insets);
            // 每组六个item：大图在左，右侧两个小图，接着左侧两个小图，大图在右
            switch (i - groupStartPos) {
                case 0:
                    layoutDecoratedWithMargins(itemView, 0, contentHeight, itemWidth * 2, contentHeight + itemHeight);
                    break;
                case 1:
                    layoutDecoratedWithMargins(itemView, itemWidth * 2, contentHeight, itemWidth * 3, contentHeight + itemHeight / 2);
                    break;
                case 2:
                    layoutDecoratedWithMargins(itemView, itemWidth * 2, itemHeight / 2 + contentHeight, itemWidth * 2 + itemWidth, contentHeight + itemHeight);
                    // The row height advances only after the second small tile, so items 0 to 2
                    // share one row.
                    contentHeight += itemHeight;
                    break;
                case 3:
                    layoutDecoratedWithMargins(itemView, 0, contentHeight, itemWidth, contentHeight + itemHeight / 2);
                    break;
                case 4:
                    layoutDecoratedWithMargins(itemView, 0, itemHeight / 2 + contentHeight, itemWidth, contentHeight + itemHeight);
                    break;
                case 5:
                    layoutDecoratedWithMargins(itemView, itemWidth, contentHeight, itemWidth * 3, contentHeight + itemHeight);
                    contentHeight += itemHeight;
                    break;
                default:
                    layoutDecoratedWithMargins(itemView, 0, contentHeight, itemWidth * 3, contentHeight + itemHeight);
                    contentHeight += itemHeight;
                    break;
            }
            //一轮加载完毕
            if (i + 1 - groupStartPos == 6) {
                groupStartPos += 6;
            }
        }
        // Restores the previous scroll position after a relayout, clamped when the content
        // shrinks; if content is shorter than the view, this yields 0.
        scrollOffset = Math.max(0, Math.min(scrollOffset, contentHeight - getVerticalSpace()));
        // Shifts the freshly placed children up by the restored offset.
        offsetChildrenVertical(-scrollOffset);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrollRange;
        // 边界处理
        if (scrollOffset + dy < 0) {
            scrollRange = -scrollOffset;
        } else if (scrollOffset + dy > Math.max(0, contentHeight - getVerticalSpace())) {  // 滑倒底部时
            scrollRange = Math.max(0, contentHeight - getVerticalSpace()) - scrollOffset;
        } else {  // 没有任何越界情况发生
            scrollRange = dy;
        }
        scrollOffset += scrollRange;
        // Every child is moved because all items stay attached; the returned amount tells
        // RecyclerView how much of dy was used.
        offsetChildrenVertical(-scrollRange);  // 移动item的位置，相当于在滑动列表
        return scrollRange;
    }

    /**
     * 屏幕内容显示的区域
     */
    private int getVerticalSpace() {
        return getHeight() - getPaddingBottom() - getPaddingTop();
    }
}
