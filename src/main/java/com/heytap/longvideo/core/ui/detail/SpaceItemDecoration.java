/*
 * Sets the spacing offsets of RecyclerView items for three layout types chosen in the constructor.
 * Type 1 is horizontal: there is a gap to the left of every item but the first. Type 2 is
 * vertical: there is a gap above every item but the first, plus bottomSpacing under the last item.
 * Type 3 is a grid that shares the gap between columns and can add bottomSpacing under the last
 * row. bottomSpacing stays 0 unless the four-argument constructor is used.
 */
package com.heytap.longvideo.core.ui.detail;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * 分割线下边距
     */
    private int bottomSpacing;
    /**
     * 分割线厚度
     */
    private int spacing;
    /**
     * 布局类型（1、横向布局；2、竖向布局；3、网格布局）
     */
    private int layoutType;
    /**
     * 每行显示数量
     */
    private int spanCount;

    /**
     * 网格布局 分割线设置 Grid
     *
     * @param spacing       分割线厚度
     * @param layoutType    布局类型（1、横向布局；2、竖向布局；3、网格布局）
     * @param spanCount     每行显示数量
     */
    public SpaceItemDecoration(int spacing, int layoutType, int spanCount) {
        this.spacing = spacing;
        this.layoutType = layoutType;
        this.spanCount = spanCount;
    }

    /**
     * 设置item的padding；横向布局分割线、竖向布局分割线 Linear
     *
     * @param spacing    分割线厚度
     * @param layoutType 布局类型（1、横向布局；2、竖向布局；3、网格布局）
     */
    public SpaceItemDecoration(int spacing, int layoutType) {
        // spanCount is 0 here, so this constructor fits types 1 and 2 only, because the grid
        // branch divides by spanCount.
        this(spacing, layoutType, 0);
    }


    /**
     * 设置item的padding；横向布局分割线、竖向布局分割线 Linear
     *
     * @param spacing       分割线厚度
     * @param layoutType    布局类型（1、横向布局；2、竖向布局；3、网格布局）
     * @param spanCount     每行显示数量
     * @param bottomSpacing 分割线下边距
     */
    public SpaceItemDecoration(int spacing, int layoutType, int spanCount, int bottomSpacing) {
        this(spacing, layoutType, spanCount);
        this.bottomSpacing = bottomSpacing;

    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int itemCount = state.getItemCount();//item数量
        int itemPosition = parent.getChildAdapterPosition(view);
        switch (layoutType) {
            case 1:
                //1、横向布局
                //非第一个元素左侧留出间距
                outRect.left = itemPosition != 0 ? spacing : 0;

                break;
            case 2:
                //2、竖向布局
                //非第一个元素顶部留出间距
                outRect.top = itemPosition != 0 ? spacing : 0;
                //最后一个元素向底部偏移
                if (itemPosition == itemCount - 1) {
                    outRect.bottom = bottomSpacing;
                }

                break;
            case 3://表格布局
                // Example: spacing 12 and spanCount 3 give column 0 left 0 and right 8, column 1
                // left 4 and right 4, and column 2 left 8 and right 0. Each gap between
                // neighbouring columns is then 12, and every column gives up the same 8 in total.
                int column = itemPosition % spanCount;//item的列数
                //3.1、第一列向左偏移
                outRect.left = column * spacing / spanCount;
                //3.2、其他列，向右边偏移
                outRect.right = spacing - (column + 1) * spacing / spanCount;

                //如果不是第一行，则向上偏移
                if (itemPosition >= spanCount) {
                    outRect.top = spacing;
                }
                // Example: 7 items over 3 columns leave 1 item in the last row, so it starts at
                // position 6; with 6 items the remainder is 0 and the last row starts at 3.
                if (bottomSpacing != 0) {
                    //设置要留出底部分割线的位置
                    //最后一行,留出空隙
                    int left = itemCount % spanCount;
                    if (itemPosition >= (left == 0 ? itemCount - spanCount : itemCount - left))
                        outRect.bottom = bottomSpacing;
                }

                break;
            // Any other layout type keeps the offsets set by the superclass.
            default:

        }
    }
}
