/*
 * Adds horizontal gaps around items laid out three per row, with a wider gap on the outer edge of
 * the first and third columns. The column comes from the item's adapter position modulo 3.
 */
package com.yy.mobile.ui.plugincenter.presenter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class PluginCenterDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int largeSpacing;

    public PluginCenterDecoration(int spacing) {
        this.spacing = spacing;
        // Example: spacing 10 gives 15; the cast truncates, so spacing 5 gives 7.
        largeSpacing = (int) (this.spacing * 1.5);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView recyclerView,
                               @NonNull RecyclerView.State state) {
        int itemPos = recyclerView.getChildAdapterPosition(view);
        // Positions 0, 3, 6 get left 15 and right 10 when spacing is 10; positions 1, 4 get 10 on
        // both sides; the rest get 10 and 15. NO_POSITION (-1) gives -1 here and falls to the
        // default case.
        switch (itemPos % 3) {
            case 0:
                outRect.set(largeSpacing, 0, spacing, 0);
                break;
            case 1:
                outRect.set(spacing, 0, spacing, 0);
                break;
            default:
                outRect.set(spacing, 0, largeSpacing, 0);
                break;
        }
    }
}
